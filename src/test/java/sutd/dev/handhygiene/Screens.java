package sutd.dev.handhygiene;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app's screens as a user would: opens the activity an intent names, follows the
 * intents that screens start, taps views and answers dialogs.
 */
public class Screens {

	/** The disclaimer accepted, as DisclaimerActivity stores it. */
	public static void accept() {
		// commit() writes at once, so an activity opened right after already reads the disclaimer
		// as accepted.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("ACCEPTED", "yes").commit();
	}

	/** Opens the activity that the intent names, as the system does; one that finishes in onCreate goes no further. */
	public static Activity open(Intent intent) {
		try {
			// The class is looked up from the intent's component; a name not on the classpath
			// fails the test as an AssertionError.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
			// An activity that calls finish() in onCreate is not started, resumed or shown, as on
			// a device; the caller can still see it finishing.
			if (!controller.get().isFinishing()) {
				controller.start().postCreate(null).resume().visible();
			}
			// Runs what onCreate and onResume posted, so the returned screen has settled.
			idle();
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	public static <T extends Activity> T open(Class<T> type) {
		return type.cast(open(new Intent(RuntimeEnvironment.getApplication(), type)));
	}

	/** Opens the screen that the given one started last. */
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// A screen that started no activity fails here rather than with a null intent in open.
		if (intent == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
		}
		return open(intent);
	}

	/** Hands the result of a finished screen back to the one that started it for a result. */
	public static void back(Activity from, Activity to) {
		// The request is matched by the intent the finished screen was opened with; code and data
		// are what it passed to setResult.
		shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
		idle();
	}

	/** The number of rows the query gives; the cursor is closed. */
	public static int count(Cursor cursor) {
		// Read before closing, since a closed cursor can't be asked its count.
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/** Types the text into the field and waits for any filtering it starts. */
	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
		// Filtering can post work to loopers other than the main one, so every looper is run
		// before the main one shows the results.
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			shadowOf(looper).idle();
		}
		idle();
	}

	/** Opens the context menu of a list's row and picks the item at the index. */
	public static void menu(ListView list, int position, int item) {
		// getChildAt counts only the rows on screen, so the adapter position is shifted by the
		// first visible one; a row scrolled away gives null.
		list.showContextMenuForChild(list.getChildAt(position - list.getFirstVisiblePosition()));
		idle();
		// The context menu shows as an alert dialog, and the item is its index there.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		idle();
	}

	/** Taps a list's row. */
	public static void tapRow(ListView list, int position) {
		// The row's id is passed as its position.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		idle();
	}

	/** The texts of an adapter view's items. */
	public static List<String> items(AdapterView<?> view) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < view.getCount(); i++) {
			// String.valueOf turns a null item into "null" instead of throwing.
			items.add(String.valueOf(view.getItemAtPosition(i)));
		}
		return items;
	}

	/**
	 * Runs every task queued on the main looper, including ones the tasks themselves post.
	 */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the view that shows the text. */
	public static void tap(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		if (view == null) {
			throw new AssertionError("no view shows " + text);
		}
		view.performClick();
		idle();
	}

	/**
	 * Depth first, in child order; the first view whose whole text equals the given one, case
	 * included, wins, or null.
	 */
	public static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The message of the dialog on screen. */
	public static String dialog() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Answers the dialog on screen with its positive button. */
	public static void yes() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}
}
