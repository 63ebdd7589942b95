/*
 * Shows a disclaimer and, once its terms checkbox is ticked, records ACCEPTED = "yes" in the
 * default shared preferences, opens FirstScreenActivity and finishes itself.
 */
package sutd.dev.handhygiene;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

public class DisclaimerActivity extends Activity {
	SharedPreferences sharedpreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.disclaimer);
	}
	
	public void register(View v){
		CheckBox check = (CheckBox)findViewById(R.id.termsCheckbox);
		// With the box unticked only a toast is shown; nothing is stored and the screen stays
		// open.
		if (!check.isChecked()){
			Toast.makeText(getApplicationContext(), "Please agree to the disclaimer before proceeding",
					Toast.LENGTH_SHORT).show();
		}else{
				
		sharedpreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putString("ACCEPTED", "yes");
		// commit writes synchronously, so the stored flag is in place before the next screen
		// starts.
		editor.commit();
		Intent cluster = new Intent(getApplicationContext(), FirstScreenActivity.class);
		cluster.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(cluster);
		
		// Finishing removes the disclaimer from the back stack, so Back does not return to it.
		finish();
		}
	}
}
