/*
 * Launches the app through its launcher intent and prints each visible screen's title, class and
 * the contents of its widgets. A launched screen that finishes at once is taken to mean the
 * disclaimer is pending: the disclaimer is printed, ticked and continued past, then the main
 * screen is printed. Printing walks the content view tree depth first and skips any hidden view
 * together with everything under it.
 */
package sutd.dev.handhygiene;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a device would, from the manifest's launcher activity, and prints what each
 * screen shows: on a first start the disclaimer, which it accepts, then the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Context context = RuntimeEnvironment.getApplication();
		Activity screen = Screens.open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		// A finished screen means the disclaimer was never accepted, as StartTest checks.
		if (screen.isFinishing()) {
			print(screen = Screens.next(screen));
			((CheckBox) screen.findViewById(R.id.termsCheckbox)).setChecked(true);
			Screens.tap(screen, "Continue");
			screen = Screens.next(screen);
		}
		print(screen);
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getTitle() + " (" + screen.getClass().getSimpleName() + ")");
		// The content view leaves out the window decor; the title is printed separately.
		print(screen.getWindow().getDecorView().findViewById(android.R.id.content));
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Checked before ViewGroup, so an adapter view prints its items and its child views are
		// not walked.
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			StringBuilder items = new StringBuilder();
			for (int i = 0; i < list.getCount(); i++) {
				items.append(i == 0 ? "" : ", ").append(list.getItemAtPosition(i));
			}
			System.out.println(view.getClass().getSimpleName() + ": " + items);
		} else if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty field prints its hint in parentheses instead.
			System.out.println(view.getClass().getSimpleName() + ": " + (text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
