/*
 * Shows the bundled asset pdf502.pdf through PdfScreen.showPdf, with this screen's own listeners
 * for the dialog's buttons.
 */
package com.mivorio.dev45630.app50864;

import android.os.Bundle;

/**
 * Hands PDF 502 to a viewer app.
 */
public final class Pdf502 extends PdfScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showPdf("pdf502.pdf", new AdobeReaderInstallListener(this, this), new Pdf502CancelListener(this));
    }
}
