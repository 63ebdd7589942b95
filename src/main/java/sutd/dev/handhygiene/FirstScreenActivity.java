package sutd.dev.handhygiene;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

/**
 * Start screen: sends the user to the disclaimer until it is accepted, seeds the reference data
 * once, and lets the user pick a location before recording, mailing or changing settings.
 */
public class FirstScreenActivity extends Activity {
	SharedPreferences sp;
	DatabaseHelper db;
	Spinner location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// DisclaimerActivity stores "yes" and comes back here once the box is ticked.
		if (!sp.getString("ACCEPTED", "").equals("yes")) {
			startActivity(new Intent(this, DisclaimerActivity.class));
			// Finishing inside onCreate skips onResume, which would otherwise use the unset db and
			// location.
			finish();
			return;
		}
		setContentView(R.layout.first_screen);
		db = new DatabaseHelper(this);
		// The flag makes the seeding run once per install. It is set only after initialiseCGHData
		// returns, so a throw leaves it false and the seeding runs again on the next start.
		if (!sp.getBoolean("INITIALISED", false)) {
			db.initialiseCGHData();
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean("INITIALISED", true);
			editor.commit();
		}
		location = (Spinner) findViewById(R.id.locationSpinner);
	}

	/**
	 * Reloads the locations on every resume, so ones added or deleted in the settings show up.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The spinner shows locations in the order getAllLocations returns them.
		ArrayList<String> locations = new ArrayList<String>();
		Cursor cursor = db.getAllLocations();
		if (cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				locations.add(cursor.getString(cursor.getColumnIndex("location")));
				cursor.moveToNext();
			}
		}
		cursor.close();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, locations);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		location.setAdapter(adapter);
	}

	public void onRecordClicked(View v) {
		Intent i = new Intent(this, RecordObservationActivity.class);
		i.putExtra("LOCATION", location.getSelectedItem().toString());
		// A placeholder value. RecordTest shows the next record screen after a confirm receiving
		// the form "MED:Junior".
		i.putExtra("ROLE_RANK", "role_rank");
		startActivity(i);
	}

	public void onEmailClicked(View v) {
		startActivity(new Intent(this, EmailObservationActivity.class));
	}

	public void onSettingsClicked(View v) {
		startActivity(new Intent(this, SettingsActivity.class));
	}
}
