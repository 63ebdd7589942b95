/*
 * Covers the disclaimer on a first start, the reference data's seeding and play data, and where
 * the main screen's buttons lead. Only the first test skips Screens.accept, so only there does
 * FirstScreenActivity finish and start the disclaimer. Data checks count cursor rows through
 * DatabaseHelper, each cursor closed by Screens.count.
 */
package sutd.dev.handhygiene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs J1-J3 and the reference data (J2, J17). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartShowsTheDisclaimerUntilItIsTicked() {
		// No acceptance is stored yet, so the screen finishes in onCreate and starts the
		// disclaimer.
		Activity first = Screens.open(FirstScreenActivity.class);
		assertTrue(first.isFinishing());
		Activity disclaimer = Screens.next(first);
		assertTrue(disclaimer instanceof DisclaimerActivity);

		// Continue without the tick only shows a toast; nothing is stored, and the disclaimer
		// stays open.
		Screens.tap(disclaimer, "Continue");
		assertEquals("Please agree to the disclaimer before proceeding", ShadowToast.getTextOfLatestToast());
		assertNull(preference("ACCEPTED"));
		assertFalse(disclaimer.isFinishing());

		((CheckBox) disclaimer.findViewById(R.id.termsCheckbox)).setChecked(true);
		Screens.tap(disclaimer, "Continue");
		assertEquals("yes", preference("ACCEPTED"));
		Activity main = Screens.next(disclaimer);
		assertTrue(main instanceof FirstScreenActivity);
		assertFalse(main.isFinishing());
	}

	@Test
	public void referenceDataIsSeededOnce() {
		Screens.accept();
		Screens.open(FirstScreenActivity.class);
		DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
		assertEquals(41, Screens.count(db.getAllLocations()));
		assertEquals(8, Screens.count(db.getAllNotess()));
		// The link count is recorded rather than fixed, so reopening the screen can be checked for
		// not adding links again.
		int links = Screens.count(db.getAllRankRoles());

		Activity again = Screens.open(FirstScreenActivity.class);
		assertEquals(41, Screens.count(db.getAllLocations()));
		assertEquals(links, Screens.count(db.getAllRankRoles()));
		// The spinner offers every location row, 41 here.
		assertEquals(41, ((Spinner) again.findViewById(R.id.locationSpinner)).getCount());

		// An upgrade from 1 to 2 must keep the same 41 locations.
		db.onUpgrade(db.getWritableDatabase(), 1, 2);
		assertEquals(41, Screens.count(db.getAllLocations()));
	}

	@Test
	public void playDataLoadsItsOwnSet() {
		// Play data is loaded without opening any screen and gives its own counts, 19 locations
		// against the 41 seeded.
		DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
		db.initialisePlayData();
		assertEquals(19, Screens.count(db.getAllLocations()));
		assertEquals(36, Screens.count(db.getAllRoles()));
		assertEquals(9, Screens.count(db.getAllRanks()));
		assertEquals(8, Screens.count(db.getAllNotess()));
		Cursor locations = db.getAllLocations();
		while (locations.moveToNext()) {
			String location = locations.getString(locations.getColumnIndex("location"));
			// The location is the failure message, so a failing run names the location that has no
			// roles.
			assertTrue(location, Screens.count(db.getLocRole(location)) > 0);
		}
		locations.close();
	}

	@Test
	public void mainScreenOpensRecordingForTheChosenLocation() {
		Screens.accept();
		Activity main = Screens.open(FirstScreenActivity.class);
		Spinner location = (Spinner) main.findViewById(R.id.locationSpinner);
		// Index 6 in the spinner's order is MOT.
		location.setSelection(6);
		assertEquals("MOT", location.getSelectedItem());

		Screens.tap(main, "Record Observations");
		// The intent is read rather than opened, so the recording screen is not created; this call
		// also takes it off the queue, so each later next(main) opens the screen that the latest
		// tap started.
		Intent record = shadowOf(main).getNextStartedActivity();
		assertEquals(RecordObservationActivity.class.getName(), record.getComponent().getClassName());
		assertEquals("MOT", record.getStringExtra("LOCATION"));
		assertEquals("role_rank", record.getStringExtra("ROLE_RANK"));
		Screens.tap(main, "E-mail Observations");
		assertTrue(Screens.next(main) instanceof EmailObservationActivity);
		Screens.tap(main, "Settings");
		assertTrue(Screens.next(main) instanceof SettingsActivity);
	}

	private static String preference(String key) {
		// A null default makes an unset key read as null, which the check on an unticked Continue
		// relies on.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, null);
	}
}
