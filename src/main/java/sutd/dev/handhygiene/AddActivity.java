/*
 * Shows the string passed in the launching intent's "CATEGORY" extra in a text view, and closes
 * itself when the OK handler runs.
 */
package sutd.dev.handhygiene;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class AddActivity extends Activity{
	
	TextView addText;
	String category;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The launching intent must carry extras, since getExtras() is dereferenced directly.
		category = getIntent().getExtras().getString("CATEGORY");
		setContentView(R.layout.add);
		addText = (TextView)findViewById(R.id.locText);
		addText.setText(category);
	}
	
	public void okPressed(View v){
		finish();
	}
}
