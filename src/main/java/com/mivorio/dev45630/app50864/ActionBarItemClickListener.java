package com.mivorio.dev45630.app50864;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.markupartist.android.widget.ActionBar;

/**
 * The bar's dropdown: choosing another entry starts that entry's screen.
 */
final class ActionBarItemClickListener implements AdapterView.OnItemSelectedListener {

    final Context context;
    final int index;
    final String packageName;
    final ActionBar bar;

    ActionBarItemClickListener(Context context, int index, String packageName, ActionBar bar) {
        this.context = context;
        this.index = index;
        this.packageName = packageName;
        this.bar = bar;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The dropdown reports its first selection too; the screen's own entry starts nothing.
        if (position != this.index) {
            String[] classNames = this.context.getResources().getStringArray(R.array.activity_classes);
            this.context.startActivity(new Intent().setClassName(this.context, this.packageName + "." + classNames[position]));
            // Back on this screen, the dropdown shows this screen's entry again.
            this.bar.b(this.index);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
