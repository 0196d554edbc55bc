/*
 * When run, shows the message as a short toast, using the service as the context.
 */
package com.mivorio.dev45630.app50864;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final RssService service;
    String message;

    public ToastRunnable ( RssService service, String message ) {
        this.service = service;
        this.message = message;
    }

    @Override
    public final void run () {
        Toast.makeText( this.service, this.message, android.widget.Toast.LENGTH_SHORT).show();
    }
}
