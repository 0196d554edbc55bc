/*
 * Shows the bundled asset pdf505.pdf through PdfScreen.showPdf, with this screen's own listeners
 * for the dialog's buttons.
 */
package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * Hands PDF 505 to a viewer app.
 */
public final class Pdf505 extends PdfScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPdf("pdf505.pdf", new AdobeReaderPromptListener(this, this), new CancelDialogListener(this));
    }
}
