/*
 * Records observations of five patient-contact moments at one location, read from the LOCATION
 * extra. Roles for that location are loaded into the role spinner, and each role choice reloads
 * the rank spinner from DatabaseHelper. An ExpandableListAdapter receives five moment groups, each
 * holding seven "default" child values, plus the per-moment notes array. Static fields let that
 * adapter reach this screen's confirm button and list. On confirm, one row per moment with a
 * nonzero compliance entry is written to the database, then the activity restarts with the chosen
 * role and rank preselected.
 */
package sutd.dev.handhygiene;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RecordObservationActivity extends Activity {

	Spinner role;
	Spinner rank;
	List<String> roles;
	ArrayAdapter<String> rankAdapter;
	/**
	 * Set only by the remarks dialog and copied unchanged into every row of the next save; a
	 * restart creates a new instance, so it starts empty again.
	 */
	String remarks = "";


	/**
	 * One entry per moment, in the same order as groupList, handed to the adapter.
	 */
	String[] complience;

	ArrayList<String> groupList;
	ArrayList<String> childList;
	/**
	 * LinkedHashMap keeps insertion order, so iteration follows groupList order; each value is
	 * that moment's own seven-item child list.
	 */
	Map<String, List<String>> HHCollection;
	ArrayList<String> groupList1;
	ExpandableListView expListView1;    
	/**
	 * Longer labels that match groupList index by index.
	 */
	ArrayList<String> groupEmail;
	ExpandableListView expListView2;
	ExpandableListView expListView3;
	ExpandableListView expListView4;    
	ArrayList<String> ranks = new ArrayList<String>();
	String location;
	/**
	 * Static so that the static methods below can reach the last created instance's views; they
	 * are null until onCreate has run.
	 */
	static ExpandableListAdapter expListAdapter;
	static ExpandableListView expListView;
	static Button confirmButton;	
	FloatingActionButton fabButton;
	/**
	 * One note slot per moment, indexed by requestCode/2 in onActivityResult; "default" means no
	 * note.
	 */
	String[] notes =  {"default", "default", "default", "default", "default"};
	SharedPreferences sp;
	DatabaseHelper db;
	String time;
	String month;

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_obs);		

		// ROLE_RANK must be present: the literal "role_rank" means nothing is preselected,
		// otherwise it holds "role:rank".
		Bundle b = getIntent().getExtras();
		location = b.getString("LOCATION"); // get location
		String role_rank = b.getString("ROLE_RANK"); // get role and rank		
		sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		db = new DatabaseHelper(this);
		setTitle("Record: "+location);

		fetchRole(location);
		// createGroupList must run before createCollection, which iterates groupList to build one
		// child list per moment.
		createGroupList();	
		createGroupForEmail();	
		createCollection();
		createComplience();

		role = (Spinner) findViewById(R.id.role); // get view for role spinner
		rank = (Spinner) findViewById(R.id.designation); // get view for rank spinner
		
		// Application of the Array to the Role Spinner
		ArrayAdapter<String> roleAdapter =  new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, roles);
		roleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		role.setAdapter(roleAdapter);
		if (!role_rank.equals("role_rank")) {
			// Both parts need a colon in the extra; for "Nurse:Senior", roleStr is "Nurse" and
			// rankStr is "Senior".
			String roleStr = role_rank.split(":")[0];
			String rankStr = role_rank.split(":")[1];
			int rolePos = roleAdapter.getPosition(roleStr);
			role.setSelection(rolePos);
			
			// Each role choice reloads the ranks and then tries to reselect the rank carried over
			// from the previous save.
			role.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {			
					String selectedItem = parent.getItemAtPosition(position).toString();
					fetchRank(selectedItem); // get ranks for selected role
					
					// Application of the Array to the Rank Spinner
					rankAdapter =  new ArrayAdapter<String>(RecordObservationActivity.this, android.R.layout.simple_spinner_item, ranks);
					rankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);				
					rank.setAdapter(rankAdapter);
					int rankPos = rankAdapter.getPosition(rankStr);
					rank.setSelection(rankPos, true);
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}

			});
		} else {
			// listener activated when a role is selected from the spinner
			role.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {			
					String selectedItem = parent.getItemAtPosition(position).toString();
					fetchRank(selectedItem); // get ranks for selected role
					
					// Application of the Array to the Rank Spinner
					rankAdapter =  new ArrayAdapter<String>(RecordObservationActivity.this, android.R.layout.simple_spinner_item, ranks);
					rankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);				
					rank.setAdapter(rankAdapter);
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
			// Index 0 is the placeholder that fetchRole and fetchRank insert.
			role.setSelection(0);
			rank.setSelection(0);
		}		

		confirmButton = (Button) findViewById(R.id.confirmButton);

		// Stays hidden until the adapter calls OptionsClicked(1).
		confirmButton.setVisibility(View.INVISIBLE);

		expListView=(ExpandableListView) findViewById(R.id.moment_list);

		// The adapter gets the notes array itself; onActivityResult later changes it and passes it
		// back through updateNotes.
		expListAdapter = new ExpandableListAdapter(this, groupList, HHCollection, complience, notes, groupEmail);

		expListView.setSelector(android.R.color.transparent);
		expListView.setAdapter(expListAdapter);
		expListView.setGroupIndicator(null);

	}	

	/**
	 * Method to fetch and store roles of a location.
	 * @param loc String
	 */
	public void fetchRole(String loc){
		// Empty role values are skipped, and "Select Role" is then put at index 0, so the list is
		// never empty, and onConfirmClicked checks for this exact placeholder text.
		Cursor cursor =  db.getLocRole(loc);
		roles = new ArrayList<String>();
		if (cursor.moveToFirst()) {
			while (cursor.isAfterLast() == false) {
				String role = cursor.getString(cursor.getColumnIndex("role"));
				if (role.length()>0) {
					roles.add(role);	
				}
				cursor.moveToNext();
			}
		}
		cursor.close();
		roles.add(0, "Select Role");
	}

	//To get Rank for selected Role
	/**
	 * Method to fetch and store ranks of a role.
	 * @param role String
	 */
	public void fetchRank(String role){
		// Unlike fetchRole, empty ranks are kept; "Select Rank" is inserted at index 0 after the
		// cursor is read.
		Cursor cur =  db.getRoleRank(role);
		ranks = new ArrayList<String>();
		if (cur.moveToFirst()) {
			while (cur.isAfterLast() == false) {
				String rank = cur.getString(cur.getColumnIndex("rank"));
				ranks.add(rank);
				cur.moveToNext();
			}
		}
		cur.close();
		ranks.add(0,"Select Rank");
	}

	/**
	 * Method to show or hide the confirm button depending on the options status.
	 * @param status int
	 */
	public static void OptionsClicked(int status){
		// Any status other than 0 or 1 leaves the button as it is.
		if (status==1) {
			confirmButton.setVisibility(View.VISIBLE);    		
		} else if (status==0) {
			confirmButton.setVisibility(View.INVISIBLE);
		}    	 
	}

	/**
	 * Method to refresh listview.
	 */
	public static void refreshListView() {
		expListAdapter.notifyDataSetChanged();
	}

	private void createComplience() {  		

		complience = new String[] {"default", "default", "default", "default", "default",};
	}

	/**
	 * Method to start Search Activity.
	 * @param v View
	 */
	public void searchButtonClicked(View v) {
		Intent intent = new Intent(this, SearchActivity.class);		
		startActivityForResult(intent, 1);        
	}


	/**
	 * Method to attach responses from Search Activity and notes.
	 */
	@Override    
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		String svalue = "";
		String nvalue = "";
		// Request code 1 is the search screen, which returns a role in the ROLE extra.
		if(requestCode == 1)  {	
			if (resultCode == Activity.RESULT_OK){
				svalue = data.getStringExtra("ROLE");         
			}
		}  
		if(!svalue.equals("")) {	
			// mergeArray returns either this same list or a new one; the roles field itself is not
			// reassigned.
			List<String> newValues = roles;
			newValues = mergeArray(svalue, newValues);	
			ArrayAdapter<String> adapter1 = new ArrayAdapter<String> (this, android.R.layout.simple_spinner_item, newValues);	
			adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	  	     
			role.setAdapter(adapter1);
			int spinnerPostion = adapter1.getPosition(svalue);
			role.setSelection(spinnerPostion);
		}
		
		// Even request codes carry notes: code 4 maps to notes[2], the "Before Procedure" moment.
		// Code 1 is odd, so search results never touch notes.
		if(requestCode % 2 == 0 )  {	
			if (resultCode == Activity.RESULT_OK){
				nvalue = data.getStringExtra("NOTES");         
			}
		}  	
		if(!nvalue.equals("")) {	
			notes[requestCode/2] = nvalue;
			expListAdapter.updateNotes(notes);
		}else if (requestCode % 2 == 0) {
			notes[requestCode/2] = "default";
			expListAdapter.updateNotes(notes);
		}
		for(int i = 0; i<notes.length; i++) {
			Log.i(i+"",notes[i]+"");
		}
	}

	public void createFloatingButton() {
		fabButton = new FloatingActionButton.Builder(this)
		.withDrawable(getResources().getDrawable(R.drawable.ok_btn))
		.withButtonColor(Color.WHITE)
		.withGravity(Gravity.CENTER | Gravity.BOTTOM)
		.withMargins(0, 0, 16, 16)
		.create();

	}

	private void createGroupList() {
		groupList = new ArrayList<String>();
		groupList.add("Before Contact");
		groupList.add("After Contact");
		groupList.add("Before Procedure");
		groupList.add("After Exposure");
		groupList.add("After Environ");
	}

	private void createGroupForEmail() {
		groupEmail = new ArrayList<String>();
		groupEmail.add("Before Touching a Patient");
		groupEmail.add("After Touching a Patient");
		groupEmail.add("Before Clean/Aseptic Procedure");
		groupEmail.add("After Body Fluid Exposure/Risk");
		groupEmail.add("After Touching Patient Surroundings");
	}

	private void createCollection() {
		//Checkbox order
		//ChildList Order contact, droplet,  airbourne, glove, gown, sunglasses, no mask
		String[] ans = { "default", "default", "default", "default", "default", "default", "default" };

		// loadChild is called once per moment so that each moment gets its own list; sharing one
		// list would make a choice in one moment show in all of them.
		HHCollection = new LinkedHashMap<>();
		for(String moment : groupList) {

			loadChild(ans);
			HHCollection.put(moment, childList);

		}


	}

	private void loadChild(String[] defaults) {
		childList = new ArrayList<String>();
		for(String value : defaults)
			childList.add(value);
	}
	
	private void setGroupIndicatorToRight() {
	    /* Get the screen width */
	    DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    int width = dm.widthPixels;

	    // Places the group indicator between 35 and 5 density units from the right edge of the
	    // screen.
	    expListView.setIndicatorBounds(width - getDipsFromPixel(35), width - getDipsFromPixel(5));
	}
	
	// Convert dips to pixels
	
	public int getDipsFromPixel(float pixels) {
		// Get the screen's density scale

		final float scale = getResources().getDisplayMetrics().density;
		// Convert the dps to pixels, based on density scale
		return (int) (pixels * scale + 0.5f);

		}

	
	/**
	 * If mainStr is already present, the same list object is returned. Otherwise mainStr is put
	 * first: ["Select Role","Nurse"] with "Doctor" gives ["Doctor","Select Role","Nurse"].
	 */
	public List<String> mergeArray(String mainStr, List<String> mainArray) {
		List<String> finalList = new ArrayList<String>();
		if (mainArray.contains(mainStr)) {
			finalList = mainArray;
		} else {
			finalList.add(mainStr);
			finalList.addAll(mainArray);
		}
		return finalList;	
	}

	public void onConfirmClicked(View v) {
		// Saving is blocked while either spinner still shows its placeholder.
		if (role.getSelectedItem().toString().equals("Select Role") || rank.getSelectedItem().toString().equals("Select Rank")) {	

			AlertDialog.Builder builder = new AlertDialog.Builder (this);
			builder.setMessage("Please enter Role and Rank");
			builder.setCancelable (false);									
			builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {	   
				@Override
				public void onClick(DialogInterface dialog, int arg1) {															
					dialog.cancel();											
				}
			});															    	 
			AlertDialog alertDialog = builder.create ();
			alertDialog.show();
		}else {						
			AlertDialog.Builder builder = new AlertDialog.Builder (this);
			builder.setMessage("Do you want to save observations?");
			builder.setCancelable (false);									
			builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int arg1) {

					String roleStr = role.getSelectedItem().toString();
					String rankStr = rank.getSelectedItem().toString();

					// If several rows match, the last one's full_text and description win; with no
					// rows both stay empty.
					Cursor cursor =  db.getRole(roleStr);
					String title = "";
					String description = "";

					if (cursor.moveToFirst()) {
						while (cursor.isAfterLast() == false) {
							title = cursor.getString(cursor.getColumnIndex("full_text"));
							description = cursor.getString(cursor.getColumnIndex("description"));
							cursor.moveToNext();
						}
					}	
					cursor.close();	

					DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					Date date1 = new Date();

					// Every row written in this save shares the same timestamp.
					time = dateFormat.format(date1);
					Log.i("time", time);

					DateFormat dateFormat1 = new SimpleDateFormat("MMM-yyyy");
					Date date2 = new Date();

					// Three-letter month and four-digit year, such as a value like "Mar-" followed
					// by the year.
					month = dateFormat1.format(date2);
					Log.i("month", month);

					// iterNum assumes that the map's iteration order matches the index order of
					// notes, comp and complience.
					Map<String, List<String>> answers = ExpandableListAdapter.getUpdatedMoments();
					String[] notes = expListAdapter.getNotes();
					int[] comp = expListAdapter.getComplience();
					String[] complience = ExpandableListAdapter.getComp();
					Iterator<Map.Entry<String, List<String>>> itr1 = answers.entrySet().iterator();	
					int iterNum = 0;
					while(itr1.hasNext()) 
					{
						Map.Entry<String, List<String>> entry = itr1.next();

						String moments = entry.getKey();
						List<String> values = entry.getValue();
						// flag becomes 0 when any of the seven children differs from "default".
						int flag = -1;
						for(int i = 0; i<values.size(); i++) {
							Log.i(i+"",values.get(i));
							if (!values.get(i).toString().equals("default")){
								flag = 0;
							}			
						}
						// Only moments with a nonzero compliance state produce a row.
						if (comp[iterNum] != 0) {
							String compl = complience[iterNum];
							int num_compliance;
							// Only "No" counts as non-compliant; any other text, including
							// "default", counts as 1.
							if (compl.equals("No")) {
								num_compliance = 0;
							} else {
								num_compliance = 1;
							}
							int num_opportunity = 1;
							
							if ((flag==0) || (!notes[iterNum].equals("default")) || (comp[iterNum] != 0)) {
								
								String contact = "N/A";
								String droplet = "N/A";
								String airbourne = "N/A";;
								String glove = "N/A";
								String gown = "N/A";
								String sun = "N/A";
								String nmask = "N/A";
								String username = sp.getString("USERNAME","Unknown");
								// A set precaution at index 0–2 marks it "Yes" and sets its paired
								// items to "No". Explicit items at index 3–6 then override these,
								// so a set contact item with glove item "Yes" saves contact Yes,
								// glove Yes, gown No.
								if (flag==0) {
									if (values.get(0).equals("default")) {
										contact = "N/A";
										glove = "N/A";
										gown = "N/A";
									} else {
										contact = "Yes";
										glove = "No";
										gown = "No";
									}
									
									if (values.get(1).equals("default")) {
										droplet = "N/A";
										sun = "N/A";
									} else {
										droplet = "Yes";
										sun = "No";
									}
									
									if (values.get(2).equals("default")) {
										airbourne = "N/A";
										nmask = "N/A";
									} else {
										airbourne = "Yes";
										nmask = "No";
									}									
									
									if (!values.get(3).equals("default")) {
										glove = values.get(3);	
									}
									
									if (!values.get(4).equals("default")) {
										gown = values.get(4);	
									}
									
									if (!values.get(5).equals("default")) {
										sun = values.get(5);	
									}
									
									if (!values.get(6).equals("default")) {
										nmask = values.get(6);	
									}
								}
								
								String note;
								if (!notes[iterNum].equals("default")) {
									note = notes[iterNum];
								} else {
									note = "N/A";
								}
								db.addObservation(month, time, location, roleStr, title, rankStr, description, moments, compl,num_compliance,
										num_opportunity, username, note, contact, droplet, airbourne, glove, gown, sun, nmask, remarks);	

							}
						}
						iterNum++;
					}
					// Restarting with the original intent keeps LOCATION; the added ROLE_RANK
					// makes the new instance take the onCreate branch that preselects role and
					// rank.
					dialog.cancel();
					finish();
					getIntent().putExtra("ROLE_RANK", role.getSelectedItem().toString()+":"+rank.getSelectedItem().toString() );
					startActivity(getIntent());
				}
			});

			builder.setNegativeButton("No", new DialogInterface.OnClickListener() {				
				@Override
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();

				}
			});

			AlertDialog alertDialog = builder.create ();
			alertDialog.show();
		} 
	}
	
	/**
	 * Method to check if any observation is selected.
	 * @return int
	 */
	public static int checkIfObservationSelected() {
		Map<String, List<String>> answers = ExpandableListAdapter.getUpdatedMoments();
		String[] notes = expListAdapter.getNotes();
		int[] comp = expListAdapter.getComplience();
		ExpandableListAdapter.getComp();
		Iterator<Map.Entry<String, List<String>>> itr1 = answers.entrySet().iterator();	
		int iterNum = 0;
		int num = 0;
		while(itr1.hasNext()) 
		{
			Map.Entry<String, List<String>> entry = itr1.next();

			String moments = entry.getKey();
			List<String> values = entry.getValue();
			int flag = -1;
			for(int i = 0; i<values.size(); i++) {
				Log.i(i+"",values.get(i));
				if (!values.get(i).toString().equals("default")){
					flag = 0;
				}			
			}
			if ((flag==0) || (!notes[iterNum].equals("default")) || (comp[iterNum] != 0)) {
				num++;
			}
			iterNum++;
		}
		return num;
	}
	

	/**
	 * Method to handle BACK button pressed.
	 */
	@Override
	public void onBackPressed() {
		// With unsaved moments, Continue finishes without saving and Cancel stays; otherwise back
		// works as usual.
		if (checkIfObservationSelected() > 0){
	    AlertDialog.Builder builder = new AlertDialog.Builder (this);
	    builder.setMessage("You have unsaved Observations. If you continue, these observations will NOT be saved!!");
	    builder.setCancelable (false);
	    builder.setTitle("Lose Unsaved Data");
	    builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
	     @Override
	     public void onClick(DialogInterface dialog, int arg1) {                            
	    	 dialog.cancel();
	    	 finish();
	     }
	    });
	    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	     @Override
	     public void onClick(DialogInterface dialog, int id) {
	      dialog.cancel();
	     }
	    });
	    AlertDialog alertDialog = builder.create ();
	    alertDialog.show();
		} else {
			super.onBackPressed();
		}

	}
	
	public void remarksClicked(View v) {

		final EditText input = new EditText(this);
		
		new AlertDialog.Builder(this)
		.setTitle("Remarks")
		.setMessage("")
		.setView(input)
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			// The text is only kept in memory and is written when the next save stores its rows.
			remarks = input.getText().toString();				    
		}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		    // Do nothing.
		  }
		}).show();
		
	}
}
