/*
 * Robolectric tests of recording observations, choosing a role by search, and picking or editing
 * notes, run against the seeded reference data. Static helpers open the record screen from the
 * start screen for a location, select spinner items by label, find a moment's group or child row
 * among the visible rows, and confirm the save dialog. EmailTest reuses these helpers. The tests
 * read stored rows back through DatabaseHelper and check each column, or check what the
 * sub-screens hand back to the record screen.
 */
package sutd.dev.handhygiene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs J4-J6: recording observations, searching a role, the notes of a moment. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {
	DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

	@Before
	public void accept() {
		Screens.accept();
	}

	/** The record screen, opened from the main screen for the location. */
	static Activity record(String location) {
		// Because the disclaimer is already accepted, going through FirstScreenActivity also seeds
		// the reference data the first time.
		Activity main = Screens.open(FirstScreenActivity.class);
		Spinner locations = (Spinner) main.findViewById(R.id.locationSpinner);
		// Selects by label, so the location must be one of the spinner's items.
		locations.setSelection(Screens.items(locations).indexOf(location));
		Screens.tap(main, "Record Observations");
		return Screens.next(main);
	}

	static void select(Activity activity, int spinner, String item) {
		Spinner view = (Spinner) activity.findViewById(spinner);
		view.setSelection(Screens.items(view).indexOf(item));
		Screens.idle();
	}

	/** The row of a moment on screen: its group row, or its expanded child. */
	static View moment(Activity record, int group, boolean child) {
		ExpandableListView list = (ExpandableListView) record.findViewById(R.id.moment_list);
		for (int i = 0; i < list.getChildCount(); i++) {
			// Child views cover only the visible rows. Adding the first visible position gives the
			// flat list position, which is then unpacked into group and type.
			long position = list.getExpandableListPosition(list.getFirstVisiblePosition() + i);
			if (ExpandableListView.getPackedPositionGroup(position) == group
					&& (ExpandableListView.getPackedPositionType(position) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) == child) {
				return list.getChildAt(i);
			}
		}
		// Only rows now on screen are searched. A moment that is scrolled off, or not expanded
		// when its child is wanted, fails here.
		throw new AssertionError("moment " + group + " is not on screen");
	}

	static void tap(View row, String text) {
		Screens.find(row, text).performClick();
		Screens.idle();
	}

	static void confirm(Activity record) {
		Screens.tap(record, "Confirm");
		assertEquals("Do you want to save observations?", Screens.dialog());
		Screens.yes();
	}

	@Test
	public void confirmedMomentsAreSavedOneRowEach() {
		Activity record = record("A&E");
		assertEquals(Arrays.asList("Select Role", "Nurse", "ER", "MED", "CVM", "SUR", "OTO", "NES"),
				Screens.items((Spinner) record.findViewById(R.id.role)));
		select(record, R.id.role, "MED");
		assertEquals(Arrays.asList("Select Rank", "Senior", "Junior", "Unknown"),
				Screens.items((Spinner) record.findViewById(R.id.designation)));
		select(record, R.id.designation, "Junior");

		// Moment 1 is only marked No. Moment 0 gets Wash and, once it is expanded by its title,
		// options in its child row.
		tap(moment(record, 1, false), "No");
		tap(moment(record, 0, false), "Wash");
		Screens.tap(record, "Before Contact");
		tap(moment(record, 0, true), "Contact");
		tap(moment(record, 0, true), "Yes");
		Screens.tap(record, "Remarks");
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("busy ward");
		Screens.yes();
		confirm(record);

		Cursor rows = db.getObservations(0);
		// One row is stored per marked moment. Two moments were marked, so two rows.
		assertEquals(2, rows.getCount());
		rows.moveToFirst();
		// Wash stores 1 in no_compliance and No stores 0. Options left unset read N/A, and the
		// remark is copied into every row.
		assertRow(rows, "A&E", "MED", "Medicine", "Junior", "Doctor", "Before Touching a Patient", "Wash", "1", "Unknown", "N/A", "Yes", "N/A", "Yes", "No", "busy ward");
		rows.moveToNext();
		assertRow(rows, "A&E", "MED", "Medicine", "Junior", "Doctor", "After Touching a Patient", "No", "0", "Unknown", "N/A", "N/A", "N/A", "N/A", "N/A", "busy ward");
		rows.close();

		// After saving, the record screen is started again with role and rank joined as
		// MED:Junior, and both spinners start on those values.
		Activity again = Screens.next(record);
		assertEquals("MED:Junior", again.getIntent().getStringExtra("ROLE_RANK"));
		assertEquals("MED", ((Spinner) again.findViewById(R.id.role)).getSelectedItem());
		assertEquals("Junior", ((Spinner) again.findViewById(R.id.designation)).getSelectedItem());
	}

	/**
	 * The values must follow the order of columns. Each column name is the failure message for its
	 * check.
	 */
	static void assertRow(Cursor row, String... values) {
		String[] columns = { "location", "role", "full_text", "rank", "staff", "moments", "compliance", "no_compliance",
				"username", "notes", "contact", "droplet", "glove", "gown", "remarks" };
		for (int i = 0; i < columns.length; i++) {
			assertEquals(columns[i], values[i], row.getString(row.getColumnIndex(columns[i])));
		}
	}

	@Test
	public void confirmWithoutRoleAsksForItAndBackWarns() {
		Activity record = record("A&E");
		tap(moment(record, 0, false), "Rub");
		Screens.tap(record, "Confirm");
		assertEquals("Please enter Role and Rank", Screens.dialog());
		// Nothing is saved until role and rank are chosen.
		assertEquals(0, Screens.count(db.getObservations(0)));

		record.onBackPressed();
		assertEquals("You have unsaved Observations. If you continue, these observations will NOT be saved!!", Screens.dialog());
		// Back with unsaved moments shows a warning instead of closing.
		assertFalse(record.isFinishing());
	}

	@Test
	public void searchedRoleLandsInTheRoleSpinner() {
		Activity record = record("A&E");
		Screens.tap(record, "Search");
		Activity search = Screens.next(record);
		Screens.type(search, R.id.etSearch, "p");
		ListView list = (ListView) search.findViewById(R.id.search_list);
		// Matching is by case-insensitive prefix, and the list keeps String order, so upper-case
		// PSY and PT come before Phlebo.
		assertEquals(Arrays.asList("PSY", "PT", "Phlebo", "Porter"), Screens.items(list));
		Screens.tapRow(list, 1);
		Screens.back(record, search);
		assertEquals("PT", ((Spinner) record.findViewById(R.id.role)).getSelectedItem());
	}

	@Test
	public void chosenNoteComesBackToItsMomentAndStaysAfterASearch() {
		Activity record = record("A&E");
		Screens.tap(record, "Before Contact");
		tap(moment(record, 0, true), "Notes");
		// For moment 0, the notes screen is started for a result with request code 0.
		assertEquals(0, shadowOf(record).peekNextStartedActivityForResult().requestCode);
		Activity notes = Screens.next(record);
		ListView list = (ListView) notes.findViewById(R.id.notes_list);
		Screens.tapRow(list, 2);
		Screens.back(record, notes);
		assertEquals("Good hand hygiene technique", RecordObservationActivity.expListAdapter.getNotes()[0]);

		Screens.tap(record, "Search");
		Activity search = Screens.next(record);
		Screens.tapRow((ListView) search.findViewById(R.id.search_list), 0);
		Screens.back(record, search);
		// A result from the search screen must leave the chosen note in place.
		assertEquals("Good hand hygiene technique", RecordObservationActivity.expListAdapter.getNotes()[0]);

		tap(moment(record, 0, true), "Notes");
		notes = Screens.next(record);
		list = (ListView) notes.findViewById(R.id.notes_list);
		// On reopening, the same note is ticked, because the held text is passed back as SELECTED.
		assertTrue(((CheckBox) list.getChildAt(2).findViewById(R.id.checkBox1)).isChecked());
		assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.checkBox1)).isChecked());
	}

	@Test
	public void notesAreAddedEditedAndDeleted() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotesUpdatedActivity.class);
		// Opened directly, the notes screen skips the start screen's seeding, so the reference
		// data is loaded here.
		new DatabaseHelper(RuntimeEnvironment.getApplication()).initialiseCGHData();
		Activity notes = Screens.open(intent.putExtra("SELECTED", "Advice given"));
		ListView list = (ListView) notes.findViewById(R.id.notes_list);

		Screens.tap(notes, "Add Note");
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("Isolation room");
		Screens.yes();
		// Eight seeded notes plus the one just added.
		assertEquals(9, list.getCount());
		assertEquals(1, Screens.count(db.getAllNotess()) - 8);

		// In NotesUpdatedActivity, context item 0 is Edit and item 1 is Delete. Here row 0, the
		// selected note, is edited, and row 1 is then deleted.
		Screens.menu(list, 0, 0);
		((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("Advice given twice");
		Screens.yes();
		Screens.menu(list, 1, 1);
		assertEquals(8, list.getCount());
		assertEquals("Advice given twice", ((Notes) list.getItemAtPosition(0)).getNote());
		// Editing the selected note keeps it ticked under its new text.
		assertTrue(((Notes) list.getItemAtPosition(0)).getSelected());
		assertEquals("Good hand hygiene technique", ((Notes) list.getItemAtPosition(1)).getNote());

		notes.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(notes).getResultCode());
		// Back returns the selected note's current text.
		assertEquals("Advice given twice", shadowOf(notes).getResultIntent().getStringExtra("NOTES"));
	}
}
