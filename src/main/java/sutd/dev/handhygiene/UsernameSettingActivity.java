/*
 * Shows the USERNAME preference in a text field. On save it stores the edited text back under the
 * same key and closes.
 */
package sutd.dev.handhygiene;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

/**
 * Edits the observer's name that RecordObservationActivity saves with every observation.
 */
public class UsernameSettingActivity extends Activity {
	SharedPreferences sp;
	EditText username;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.username);
		sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		username = (EditText) findViewById(R.id.username);
		// Blank until a name has been saved.
		username.setText(sp.getString("USERNAME", ""));
	}

	public void onSaveClicked(View v) {
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("USERNAME", username.getText().toString());
		// The commit is synchronous, so the name is stored before finish hands control back.
		editor.commit();
		finish();
	}
}
