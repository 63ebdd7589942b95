/*
 * Robolectric tests of the precaution screen in MainActivity and of AddActivity. The first test
 * toggles precaution buttons and checks which option buttons become visible, both on the top
 * option panel and in the list rows. It checks how clicks, long clicks and refresh buttons change
 * an option's background drawable. It checks that a row keeps its option state when the list
 * redraws. It also checks that a long press built from real touch events marks an option like
 * performLongClick does. The second test checks that AddActivity shows its CATEGORY extra and
 * closes on OK.
 */
package sutd.dev.handhygiene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Jobs J15 and J16: the precaution options screen and the category screen. */
@RunWith(RobolectricTestRunner.class)
public class PrecautionScreenTest {
	/**
	 * The three option buttons in the order options reads them, so labels come out in screen
	 * order.
	 */
	static final int[] OPTIONS = { R.id.first_button, R.id.second_button, R.id.third_button };

	/** The labels of the option buttons shown in the view. */
	private static List<String> options(View view) {
		List<String> shown = new ArrayList<String>();
		for (int id : OPTIONS) {
			Button button = (Button) view.findViewById(id);
			// Hidden buttons are left out, so an empty list means no option is offered.
			if (button.getVisibility() == View.VISIBLE) {
				shown.add(button.getText().toString());
			}
		}
		return shown;
	}

	private static int colour(View view, int id) {
		// The colour is identified by the drawable resource the background was created from, not
		// by its pixels.
		return shadowOf(view.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Runs queued main-looper work so the click's effects are applied before anything is
		// asserted.
		Screens.idle();
	}

	@Test
	public void precautionsDecideTheOptionsOnScreenAndInTheList() {
		Activity main = Screens.open(MainActivity.class);
		View screen = main.findViewById(R.id.options);
		assertEquals(Arrays.asList(), options(screen));
		tap(main, R.id.contact_button);
		assertEquals(Arrays.asList("Glove", "Gown"), options(screen));
		tap(main, R.id.droplet_button);
		// Precautions add up: contact shows Glove and Gown, and droplet adds Mask.
		assertEquals(Arrays.asList("Glove", "Gown", "Mask"), options(screen));
		tap(main, R.id.refresh_button);
		assertEquals(Arrays.asList(), options(screen));
		tap(main, R.id.airborne_button);
		assertEquals(Arrays.asList("Resp"), options(screen));
		tap(main, R.id.refresh_button);
		tap(main, R.id.droplet_button);
		// Refresh clears every precaution, so droplet alone then shows only Mask.
		assertEquals(Arrays.asList("Mask"), options(screen));
		ListView list = (ListView) main.findViewById(R.id.list);
		assertEquals(Arrays.asList("Mask"), options(list.getChildAt(0)));

		tap(main, R.id.first_button);
		// A click turns an option green, a long click turns it red, and the options refresh turns
		// it back to blue.
		assertEquals(R.drawable.green_btn, colour(screen, R.id.first_button));
		screen.findViewById(R.id.first_button).performLongClick();
		assertEquals(R.drawable.red_button, colour(screen, R.id.first_button));
		tap(main, R.id.refresh_options_button);
		assertEquals(R.drawable.blue_btn, colour(screen, R.id.first_button));

		tap(main, R.id.refresh_button);
		tap(main, R.id.contact_button);
		// With contact on, the list holds five moment rows, and each row shows contact's options.
		assertEquals(5, list.getCount());
		View first = list.getChildAt(0);
		View second = list.getChildAt(1);
		assertEquals("Before Contact", ((TextView) first.findViewById(R.id.hh_opportunity)).getText().toString());
		assertEquals("After Contact", ((TextView) second.findViewById(R.id.hh_opportunity)).getText().toString());
		assertEquals(Arrays.asList("Glove", "Gown"), options(first));
		assertEquals(Arrays.asList("Glove", "Gown"), options(second));

		first.findViewById(R.id.first_button).performClick();
		assertEquals(R.drawable.green_btn, colour(first, R.id.first_button));
		assertEquals(R.drawable.blue_btn, colour(second, R.id.first_button));
		((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
		Screens.idle();
		first = list.getChildAt(0);
		assertEquals(R.drawable.green_btn, colour(first, R.id.first_button));
		first.findViewById(R.id.refresh_options_button).performClick();
		assertEquals(R.drawable.blue_btn, colour(first, R.id.first_button));

		RadioGroup firstSegment = (RadioGroup) first.findViewById(R.id.segment_main);
		first.findViewById(R.id.buttonWash).performClick();
		assertEquals(R.id.buttonWash, firstSegment.getCheckedRadioButtonId());
		first.findViewById(R.id.refresh_hh_performed_button).performClick();
		// -1 is the RadioGroup value for no checked button.
		assertEquals(-1, firstSegment.getCheckedRadioButtonId());
		assertEquals(3, ((RadioGroup) second.findViewById(R.id.segment_main)).getChildCount());

		tap(main, R.id.droplet_button);
		View third = list.getChildAt(0).findViewById(R.id.third_button);
		// A genuine long press: touch down, let the long-press timeout plus 100 ms pass on the
		// main looper, then lift.
		long down = SystemClock.uptimeMillis();
		third.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
		ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
		third.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
		Screens.idle();
		assertEquals(R.drawable.red_button, colour(list.getChildAt(0), R.id.third_button));
	}

	@Test
	public void categoryScreenShowsItsCategoryAndCloses() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddActivity.class).putExtra("CATEGORY", "Location");
		Activity add = Screens.open(intent);
		assertEquals("Location", ((TextView) add.findViewById(R.id.locText)).getText().toString());
		Screens.tap(add, "OK");
		assertTrue(add.isFinishing());
	}
}
