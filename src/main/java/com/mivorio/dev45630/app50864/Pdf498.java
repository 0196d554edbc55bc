/*
 * Shows the bundled asset pdf498.pdf through PdfScreen.showPdf, with this screen's own listeners
 * for the dialog's buttons.
 */
package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * Hands PDF 498 to a viewer app.
 */
public final class Pdf498 extends PdfScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPdf("pdf498.pdf", new Pdf498OpenReaderListener(this, this), new Pdf498CancelListener(this));
    }
}
