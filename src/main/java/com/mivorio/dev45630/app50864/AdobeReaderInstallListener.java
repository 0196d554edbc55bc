/*
 * Dialog button listener that opens the Adobe Reader listing in the app store through
 * BrowserUtils.openMarketLink, whichever button index it receives.
 */
package com.mivorio.dev45630.app50864;

import android.content.Context;
import android.content.DialogInterface;

final class AdobeReaderInstallListener implements DialogInterface.OnClickListener
{
	final Pdf502 owner;
	final Context context;
	
	AdobeReaderInstallListener(final Pdf502 activity,final Context ctx) {
		owner = activity;
		context = ctx;		
	}
	
	@Override
	public final void onClick(final DialogInterface dialog,int which) {
		// Both a market: URI and an https store address are passed, so openMarketLink receives a
		// web address alongside the store one.
		BrowserUtils.openMarketLink(context,"market://details?id=com.adobe.reader","https://play.google.com/store/apps/details?id=com.adobe.reader");
	}
}
