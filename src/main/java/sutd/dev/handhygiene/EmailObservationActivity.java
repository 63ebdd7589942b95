/*
 * Shows how many observations are still unsent, exports them as a CSV attachment for a mail app,
 * and lists recent exports that can be sent again. onCreate reads the To/CC addresses from default
 * preferences, and updateUnsent sets the shared num and lastId fields from the stored "LastId"
 * value. The delete button, sendFile and the history list all read those two fields. sendFile
 * writes the rows to PersonData/Data.csv, moves "LastId" forward, records a history row and calls
 * send. Each history row resends its own id range through the same file and send path. onStop,
 * onResume and onActivityResult use mailClientOpened to restart the screen after the mail app
 * returns.
 */
package sutd.dev.handhygiene;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Holds the shared state for the screen; num and lastId are only current after updateUnsent has
 * run, and the delete dialog, sendFile and the count label all depend on them.
 */
public class EmailObservationActivity extends Activity {
	TextView to;
	TextView cc;
	TextView unsent;
	SharedPreferences sp;
	/**
	 * Number of rows that db.getObservations(lastId) returned at the last updateUnsent; zero makes
	 * delete and send show an "nothing to do" dialog instead of acting.
	 */
	int num;
	/**
	 * Copy of the "LastId" preference, passed to db.getObservations and to db.deleteObservations
	 * so both work on the same set of rows.
	 */
	int lastId;
	DatabaseHelper db = new DatabaseHelper(this);
	ArrayList<SentMails> sentObs;
	ListView sentList;
	MyAdapter adapter;
	String ccStr;
	String toStr;
	/**
	 * Set true by onStop and false by onResume; onActivityResult reads it to tell whether this
	 * screen was hidden behind another app after send.
	 */
	boolean mailClientOpened = false;
	ImageView delete;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email_observation);
		
		
		to = (TextView)findViewById(R.id.to);
		cc = (TextView)findViewById(R.id.cc);
		
		sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		toStr = sp.getString("TO", "");
		ccStr = sp.getString("CC", "");
		
		// An empty preference leaves the layout's own text in place rather than showing a bare
		// "To:" label.
		if(!toStr.equals(""))
		to.setText("To:" + toStr);
		
		if(!ccStr.equals(""))
		cc.setText("CC:" + ccStr);
		
		unsent = (TextView)findViewById(R.id.unsent);
		// Must run before the delete listener is attached or sendFile is tapped, since both branch
		// on num and use lastId.
		updateUnsent();
		
		// At most five history entries are loaded once here; the list is only rebuilt when the
		// activity restarts from onActivityResult.
		sentObs = getSentObservations();
		
		sentList = (ListView)findViewById(R.id.observation_list);
		adapter = new MyAdapter(this, sentObs);
		sentList.setAdapter(adapter);
		
		delete = (ImageView)findViewById(R.id.deleteImage);
		delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Uses the count from the last updateUnsent, not a fresh query, so the dialog's
				// number matches the label on screen.
				if(num>0){
				AlertDialog.Builder builder = new AlertDialog.Builder(EmailObservationActivity.this);
				builder.setMessage("Do you want to Delete " + num + " unsent observations?");
				builder.setCancelable(false);
				builder.setPositiveButton("Yes", 
				        new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface arg0, int arg1) {
				            	
				            	// Removes the same rows that were counted, then recounts so the
				            	// label drops to the new total, normally 0.
				            	db.deleteObservations(lastId);
				            	updateUnsent();
				            }
				        });
				builder.setNegativeButton("No",new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int id) {
				        dialog.cancel();
				    }
				});
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
				}
				else{
					AlertDialog.Builder builder = new AlertDialog.Builder(EmailObservationActivity.this);
					builder.setMessage("There are no observations to delete!");
					builder.setCancelable(false);
					builder.setPositiveButton("Ok", 
					        new DialogInterface.OnClickListener() {
					            public void onClick(DialogInterface dialog, int arg1) {
					                dialog.cancel();
					            }
					        });
					AlertDialog alertDialog = builder.create();
					alertDialog.show();
				}
			}
		});
	

		
	}
	public void deleteFile(View v){
		
		
	}
	public void updateUnsent(){
		// Defaults to 0 when nothing has been exported yet, so the first query passes 0 as the
		// boundary.
		lastId = sp.getInt("LastId", 0);
		Cursor cursor = db.getObservations(lastId);
		// The cursor is only used for its row count and is closed at once; for example, 7 rows
		// gives the label "7 Unsent Observations".
		num = cursor.getCount();
		cursor.close();
		unsent.setText("" + num + " Unsent Observations");
	}
	
	@Override
    public void onResume() {
        super.onResume();
		mailClientOpened = false;

    }
	
	@Override
    public void onStop() {
		super.onStop();
		mailClientOpened = true;

    	
    }
	
	private boolean isNetworkAvailable() {
	    // Any exception from executeTask is swallowed and leaves the result false, so a failed
	    // check is handled as no network.
	    ConnectionDetector cd = new ConnectionDetector(this);
		boolean isNetworkAvailable = false;
	    try {
			isNetworkAvailable = cd.executeTask();
		} catch (Exception e) {

		}
	    
	    return isNetworkAvailable;
	} 
	
	@SuppressWarnings("unchecked")
	public void sendFile(View v){
		// Network is checked first, then the unsent count; each failing check shows its own dialog
		// and nothing is written.
		if(isNetworkAvailable()){
			if(num>0){
			// Re-queries with the same lastId used for num, so the export covers the rows that
			// were counted.
			Cursor cursor = db.getObservations(lastId);
			String data="";
			String month,time,full_text,location,role,rank,staff,moments,compliance,username,notes,contact,droplet,airbourne,glove,gown,sun,nmask,remark;
			int id = 0;
			int no_compliance,no_opportunity;
			// Time of the first exported row; it becomes the time shown for this batch in the
			// history list.
			String frstTym = "";
			if(cursor.moveToFirst()){
				frstTym = cursor.getString(cursor.getColumnIndex("time"));
			while(!cursor.isAfterLast()){
	
				month = cursor.getString(cursor.getColumnIndex("month"));
				time  = cursor.getString(cursor.getColumnIndex("time"));
				location = cursor.getString(cursor.getColumnIndex("location"));
				role = cursor.getString(cursor.getColumnIndex("role"));
				full_text = cursor.getString(cursor.getColumnIndex("full_text"));
				rank = cursor.getString(cursor.getColumnIndex("rank"));
				staff = cursor.getString(cursor.getColumnIndex("staff"));
				moments = cursor.getString(cursor.getColumnIndex("moments"));
				compliance = cursor.getString(cursor.getColumnIndex("compliance"));
				
				no_compliance = cursor.getInt(cursor.getColumnIndex("no_compliance"));
				no_opportunity = cursor.getInt(cursor.getColumnIndex("no_opportunity"));
				username = cursor.getString(cursor.getColumnIndex("username"));
				// Inside a quoted CSV field a quote is written as two quotes, so He said "hi"
				// becomes He said ""hi"". The notes and remarks columns get this treatment.
				notes = cursor.getString(cursor.getColumnIndex("notes")).replace("\"", "\"\"");
				contact = cursor.getString(cursor.getColumnIndex("contact"));
				droplet = cursor.getString(cursor.getColumnIndex("droplet"));
				airbourne = cursor.getString(cursor.getColumnIndex("airbourne"));
				glove = cursor.getString(cursor.getColumnIndex("glove"));
				gown = cursor.getString(cursor.getColumnIndex("gown"));
				sun = cursor.getString(cursor.getColumnIndex("sun"));
				nmask = cursor.getString(cursor.getColumnIndex("nmask"));
				remark = cursor.getString(cursor.getColumnIndex("remarks")).replace("\"", "\"\"");



				
				// Builds one CSV line of 21 quoted fields in the same order as the header in
				// columnString; the two counts are ints and are joined as text.
				String dataString =  "\""  + month + "\",\"" + time +  
				"\",\"" + location + "\",\"" + role + "\",\""+full_text+ "\",\"" + rank +"\",\""+ staff +
				"\",\""+moments+"\",\""+compliance+"\",\""+no_compliance+"\",\""+no_opportunity+"\",\""+username+
				"\",\""+notes+"\",\""+contact+"\",\""+droplet+"\",\""+airbourne+"\",\""+glove+"\",\""+gown+"\",\""+sun+
				"\",\""+nmask+"\",\""+remark+"\"" + "\n";
				data = data.concat(dataString);
				// Overwritten on every row, so after the loop id holds the id of the last row
				// read, for example 42 if rows 38 to 42 were exported.
				id  = cursor.getInt(cursor.getColumnIndex("id"));
				cursor.moveToNext();
			}
			}
			
			// "LastId" is saved before the file is written. From here on these rows drop out of
			// the unsent set, whatever happens to the file or the mail afterwards.
			SharedPreferences.Editor ed = sp.edit();
			ed.putInt("LastId", id);
			ed.commit();
			cursor.close();
			// Records the batch with the old lastId as start and the last exported id as end; a
			// resend later passes this pair to getObservationHistoryResend.
			db.addObservationHistory(cursor.getCount(),frstTym,lastId,id);

			String columnString =  "\"Month/Year\",\"Time\",\"Location\",\"Job Role\",\"Job role full text\",\"Rank\",\"Staff Category\",\"5 Moments\",\"Compliance\","
					+ "\"No of compliance\",\"No of Opportunity\",\"Device Name\",\"Note\",\"Contact\",\"Droplet\",\"Airborne\",\"Glove Compliance\","
					+ "\"Gown Compliance\",\"Sur mask Compliance\",\"N95 mask Compliance\",\"Remarks\"";
			
			// The header line is put first only after all rows are joined, so the data loop never
			// has to tell the first line apart.
			data = columnString + "\n" + data;
			File file = null;

				// If the storage root is not writable, file stays null and the check below shows
				// the toast and returns before send.
				File root = Environment.getExternalStorageDirectory();
				if (root.canWrite()) {
					File dir = new File(root.getAbsolutePath() + "/PersonData");
					dir.mkdirs();
					// Every export overwrites the same PersonData/Data.csv, so the attachment
					// always holds only the latest batch.
					file = new File(dir, "Data.csv");
					FileOutputStream out = null;
					try{
						out = new FileOutputStream(file);
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
						Toast.makeText(this, "Could not write PersonData/Data.csv", Toast.LENGTH_LONG).show();
						return;
					}
					try {
						// A write failure is only logged; the stream is still closed and the file
						// is still attached.
						out.write(data.getBytes());
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				if (file == null) {
					Toast.makeText(this, "Could not write PersonData/Data.csv", Toast.LENGTH_LONG).show();
					return;
				}
				Uri u1 = Uri.fromFile(file);
			send(u1,"Data from CleanHands");
			}
			else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("There are no observations to send!");
				builder.setCancelable(false);
				builder.setPositiveButton("Ok", 
				        new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int arg1) {
				                dialog.cancel();
				            }
				        });
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
			}	}
		else{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Please make sure you are connected to internet");
			builder.setCancelable(false);
			builder.setPositiveButton("Ok", 
			        new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int arg1) {
			                dialog.cancel();
			            }
			        });
			AlertDialog alertDialog = builder.create();
			alertDialog.show();

		}
	}
	/**
	 * Opens a share chooser with subject msg, the saved To and CC addresses, and the file as
	 * EXTRA_STREAM. Request code 1 is what onActivityResult checks for.
	 */
	public void send(Uri u1 , String msg){

		
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, msg);
		sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{toStr});
		sendIntent.putExtra(Intent.EXTRA_CC, new String[]{ccStr});
		sendIntent.putExtra(Intent.EXTRA_STREAM, u1);
		sendIntent.setType("text/html");

		startActivityForResult(sendIntent, 1);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Back from the mail app: restart this screen so the counts and history are reloaded
		if(requestCode == 1 && mailClientOpened){
			Log.i("mailClient", "dint open");
			finish();
			// Restarting with the same intent runs onCreate again, which re-reads the unsent count
			// and the history list.
			startActivity(getIntent());
		}
	}
	
	




	/**
	 * Binds each SentMails entry to a row showing its date and count, with a button that rebuilds
	 * and resends that batch's CSV.
	 */
	public class MyAdapter extends BaseAdapter{
		
		LayoutInflater inflater;
		private ArrayList<SentMails> mDisplayedValues;    
		 
	    public MyAdapter(Context context , ArrayList<SentMails> sentMails) {
	        mDisplayedValues = sentMails;
	        inflater = LayoutInflater.from(context);
	        
	    }
	 
	    @Override
	    public int getCount() {
	        return mDisplayedValues.size();
	    }
	 
	    @Override
	    public Object getItem(int position) {
	        // Returns the position itself rather than the SentMails object; nothing in this class
	        // calls getItem.
	        return position;
	    }
	 
	    @Override
	    public long getItemId(int position) {
	        return position;
	    }
	 
	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	        
	        final ViewHolder holder;
	        // Inflates a row and caches its views in a ViewHolder tag only on first use; recycled
	        // rows reuse the cached lookups.
	        if (convertView == null) {
	 
	            holder = new ViewHolder();
	            convertView = inflater.inflate(R.layout.email_member, parent, false);

	            holder.llContainer = (LinearLayout)convertView.findViewById(R.id.llContainer);
	            holder.date = (TextView) convertView.findViewById(R.id.date);
	            holder.num_obs = (TextView) convertView.findViewById(R.id.num_observation);
	            holder.favImage = (Button) convertView.findViewById(R.id.mail_sent);

	            convertView.setTag(holder);
	        } else {
	            holder = (ViewHolder) convertView.getTag();
	        }
	 
	        
	        // Even and odd positions get different grey backgrounds to stripe the list.
	        if (position%2 == 0) {
	            holder.llContainer.setBackgroundColor(Color.parseColor("#E4E4E6"));

	        } else {

	            holder.llContainer.setBackgroundColor(Color.parseColor("#F0F0F0"));    
	        }
	        

	        holder.date.setText((CharSequence) mDisplayedValues.get(position).getDate());
	        holder.num_obs.setText(mDisplayedValues.get(position).getNum() + " Observations");
	        // The listener is set again on every bind because a recycled row may have held another
	        // position; the captured final position picks the right entry.
	        holder.favImage.setOnClickListener(new View.OnClickListener() {
	            
	            @Override
	            public void onClick(View arg0) {
	            	if(isNetworkAvailable()){
	            		AlertDialog.Builder builder = new AlertDialog.Builder(EmailObservationActivity.this);
	        			builder.setMessage("Do you want to resend the file?");
	        			builder.setCancelable(false);
	        			builder.setPositiveButton("Yes",
	        			        new DialogInterface.OnClickListener() {
	        			            public void onClick(DialogInterface dialog, int arg1) {
	        			            	
	        			            	
	        							// The id range saved by addObservationHistory when this
	        							// batch was first sent; LastId is not touched on resend.
	        							int startId = mDisplayedValues.get(position).getStartId();
	        							int endId = mDisplayedValues.get(position).getEndId();
	        							
	        							Cursor cursor = db.getObservationHistoryResend(startId,endId);
	        							String data="";
	        							String month,time,location,role,full_text,rank,staff,moments,compliance,username,notes,contact,droplet,airbourne ,glove , gown ,sun , nmask ,remark;
	        							int no_compliance,no_opportunity;
	        							// An empty range writes a file with only the header line
	        							// and still sends it.
	        							if(cursor.moveToFirst()){
	        							while(!cursor.isAfterLast()){
	        	
	        								month = cursor.getString(cursor.getColumnIndex("month"));
	        								time  = cursor.getString(cursor.getColumnIndex("time"));
	        								location = cursor.getString(cursor.getColumnIndex("location"));
	        								role = cursor.getString(cursor.getColumnIndex("role"));
	        								full_text = cursor.getString(cursor.getColumnIndex("full_text"));
	        								rank = cursor.getString(cursor.getColumnIndex("rank"));
	        								staff = cursor.getString(cursor.getColumnIndex("staff"));
	        								moments = cursor.getString(cursor.getColumnIndex("moments"));
	        								compliance = cursor.getString(cursor.getColumnIndex("compliance"));
	        								
	        								no_compliance = cursor.getInt(cursor.getColumnIndex("no_compliance"));
	        								no_opportunity = cursor.getInt(cursor.getColumnIndex("no_opportunity"));
	        								
	        								username = cursor.getString(cursor.getColumnIndex("username"));
	        								notes = cursor.getString(cursor.getColumnIndex("notes")).replace("\"", "\"\"");
	        								contact = cursor.getString(cursor.getColumnIndex("contact"));
	        								droplet = cursor.getString(cursor.getColumnIndex("droplet"));
	        								airbourne = cursor.getString(cursor.getColumnIndex("airbourne"));
	        								glove = cursor.getString(cursor.getColumnIndex("glove"));
	        								gown = cursor.getString(cursor.getColumnIndex("gown"));
	        								sun = cursor.getString(cursor.getColumnIndex("sun"));
	        								nmask = cursor.getString(cursor.getColumnIndex("nmask"));
											remark = cursor.getString(cursor.getColumnIndex("remarks")).replace("\"", "\"\"");

	        								
	        								String dataString =  "\""  + month + "\",\"" + time +  
	        										"\",\"" + location + "\",\"" + role + "\",\""+full_text+ "\",\"" + rank +"\",\""+ staff +
	        										"\",\""+moments+"\",\""+compliance+"\",\""+no_compliance+"\",\""+no_opportunity+"\",\""+username+
	        										"\",\""+notes+"\",\""+contact+"\",\""+droplet+"\",\""+airbourne+"\",\""+glove+"\",\""+gown+"\",\""+sun+
	        										"\",\""+nmask+"\",\""+remark+"\"" + "\n";
	        							
	        								data = data.concat(dataString);
	        								cursor.moveToNext();
	        							}
	        							}
	        							cursor.close();
	        							
	        							String columnString =  "\"Month/Year\",\"Time\",\"Location\",\"Job Role\",\"Job role full text\",\"Rank\",\"Staff Category\",\"5 Moments\",\"Compliance\","
	        									+ "\"No of compliance\",\"No of Opportunity\",\"Device Name\",\"Note\",\"Contact\",\"Droplet\",\"Airborne\",\"Glove Compliance\","
	        									+ "\"Gown Compliance\",\"Sur mask Compliance\",\"N95 mask Compliance\",\"Remarks\"";
	        							
	        							data = columnString + "\n" + data;
	        							File file = null;
	        								// Same file path and write steps as sendFile, so a
	        								// resend overwrites the last exported Data.csv.
	        								File root = Environment.getExternalStorageDirectory();
	        								if (root.canWrite()) {
	        									File dir = new File(root.getAbsolutePath() + "/PersonData");
	        									dir.mkdirs();
	        									file = new File(dir, "Data.csv");
	        									FileOutputStream out = null;
	        									try{
	        										out = new FileOutputStream(file);
	        									} catch (FileNotFoundException e1) {
	        										e1.printStackTrace();
	        										Toast.makeText(EmailObservationActivity.this, "Could not write PersonData/Data.csv", Toast.LENGTH_LONG).show();
	        										return;
	        									}
	        									try {
	        										out.write(data.getBytes());
	        									} catch (IOException e) {
	        										e.printStackTrace();
	        									}
	        									try {
	        										out.close();
	        									} catch (IOException e) {
	        										e.printStackTrace();
	        									}
	        								}

	        								if (file == null) {
	        									Toast.makeText(EmailObservationActivity.this, "Could not write PersonData/Data.csv", Toast.LENGTH_LONG).show();
	        									return;
	        								}
	        								Uri u1 = Uri.fromFile(file);
	        							// The "Resend:" prefix on the subject is the only
	        							// difference in the mail from a first send.
	        							EmailObservationActivity.this.send(u1,"Resend:Data from CleanHands");
	        			            	
	        			            }
	        			        }); 
	        			builder.setNegativeButton("No",new DialogInterface.OnClickListener() {
	        			    public void onClick(DialogInterface dialog, int id) {
	        			        dialog.cancel();
	        			    }
	        			});
	        			AlertDialog alertDialog = builder.create();
	        			alertDialog.show();

	            	}
	            	else{
						AlertDialog.Builder builder = new AlertDialog.Builder(EmailObservationActivity.this);
						builder.setMessage("Please make sure you are connected to internet");
						builder.setCancelable(false);
						builder.setPositiveButton("Ok", 
						        new DialogInterface.OnClickListener() {
						            public void onClick(DialogInterface dialog, int arg1) {
						                dialog.cancel();
						            }
						        });
						AlertDialog alertDialog = builder.create();
						alertDialog.show();

	            	}
	            }
	        });
	       
	        
	       
	        return convertView;
	    }
	 
	    /**
	     * Caches the row's views so getView avoids repeated findViewById calls on recycled rows.
	     */
	    private class ViewHolder {
	        LinearLayout llContainer;
	        TextView date,num_obs ;
	        Button favImage;
	    }
	}
	/**
	 * Reads at most the first five rows of db.getObservationHistory, in the order the cursor
	 * returns them, into SentMails objects.
	 */
	public ArrayList<SentMails> getSentObservations(){
		ArrayList<SentMails> smArray = new ArrayList<SentMails>();
		Cursor cursor = db.getObservationHistory();
		int i=0;
		if(cursor.moveToFirst()){
			// The i<5 bound stops early even when more history exists; an empty cursor gives an
			// empty list and an empty ListView.
			while(!cursor.isAfterLast() && i<5){
				int num = cursor.getInt(cursor.getColumnIndex("num"));
				String time = cursor.getString(cursor.getColumnIndex("time"));
				int startID = cursor.getInt(cursor.getColumnIndex("startID"));
				int endID = cursor.getInt(cursor.getColumnIndex("endID"));
				
				// Moving forward before building the object is harmless because all four values
				// were already read from the current row.
				cursor.moveToNext();
				SentMails sm = new SentMails(num,time,startID,endID);
				smArray.add(sm);
				Log.i(time, "" + num);
				i++;
			}
		}
		cursor.close();
		return smArray;
	}
	
	
}
