/*
 * Stand-in for the action bar library the app was built with (its code is not here). A plain bar
 * view: a home icon, a title, a dropdown for list navigation and one button per item of its menu.
 * Only the members the app calls exist, under the names it calls them by.
 */
package com.markupartist.android.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

public class ActionBar extends LinearLayout {

    private final ImageView homeView;
    private final TextView titleView;
    private final Spinner listView;
    private final LinearLayout actionsView;
    private final Menu menu;
    private final e homeAction = new e();
    private int selectedPosition;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF1F4E79);
        homeView = new ImageView(context);
        homeView.setImageResource(context.getApplicationInfo().icon);
        homeView.setVisibility(GONE);
        homeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (homeAction.intent != null) {
                    getContext().startActivity(homeAction.intent);
                }
            }
        });
        addView(homeView);
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setTextSize(18);
        titleView.setPadding(12, 12, 12, 12);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        listView = new Spinner(context, Spinner.MODE_DROPDOWN);
        listView.setVisibility(GONE);
        addView(listView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        actionsView = new LinearLayout(context);
        addView(actionsView);
        menu = new PopupMenu(context, this).getMenu();
    }

    /** The bar's menu: each item becomes a button on the bar; a tap performs the item. */
    public Menu f() {
        return menu;
    }

    /** The home action: what a tap on the home icon starts. */
    public e g() {
        return homeAction;
    }

    /** Shows the home icon. */
    public void d() {
        homeView.setVisibility(VISIBLE);
    }

    /** No effect: this bar has no progress indicator to hide. */
    public void c() {
    }

    /** No effect: this bar's only actions are its menu's buttons, built when it is shown. */
    public void b() {
    }

    /** Navigation mode: 1 shows the dropdown in place of the title, any other the title. */
    public void a(int mode) {
        listView.setVisibility(mode == 1 ? VISIBLE : GONE);
        titleView.setVisibility(mode == 1 ? GONE : VISIBLE);
    }

    /** Selects a dropdown position, now or once the dropdown is filled. */
    public void b(int position) {
        selectedPosition = position;
        if (listView.getAdapter() != null) {
            listView.setSelection(position);
        }
    }

    /** Fills the dropdown and reports each selection to the listener. */
    public void a(SpinnerAdapter adapter, AdapterView.OnItemSelectedListener listener) {
        listView.setAdapter(adapter);
        listView.setSelection(selectedPosition);
        listView.setOnItemSelectedListener(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getContext() instanceof Activity) {
            titleView.setText(((Activity) getContext()).getTitle());
        }
        actionsView.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            Button button = new Button(getContext());
            button.setText(item.getTitle());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    menu.performIdentifierAction(item.getItemId(), 0);
                }
            });
            actionsView.addView(button);
        }
    }
}
