/*
 * Dialog button listener whose click cancels the dialog it belongs to, whichever button was
 * pressed.
 */
package com.mivorio.dev45630.app50864;

import android.content.DialogInterface;

final class Pdf495CancelListener implements DialogInterface.OnClickListener {
	
	final Pdf495 pdf; 

	Pdf495CancelListener(Pdf495 pdf) {
		this.pdf = pdf;
	}
		
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();			
	}
};
