/*
 * Shows the bundled asset pdf495.pdf through PdfScreen.showPdf, with this screen's own listeners
 * for the dialog's buttons.
 */
package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * Hands PDF 495 to a viewer app.
 */
public final class Pdf495 extends PdfScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPdf("pdf495.pdf", new Pdf495OpenReaderListener(this, this), new Pdf495CancelListener(this));
    }
}
