package sutd.dev.handhygiene;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Screen to add a new job role or edit an existing one, chosen by the "LIST_ITEM" extra.
 */
public class JobRoleEditActivity extends Activity {

	// Enter all the various job role details
	
	EditText jobRole, fullText, desc;
	TextView name;
	Button confirm;
	String role;
	String rank = "";
	DatabaseHelper db = new DatabaseHelper(this);
	
	 protected void onCreate(Bundle savedInstanceState) {
		    	 
		 	super.onCreate(savedInstanceState);
		    
		    setContentView(R.layout.job_role_edit);	
		    // Extras must be present; a missing bundle throws here.
		    role = getIntent().getExtras().getString("LIST_ITEM");
		    name = (TextView) findViewById(R.id.name);
		    jobRole = (EditText) findViewById(R.id.job_role);
		    confirm = (Button) findViewById(R.id.confirmButton);
		    fullText = (EditText) findViewById(R.id.full_text);
		    desc =  (EditText) findViewById(R.id.description);
		    
		    // "Add Job Role" is the sentinel for a new entry; any other value names an existing
		    // role to load.
		    if(!role.equals("Add Job Role")) {
		    	initialise();
		    	confirm.setText("Update");
		    } else {
		    	name.setText(role);
		    	confirm.setText("Add");
		    }
		  
	 }
	 
	 public void linkButtonClicked(View v) {
		 Intent i = new Intent(this, LocationSetting.class); 
		 i.putExtra("CATEGORY", "Job Rank");
		 i.putExtra("FROM","SUB_ACTIVITY");
		 startActivityForResult(i, 1 );
			
	 }
	 
	 @Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// check if the request code is same as what is passed  here it is 1
			if (requestCode == 1&& resultCode == RESULT_OK) {
				String svalue = data.getStringExtra("SELECTED_ROLE");
				// An existing role gets the rank at once; a new role takes it when it is added.
				rank = svalue;
				db.updateRoleRank(role, svalue);
			}
	 }
		private void addNewJobRole( ) {
			 // A new role is stored with the linked rank, empty when none was picked.
			 db.addRole(jobRole.getText().toString(), 
					 	fullText.getText().toString(), 
					 	desc.getText().toString(), rank);
		}
	 public void initialise( ) {
		 
		 Cursor cursor = db.getRole(role);
		 if(cursor.moveToFirst()) {
			 // Every matching row overwrites the fields, so the last row wins.
			 while(!cursor.isAfterLast()) {
				 String full_text = cursor.getString(cursor.getColumnIndex("full_text"));
				 String description = cursor.getString(cursor.getColumnIndex("description"));
				 name.setText(role);
				 jobRole.setText(role);
				 fullText.setText(full_text);
				 desc.setText(description);
				 cursor.moveToNext();
			}
	   	 }
       
       	cursor.close();
	 }
	 
	 public void onConfirmClicked (View v) {
		 // If its new Role add it rest update it
	    	if(role.equals("Add Job Role")) {
	        	addNewJobRole(); }
	    	else {
	    		db.editRole(role, jobRole.getText().toString(), 
	    				fullText.getText().toString(), desc.getText().toString());
	    	}
	    	finish();
	}
}
