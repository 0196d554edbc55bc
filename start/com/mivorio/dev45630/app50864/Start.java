/*
 * Runs a single app screen end to end on Robolectric for a look at it, rather than asserting
 * anything. A local server is started and routed before any activity exists, and stopped in
 * finally whatever fails. After setup, the intents for services the screen started are drained and
 * run while the main looper's clock is advanced. Then the visible view tree is printed as text,
 * and the decor view is drawn into a bitmap and saved as a PNG.
 */
package com.mivorio.dev45630.app50864;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Adapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import standin.TwitterStandIn;

/**
 * The app's start: Robolectric plays the device. It serves stubs/www through the stand-in web
 * server, launches one screen (the launcher, or -Dstart.screen=Name), runs the services the screen
 * starts, prints what the screen shows and saves a PNG of it. Run with `mvn -Pstart test`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        File www = new File("stubs/www").getAbsoluteFile();
        StandInServer server = StandInServer.start(www);
        server.route("api.twitter.com", new TwitterStandIn(www));
        server.useAsProxy();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // An empty property means the first entry of activity_classes, the launcher.
            String name = System.getProperty("start.screen", "");
            if (name.isEmpty()) {
                name = app.getResources().getStringArray(R.array.activity_classes)[0];
            }
            // Names are relative to the package, for example Contact14 becomes the package name
            // plus .Contact14.
            Class<? extends Activity> screen = Class.forName(app.getPackageName() + "." + name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // Must follow setup, since services are started from the activity's lifecycle and sit
            // queued until run here.
            runStartedServices(app);
            System.out.println("Screen: " + name + " \"" + activity.getTitle() + "\"");
            print(activity.getWindow().getDecorView(), "  ");
            View root = activity.getWindow().getDecorView();
            // The size is the decor view's laid-out size after setup; a zero width or height would
            // make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(System.getProperty("user.dir"), "target/start-" + name + ".png");
            // Creates target first, or opening the stream would fail on a fresh checkout.
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png);
        } finally {
            server.stop();
        }
    }

    /** Does the device's part for started services: runs each, and lets the main thread catch up. */
    private static void runStartedServices(Application app) throws Exception {
        // Fifty rounds of 100 ms give about five seconds; each round runs at most one queued
        // service, as RssService whatever its intent names, with the round as its start id.
        for (int i = 0; i < 50; i++) {
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                Robolectric.buildService(RssService.class, service).create().startCommand(0, i);
            }
            // The main thread's clock moves with the wall clock, so animations and delays run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Real sleeping gives other threads wall time to finish work whose results post back
            // to the main thread.
            Thread.sleep(100);
        }
    }

    /**
     * Prints each visible view, skipping invisible ones and their whole subtree. A Spinner must be
     * tested before AdapterView, which it extends. WebView and TextView must come before ViewGroup
     * for the same reason.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Spinner) {
            Adapter adapter = ((Spinner) view).getAdapter();
            System.out.println(indent + "Dropdown (" + adapter.getCount() + "), selected: " + ((Spinner) view).getSelectedItem());
            for (int i = 0; i < adapter.getCount(); i++) {
                System.out.println(indent + "  - " + adapter.getItem(i));
            }
        } else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            System.out.println(indent + "List (" + list.getCount() + " rows)");
            for (int i = 0; i < list.getCount(); i++) {
                // Passing null as convertView builds every row fresh, including rows that would
                // not fit on screen.
                View row = list.getAdapter().getView(i, null, list);
                System.out.println(indent + "  row " + i + ": " + texts(row).trim());
            }
        } else if (view instanceof WebView) {
            System.out.println(indent + "Web page: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println(indent + text);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    /**
     * Joins the text of visible TextViews in tree order, each followed by " | ". Two rows give
     * "Title | Date | ", which the caller trims to "Title | Date |". Only TextViews are checked
     * for visibility, so a hidden group's children are still read.
     */
    private static String texts(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            return ((TextView) view).getText() + " | ";
        }
        StringBuilder builder = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                builder.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return builder.toString();
    }
}
