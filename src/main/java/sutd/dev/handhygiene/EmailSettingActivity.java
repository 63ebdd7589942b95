/*
 * Loads the To and CC strings from the default shared preferences into two fields. On save it
 * writes both back under the same keys and closes.
 */
package sutd.dev.handhygiene;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

/**
 * Edits the To and CC addresses that EmailObservationActivity mails the observations to.
 */
public class EmailSettingActivity extends Activity {
	SharedPreferences sp;
	EditText to, cc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email);
		sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		to = (EditText) findViewById(R.id.to);
		cc = (EditText) findViewById(R.id.cc);
		// Both fields start empty until addresses have been saved.
		to.setText(sp.getString("TO", ""));
		cc.setText(sp.getString("CC", ""));
	}

	public void onSaveClicked(View v) {
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("TO", to.getText().toString());
		editor.putString("CC", cc.getText().toString());
		// commit writes synchronously, so the addresses are stored before finish returns to the
		// caller.
		editor.commit();
		finish();
	}
}
