package com.mivorio.dev45630.app50864;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A dropdown screen that hands its bundled PDF to a viewer app. With none, a dialog offers the
 * reader from the store; a cancelled dialog closes the screen, which has nothing else to show.
 */
abstract class PdfScreen extends ScreenActivity implements DialogInterface.OnCancelListener {

    /**
     * Copies the asset to the app's external files, where a viewer can read it, and hands it on.
     */
    final void showPdf(String assetName, DialogInterface.OnClickListener install, DialogInterface.OnClickListener cancel) {
        setScreenContent(R.layout.pdf_screen);
        try {
            Uri pdf = Uri.fromFile(copyAsset(assetName));
            startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(pdf, "application/pdf"));
        } catch (ActivityNotFoundException e) {
            new AlertDialog.Builder(this).setTitle(R.string.pdf_no_viewer_title).setMessage(R.string.pdf_no_viewer_message)
                    .setPositiveButton(R.string.pdf_install, install).setNegativeButton(R.string.pdf_cancel, cancel)
                    .setOnCancelListener(this).show();
        } catch (IOException e) {
            Toast.makeText(this, R.string.pdf_copy_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private File copyAsset(String name) throws IOException {
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            throw new IOException("no external storage");
        }
        File file = new File(dir, name);
        try (InputStream in = getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        finish();
    }
}
