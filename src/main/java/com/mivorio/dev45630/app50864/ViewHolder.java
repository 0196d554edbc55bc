/*
 * Holds a row's child views so that getView looks them up once per inflated row; any field stays
 * null when the layout lacks that id.
 */
package com.mivorio.dev45630.app50864;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	TextView nameView;
	TextView screenNameView;
	TextView textView;
	TextView dateView;
	ImageView thumbView;
	int extra;

	ViewHolder() {
		nameView = null;
		screenNameView = null;
		textView = null;
		dateView = null;
		thumbView = null;
		extra = 0;
	}
}
