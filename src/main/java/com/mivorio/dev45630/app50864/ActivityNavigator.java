/*
 * Finds the running activity's position in the activity_classes array and uses that index to title
 * it and to set up the custom action bar. The titles and classes arrays are matched by position.
 * getActivityTitle returns an empty string for any index out of range, and setupActionBar asserts
 * a non-negative index, so a -1 from indexOfActivity fails there.
 */
package com.mivorio.dev45630.app50864;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.markupartist.android.widget.ActionBar;

import junit.framework.Assert;

final class ActivityNavigator {
	
 /**
  * Each array entry is a class name relative to the app package. It is prefixed with the package
  * name and compared with the context's class name, so for package a.b the entry Home matches
  * class a.b.Home. The first match wins, and -1 is returned when none matches.
  */
 static int indexOfActivity(Context context) {
 
 	String[] classNames = context.getResources().getStringArray(R.array.activity_classes);
 	
 	String packageName = context.getPackageName();
 	
 	String className = context.getClass().getName();
 	
 	int index = -1;
 	
 	int count = classNames.length;
 	
 	int position = 0;
 	
 	while (position < count) {
 	
 		if ((packageName + "." + classNames[position]).equals(className)) {
 		
 			index = position;
 		
 			break;
 		
 		}
 		
 		position++;
 	
 	}
 	
 	return index;
 
 }
 
 static String getActivityTitle(Context context, int index) {
 
 	String title = "";
 	
 	String[] titles = context.getResources().getStringArray(R.array.activity_titles);
 	
 	if ((titles != null) && ((index >= 0) && (index < titles.length))) {
 	
 		title = titles[index];
 	
 	}
 	
 	return title;
 
 }
 
 /**
  * Does nothing unless the context is an Activity whose layout has the actionbar view. A missing
  * home action only shows a toast, and setup still continues.
  */
 static void setupActionBar(Context context, int index, Intent homeIntent) {
 
 	if ((context instanceof Activity)) {
 	
 		Activity activity = ((Activity) context);
 	
 		ActionBar bar = ((ActionBar) activity.findViewById(R.id.actionbar));
 	
 		if (bar != null) {
 		
 			activity.getMenuInflater().inflate(R.menu.actionbar, bar.f());
 			
 			com.markupartist.android.widget.e homeAction = bar.g();
 			
 			if (homeAction != null) {
 			
 				homeAction.a(homeIntent);
 			
 				bar.d();
 			
 			} else {
 			
 				Toast.makeText(context, "No home icon for this activity.", Toast.LENGTH_SHORT).show();
 			
 			}
 			
 			bar.c();
 			
 			bar.b();
 			
 			String packageName = context.getPackageName();
 			
 			// junit's assertTrue throws AssertionFailedError on a negative index, which aborts the
 			// rest of the setup.
 			Assert.assertTrue(index >= 0);
 			
 			bar.a(1);
 			
 			bar.b(index);
 			
 			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, R.array.activity_titles, R.layout.actionbar_list_mode_title);
 			
 			adapter.setDropDownViewResource(R.layout.actionbar_list_dropdown_item);
 			
 			ActionBarItemClickListener listener = new ActionBarItemClickListener(context, index, packageName, bar);
 			
 			bar.a(adapter, listener);
 		
 		}
 	
 	}
 	
 	return;
 
 }
 
}
