/*
 * Builds the About dialog. It reads this app's version name from the package manager, inflates the
 * about layout in a themed context, fills the version and developer text, shows the separator and
 * hides three other views, then wraps the view in an AlertDialog with one OK button. Each view
 * lookup is null-checked, so a layout that lacks an id just skips that step.
 */
package com.mivorio.dev45630.app50864;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

final class AboutDialog {
	
 /**
  * Throws NameNotFoundException if the package manager cannot find this app's own package, so
  * callers must catch or declare it.
  */
 static AlertDialog createDialog(Context context) throws PackageManager.NameNotFoundException {
 
 	PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
 	
 	String title = String.format("About %s", context.getString(R.string.app_name));
 	
 	// The same themed context inflates the view and builds the dialog, so both use the AboutDialog
 	// style.
 	ContextThemeWrapper themedContext = new ContextThemeWrapper(context, R.style.AboutDialog);
 	
 	View dialogView = View.inflate(themedContext, R.layout.about_dialog, null);
 	
 	TextView versionView = ((TextView) dialogView.findViewById(R.id.app_version));
 
 	if (versionView != null) {
 	
 		versionView.setText(Html.fromHtml(context.getString(R.string.about_dialog_app_version, packageInfo.versionName)));
 	
 	}
 	
 	TextView developerView = ((TextView) dialogView.findViewById(R.id.app_developer));
 	
 	if (developerView != null) {
 	
 		// LinkMovementMethod makes links in the HTML text respond to taps. Without it they render
 		// but do nothing.
 		developerView.setMovementMethod(LinkMovementMethod.getInstance());
 	
 		developerView.setText(Html.fromHtml(context.getString(R.string.about_dialog_developed_by_as_link)));
 	
 		developerView.setVisibility(View.VISIBLE);
 	
 	}
 	
 	View separator = dialogView.findViewById(R.id.about_separator);
 	
 	if (separator != null) {
 	
 		separator.setVisibility(View.VISIBLE);
 	
 	}
 	
 	View aboutMivorio = dialogView.findViewById(R.id.about_mivorio);
 	
 	if (aboutMivorio != null) {
 	
 		aboutMivorio.setVisibility(View.GONE);
 	
 	}
 	
 	View mivorioLogo = dialogView.findViewById(R.id.mivorio_logo);
 	
 	if (mivorioLogo != null) {
 	
 		mivorioLogo.setVisibility(View.GONE);
 	
 	}
 	
 	View mivorioBanner = dialogView.findViewById(R.id.mivorio_banner);
 	
 	if (mivorioBanner != null) {
 	
 		mivorioBanner.setVisibility(View.GONE);
 	
 	}
 	
 	// The OK button has a null listener, so a tap on it just dismisses the dialog.
 	return new AlertDialog.Builder(themedContext).setTitle(title).setView(dialogView).setPositiveButton(android.R.string.ok, null).setIcon(R.drawable.ic_launcher_icon).create();
 
 }
 
}
