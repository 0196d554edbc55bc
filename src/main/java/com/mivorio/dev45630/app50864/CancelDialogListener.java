/*
 * Dialog button listener that cancels its dialog, so the dialog's cancel handling runs instead of
 * a plain dismiss.
 */
package com.mivorio.dev45630.app50864;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener
{
	final Pdf505 owner;
	
	CancelDialogListener(final Pdf505 activity) {
		owner = activity;
	}
	
	@Override
	public final void onClick(final DialogInterface dlg,final int which) {
		dlg.cancel();
	}
}
