/*
 * Each test opens the main screen with the disclaimer already accepted, taps through to the
 * settings screen, and reaches one list screen from there by its button text. It then drives the
 * search box, the context menus, the add dialog and the editors through Screens. Results are
 * checked both on screen and by querying DatabaseHelper directly. A picker opened from an editor
 * is narrowed by search, a row is tapped, and its result is handed back before the editor is
 * checked. Some tests also open the recording screen through RecordTest to see which roles and
 * ranks it offers.
 */
package sutd.dev.handhygiene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs J11-J14: the lists of locations, roles and ranks and their editors. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Only used to seed rows and check what the screens wrote; every cursor taken from it is
	 * closed, by Screens.count or by hand.
	 */
	DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
	Activity settings;

	@Before
	public void openSettings() {
		// Must come before opening FirstScreenActivity; otherwise that screen finishes and starts
		// the disclaimer, as StartTest shows, and the "Settings" tap finds no view.
		Screens.accept();
		Activity main = Screens.open(FirstScreenActivity.class);
		Screens.tap(main, "Settings");
		settings = Screens.next(main);
	}

	/**
	 * The settings screen stays open, so this can be called again in one test, and each call opens
	 * a fresh list screen.
	 */
	private Activity list(String button) {
		Screens.tap(settings, button);
		return Screens.next(settings);
	}

	private static ListView rows(Activity activity, int id) {
		return (ListView) activity.findViewById(id);
	}

	/**
	 * getChildAt takes a child index, not an adapter position, so positions here count from the
	 * first row on screen.
	 */
	private static String name(ListView list, int position) {
		return ((TextView) list.getChildAt(position).findViewById(R.id.name)).getText().toString();
	}

	/** Picks an item in LocationSetting's picker, narrowed by the search text, for the given screen. */
	private static void pick(Activity from, String search, int position) {
		// Search must be typed before the tap, because the position is counted within the filtered
		// rows; back then delivers the picker's result to the screen that started it.
		Activity picker = Screens.next(from);
		Screens.type(picker, R.id.etSearch, search);
		Screens.tapRow(rows(picker, R.id.lvProducts), position);
		Screens.back(from, picker);
	}

	/**
	 * The add dialog's whole custom view is the EditText, and its positive button saves the value.
	 */
	private static void add(Activity activity, String value) {
		Screens.tap(activity, "Add");
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(value);
		Screens.yes();
	}

	private static List<String> rolesAt(String location) {
		return Screens.items((Spinner) RecordTest.record(location).findViewById(R.id.role));
	}

	@Test
	public void locationListIsSortedSearchedAddedAndDeleted() {
		// The flag of 1 is what puts Ward 34 first with its favourite image shown, ahead of A&E
		// and Cath Lab.
		db.editLocation("Ward 34", 1);
		Activity locations = list("Locations");
		ListView list = rows(locations, R.id.lvProducts);
		assertEquals("Ward 34", name(list, 0));
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.favImage).getVisibility());
		assertEquals("A&E", name(list, 1));
		assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.favImage).getVisibility());
		assertEquals("Cath Lab", name(list, 2));

		add(locations, "Ward 99");
		assertEquals(1, Screens.count(db.getLocation("Ward 99")));
		// 41 seeded locations, as StartTest counts, plus Ward 99 gives 42.
		assertEquals(42, list.getCount());

		Screens.type(locations, R.id.etSearch, "wa");
		assertEquals(32, list.getCount());
		assertEquals("Ward 14", name(list, 1));
		// Menu item 1 is delete, which asks for confirmation first; the A&E check shows only the
		// chosen row went, and Ward 15 moves up into row 1.
		Screens.menu(list, 1, 1);
		assertEquals("Do you want to Delete?", Screens.dialog());
		Screens.yes();
		assertEquals(0, Screens.count(db.getLocation("Ward 14")));
		assertEquals(1, Screens.count(db.getLocation("A&E")));
		assertEquals("Ward 15", name(list, 1));
	}

	@Test
	public void locationEditorSetsTheFavouriteAndTheRolesOffered() {
		Activity locations = list("Locations");
		Screens.type(locations, R.id.etSearch, "mo");
		// Menu item 0 opens the editor for the row.
		Screens.menu(rows(locations, R.id.lvProducts), 0, 0);
		Activity edit = Screens.next(locations);
		assertEquals("MOT", ((TextView) edit.findViewById(R.id.name)).getText().toString());

		edit.findViewById(R.id.starButton).performClick();
		Screens.tap(edit, "Add Job Role");
		pick(edit, "pt", 0);
		ListView roles = rows(edit, R.id.addJobRoleList);
		// PT, picked last, is appended at the end; row 6 is ENT, and tapping it asks whether to
		// remove it.
		assertEquals(Arrays.asList("Nurse", "ANA", "SUR", "OTO", "URO", "NES", "ENT", "PT"), Screens.items(roles));
		Screens.tapRow(roles, 6);
		Screens.yes();
		assertFalse(Screens.items(roles).contains("ENT"));

		// MOT is now first in the full list because the star made it a favourite.
		assertEquals("MOT", name(rows(list("Locations"), R.id.lvProducts), 0));
		List<String> offered = rolesAt("MOT");
		assertTrue(offered.contains("PT"));
		assertFalse(offered.contains("ENT"));
	}

	@Test
	public void jobRoleIsAddedLinkedAndEdited() {
		Activity roles = list("Job Roles");
		Screens.tap(roles, "Add");
		Activity role = Screens.next(roles);
		Screens.type(role, R.id.job_role, "IC");
		Screens.type(role, R.id.full_text, "Infection Control");
		Screens.type(role, R.id.description, "Nurse");
		Screens.tap(role, "Link Rank");
		pick(role, "jun", 0);
		Screens.tap(role, "Add");
		Cursor added = db.getRole("IC");
		// The cursor must be moved onto its row before getString; Screens.count closes it
		// afterwards.
		added.moveToFirst();
		assertEquals("Junior", added.getString(added.getColumnIndex("rank")));
		assertEquals(1, Screens.count(added));

		// Reopened so that the new role is listed; menu item 0 then loads it into the editor.
		roles = list("Job Roles");
		Screens.type(roles, R.id.etSearch, "ic");
		Screens.menu(rows(roles, R.id.lvProducts), 0, 0);
		role = Screens.next(roles);
		assertEquals("Infection Control", ((TextView) role.findViewById(R.id.full_text)).getText().toString());
		Screens.tap(role, "Link Rank");
		pick(role, "sen", 0);
		Screens.type(role, R.id.full_text, "Infection Control Team");
		// Update keeps the role key IC, so the same query returns the changed text and the rank
		// picked second.
		Screens.tap(role, "Update");

		Cursor row = db.getRole("IC");
		row.moveToFirst();
		assertEquals("Infection Control Team", row.getString(row.getColumnIndex("full_text")));
		assertEquals("Senior", row.getString(row.getColumnIndex("rank")));
		row.close();
	}

	@Test
	public void rankEditorLinksTheRankToRoles() {
		Activity ranks = list("Job Ranks");
		add(ranks, "Consultant");
		Screens.type(ranks, R.id.etSearch, "con");
		Screens.menu(rows(ranks, R.id.lvProducts), 0, 0);
		Activity edit = Screens.next(ranks);
		Screens.tap(edit, "Add Job Role");
		pick(edit, "med", 0);
		ListView roles = rows(edit, R.id.addJobRoleList);
		assertEquals(Arrays.asList("MED"), Screens.items(roles));

		// Choosing MED on the recording screen is what fills the designation spinner with the
		// ranks linked to that role.
		Activity record = RecordTest.record("A&E");
		RecordTest.select(record, R.id.role, "MED");
		assertTrue(Screens.items((Spinner) record.findViewById(R.id.designation)).contains("Consultant"));

		// Removing the only link empties the editor's list and deletes the link from the database.
		Screens.tapRow(roles, 0);
		Screens.yes();
		assertEquals(0, roles.getCount());
		assertEquals(0, Screens.count(db.getRankRole("Consultant")));
	}
}
