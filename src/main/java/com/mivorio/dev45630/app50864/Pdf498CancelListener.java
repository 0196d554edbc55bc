/*
 * Dialog button listener whose click cancels the dialog it belongs to, whichever button was
 * pressed.
 */
package com.mivorio.dev45630.app50864;

import android.content.DialogInterface;

final class Pdf498CancelListener implements DialogInterface.OnClickListener {
	
	final Pdf498 pdf; 

	Pdf498CancelListener(Pdf498 pdf) {
		this.pdf = pdf;
	}
		
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();			
	}
};
