/*
 * Dialog button listener for Pdf505 that opens the Adobe Reader store listing through
 * BrowserUtils.openMarketLink, whichever button index it receives.
 */
package com.mivorio.dev45630.app50864;

import android.content.Context;
import android.content.DialogInterface;

final class AdobeReaderPromptListener implements DialogInterface.OnClickListener
{
	final Pdf505 owner;
	final Context context;
	
	AdobeReaderPromptListener(final Pdf505 activity,final Context ctx) {
		owner = activity;
		context = ctx;		
	}
	
	@Override
	public final void onClick(final DialogInterface dialog,int which) {
		// The market: URI and the https store address are passed together to openMarketLink.
		BrowserUtils.openMarketLink(context,"market://details?id=com.adobe.reader","https://play.google.com/store/apps/details?id=com.adobe.reader");
	}
}
