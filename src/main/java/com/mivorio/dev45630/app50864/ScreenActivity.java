package com.mivorio.dev45630.app50864;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.markupartist.android.widget.ActionBar;

/**
 * One of the dropdown's screens: the bar with its navigation, title and About action above the
 * screen's own content, and the banner below it.
 */
abstract class ScreenActivity extends Activity {

    ActionBar actionBar;

    /**
     * Shows the screen's own layout under the bar. Call once from onCreate.
     */
    final void setScreenContent(int layoutId) {
        setContentView(R.layout.screen);
        getLayoutInflater().inflate(layoutId, (ViewGroup) findViewById(R.id.screen_content));
        int index = ActivityNavigator.indexOfActivity(this);
        setTitle(ActivityNavigator.getActivityTitle(this, index));
        // The launcher is the first entry; clearing the screens above it brings it back.
        String launcher = getResources().getStringArray(R.array.activity_classes)[0];
        Intent homeIntent = new Intent().setClassName(this, getPackageName() + "." + launcher)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityNavigator.setupActionBar(this, index, homeIntent);
        actionBar = (ActionBar) findViewById(R.id.actionbar);
        actionBar.f().findItem(R.id.menu_about).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                try {
                    AboutDialog.createDialog(ScreenActivity.this).show();
                } catch (PackageManager.NameNotFoundException e) {
                    // The app's own package is always installed.
                }
                return true;
            }
        });
        View adView = AdHelper.createAdView(getLayoutInflater());
        ((ViewGroup) findViewById(R.id.ad_container)).addView(adView);
        if (AdHelper.isSmallScreen(this)) {
            AdHelper.animateAdIn(adView, AdHelper.getAdRefreshDelay());
        }
    }

    /**
     * Adds an action to the bar, titled and identified by the string resource.
     */
    final MenuItem addBarItem(int titleId, MenuItem.OnMenuItemClickListener listener) {
        return actionBar.f().add(Menu.NONE, titleId, Menu.NONE, titleId).setOnMenuItemClickListener(listener);
    }
}
