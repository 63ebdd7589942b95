/*
 * Settings menu whose click handlers each open another screen; three of them reuse LocationSetting
 * and mark the caller with a FROM extra of "MAIN_ACTIVITY".
 */
package sutd.dev.handhygiene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class SettingsActivity extends Activity {	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        
    }
	
	/**
	 * The Location, Job Role and Job Rank handlers differ only in the CATEGORY string they pass to
	 * the same LocationSetting screen.
	 */
	public void onLocationClicked(View v) {
		Intent i = new Intent(this, LocationSetting.class);
		i.putExtra("FROM", "MAIN_ACTIVITY");
		i.putExtra("CATEGORY", "Location");
		startActivity(i);		
	}
	
	public void onJobRoleClicked(View v) {
		Intent i = new Intent(this, LocationSetting.class);
		i.putExtra("FROM", "MAIN_ACTIVITY");
		i.putExtra("CATEGORY", "Job Role");
		startActivity(i);		
	}
	
	public void onJobRankClicked(View v) {
		Intent i = new Intent(this, LocationSetting.class);
		i.putExtra("FROM", "MAIN_ACTIVITY");
		i.putExtra("CATEGORY", "Job Rank");
		startActivity(i);		
	}
	
	public void onEmailSettingsClicked(View v) {
		Intent i = new Intent(this, EmailSettingActivity.class);
		startActivity(i);		
	}
	
	public void onUserNameClicked(View v) {
		Intent i = new Intent(this, UsernameSettingActivity.class);
		startActivity(i);		
	}

	

}
