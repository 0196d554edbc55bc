/*
 * Dialog button listener that, on click, passes a market URI for a fixed app id and a web store
 * URL for the same app to BrowserUtils.openMarketLink.
 */
package com.mivorio.dev45630.app50864;

import android.content.Context;
import android.content.DialogInterface;

final class Pdf498OpenReaderListener implements DialogInterface.OnClickListener {
	
	final Pdf498 pdf;
	final Context context; 

	Pdf498OpenReaderListener(Pdf498 pdf, Context context) {
		this.pdf = pdf;
		this.context = context;
	}
		
	public void onClick(DialogInterface dialog, int which) {
		BrowserUtils.openMarketLink(context, "market://details?id=com.adobe.reader",
		"https://play.google.com/store/apps/details?id=com.adobe.reader");
	}
};
