/*
 * Robolectric tests of the mailing screen and its two settings screens, run against the app's
 * database and default preferences. They drive real activities through the Screens and RecordTest
 * helpers. Each test starts with the disclaimer accepted and both mail addresses stored, and
 * inserts observation rows directly. It then checks what EmailObservationActivity shows, the
 * ACTION_SEND intent it starts and the CSV file that intent attaches. Sending stores the highest
 * sent id under LastId, and that value splits later rows into an unsent count and a history of
 * sent batches.
 */
package sutd.dev.handhygiene;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs J7-J10: mailing observations, resending and deleting them, mail addresses, observer name. */
@RunWith(RobolectricTestRunner.class)
public class EmailTest {
	Context context = RuntimeEnvironment.getApplication();
	DatabaseHelper db = new DatabaseHelper(context);
	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

	@Before
	public void addresses() {
		Screens.accept();
		// These are the addresses that attachment expects in the To and CC extras of every send.
		sp.edit().putString("TO", "ward@example.org").putString("CC", "ic@example.org").commit();
	}

	private void observe(String moment) {
		// Rows differ only in their moment, so CSV lines can be told apart by that text alone.
		db.addObservation("Dec-2026", "2026/12/12 09:00:00", "A&E", "MED", "Medicine", "Junior", "Doctor", moment, "Rub",
				1, 1, "Ann", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", "N/A", "");
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The file that a started mail intent carries, line by line. */
	private static List<String> attachment(Activity email) throws Exception {
		// Takes the next activity the mail screen started, which must be the send intent. Each
		// call consumes one started intent.
		Intent send = shadowOf(email).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertArrayEquals(new String[] { "ward@example.org" }, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertArrayEquals(new String[] { "ic@example.org" }, send.getStringArrayExtra(Intent.EXTRA_CC));
		// The attachment is read back from the path inside the stream Uri, so the file must still
		// exist when the test reads it.
		File file = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertTrue(file.getPath().endsWith("PersonData/Data.csv"));
		return Files.readAllLines(file.toPath());
	}

	@Test
	public void sendMailsTheUnsentObservations() throws Exception {
		observe("Before Touching a Patient");
		observe("After Touching a Patient");
		observe("After Body Fluid Exposure/Risk");
		Activity email = Screens.open(EmailObservationActivity.class);
		assertEquals("To:ward@example.org", text(email, R.id.to));
		assertEquals("3 Unsent Observations", text(email, R.id.unsent));

		Screens.tap(email, "Send");
		List<String> lines = attachment(email);
		// One header line plus one line per observation: 1 + 3 = 4.
		assertEquals(4, lines.size());
		assertTrue(lines.get(0).startsWith("\"Month/Year\",\"Time\",\"Location\""));
		assertTrue(lines.get(1).contains("\"Before Touching a Patient\",\"Rub\",\"1\""));
		assertTrue(lines.get(3).contains("\"After Body Fluid Exposure/Risk\""));
		// Three rows went into a fresh database, so the last sent id is expected to be 3.
		assertEquals(3, sp.getInt("LastId", 0));

		Activity after = Screens.open(EmailObservationActivity.class);
		assertEquals("0 Unsent Observations", text(after, R.id.unsent));
		ListView history = (ListView) after.findViewById(R.id.observation_list);
		// The first history row covers the batch that was just sent.
		assertEquals("3 Observations", ((TextView) history.getChildAt(0).findViewById(R.id.num_observation)).getText().toString());
	}

	@Test
	public void sendSaysWhyItCannot() {
		Activity email = Screens.open(EmailObservationActivity.class);
		Screens.tap(email, "Send");
		assertEquals("There are no observations to send!", Screens.dialog());

		observe("Before Touching a Patient");
		// Pointing external storage at a path that does not exist makes writing the CSV fail. The
		// send must then show a toast and start nothing.
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("/nonexistent/storage"));
		email = Screens.open(EmailObservationActivity.class);
		Screens.tap(email, "Send");
		assertEquals("Could not write PersonData/Data.csv", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(email).getNextStartedActivity());

		// A null active network makes ConnectionDetector report offline, so the send stops at a
		// dialog.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		email = Screens.open(EmailObservationActivity.class);
		Screens.tap(email, "Send");
		assertEquals("Please make sure you are connected to internet", Screens.dialog());
		assertEquals(null, shadowOf(email).getNextStartedActivity());
	}

	@Test
	public void resendRebuildsItsBatchAndDeleteRemovesTheUnsent() throws Exception {
		observe("Before Touching a Patient");
		observe("After Touching a Patient");
		observe("Before Clean/Aseptic Procedure");
		// The first three rows are sent as one batch. The two added after it stay unsent.
		Screens.tap(Screens.open(EmailObservationActivity.class), "Send");
		observe("After Touching Patient Surroundings");
		observe("After Touching Patient Surroundings");

		Activity email = Screens.open(EmailObservationActivity.class);
		assertEquals("2 Unsent Observations", text(email, R.id.unsent));
		ListView history = (ListView) email.findViewById(R.id.observation_list);
		RecordTest.tap(history.getChildAt(0), "Resend");
		assertEquals("Do you want to resend the file?", Screens.dialog());
		Screens.yes();
		// Resend rebuilds the file from that first batch only: the header plus its three rows,
		// without the two unsent ones.
		List<String> lines = attachment(email);
		assertEquals(4, lines.size());
		assertTrue(lines.get(1).contains("\"Before Touching a Patient\""));
		assertTrue(lines.get(3).contains("\"Before Clean/Aseptic Procedure\""));

		email.findViewById(R.id.deleteImage).performClick();
		assertEquals("Do you want to Delete 2 unsent observations?", Screens.dialog());
		Screens.yes();
		assertEquals("0 Unsent Observations", text(email, R.id.unsent));
		// Only the two unsent rows are deleted. The three sent rows remain in the database.
		assertEquals(3, Screens.count(db.getObservations(0)));
	}

	@Test
	public void mailAddressesAreStoredAndShown() {
		Activity settings = Screens.open(SettingsActivity.class);
		Screens.tap(settings, "E-mail Settings");
		Activity addresses = Screens.next(settings);
		assertEquals("ward@example.org", text(addresses, R.id.to));
		Screens.type(addresses, R.id.to, "matron@example.org");
		Screens.type(addresses, R.id.cc, "audit@example.org");
		Screens.tap(addresses, "Save");
		assertTrue(addresses.isFinishing());

		Activity email = Screens.open(EmailObservationActivity.class);
		// The mail screen prefixes each stored address with To: or CC:.
		assertEquals("To:matron@example.org", text(email, R.id.to));
		assertEquals("CC:audit@example.org", text(email, R.id.cc));
	}

	@Test
	public void observerNameGoesIntoTheNextObservation() {
		Activity settings = Screens.open(SettingsActivity.class);
		Screens.tap(settings, "Observer Name");
		Activity name = Screens.next(settings);
		Screens.type(name, R.id.username, "Nurse Tan");
		Screens.tap(name, "Save");
		assertEquals("Nurse Tan", sp.getString("USERNAME", ""));

		// Recording through the screens picks up the saved name for the new row's username column.
		Activity record = RecordTest.record("A&E");
		RecordTest.select(record, R.id.role, "Nurse");
		RecordTest.select(record, R.id.designation, "RN");
		RecordTest.tap(RecordTest.moment(record, 0, false), "Rub");
		RecordTest.confirm(record);
		android.database.Cursor row = db.getObservations(0);
		row.moveToFirst();
		assertEquals("Nurse Tan", row.getString(row.getColumnIndex("username")));
		row.close();
	}
}
