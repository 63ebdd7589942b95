/*
 * Tapping the contact, droplet or airborne precaution buttons sets flags that decide which
 * protective items this screen offers. Each tap highlights its button, sets its flag and calls
 * findOptions. findOptions maps the flag combination to up to three labels, writes them onto the
 * three option buttons and rebuilds the CustomList over the labels in web. Option buttons turn
 * green on tap and red on long press; refresh_options turns them blue again, while refreshBtn also
 * clears every flag and hides all options.
 */
package sutd.dev.handhygiene;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

public class MainActivity extends Activity implements RadioGroup.OnCheckedChangeListener  {
	/**
	 * Row labels handed to CustomList, together with the three flags, each time findOptions
	 * rebuilds the list.
	 */
	String[] web = {"Before Contact","After Contact","Environment","Procedure","Fluid"};
	CustomList adapter;
	ListView list;
	private RadioButton buttonNo, buttonWash, buttonRub;
	ArrayList<String> options = new ArrayList<String>();
	private Button contactBtn, dropletBtn, airborneBtn, refreshBtn, refresh_hh;
	private TextView hhOpportunity;
	/**
	 * Precaution flags shared by the click handlers and findOptions; all start false, and a second
	 * tap leaves a flag set, since only refreshBtn clears them.
	 */
	boolean contact, airborne, droplet;
	private SegmentedRadioGroup segmentText;
	private Button gloveBtn, gownBtn, respBtn, refresh_options;
	private TableRow optionTableRow;
	private ArrayList<Integer> optionsState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mod);
		
		contact = false;
		airborne = false;
		droplet = false;
	
		segmentText = (SegmentedRadioGroup) findViewById(R.id.segment_main);
		segmentText.setOnCheckedChangeListener(this);
		buttonNo = (RadioButton) findViewById(R.id.buttonNo);
		buttonWash = (RadioButton) findViewById(R.id.buttonWash);
		buttonRub = (RadioButton) findViewById(R.id.buttonRub);
		
		contactBtn = (Button) findViewById(R.id.contact_button);
		dropletBtn = (Button) findViewById(R.id.droplet_button);
		airborneBtn = (Button) findViewById(R.id.airborne_button);
		
		
		contactBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				contactBtn.setBackgroundResource(R.drawable.on_click_btn);
				contact=true;
				findOptions(contact, droplet, airborne);
				refresh_options.setVisibility(View.VISIBLE);
			}
			
		});

		dropletBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				dropletBtn.setBackgroundResource(R.drawable.on_click_btn);
				droplet=true;
				findOptions(contact, droplet, airborne);
				refresh_options.setVisibility(View.VISIBLE);
			}
			
		});

		airborneBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				airborneBtn.setBackgroundResource(R.drawable.on_click_btn);
				airborne=true;
				findOptions(contact, droplet, airborne);
				refresh_options.setVisibility(View.VISIBLE);
			}
			
		});

		// Resets the screen: with all flags cleared, findOptions finds no options and hides every
		// option button.
		refreshBtn = (Button) findViewById(R.id.refresh_button);
		refreshBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				airborneBtn.setBackgroundResource(R.drawable.not_clicked_btn);
				airborne=false;
				dropletBtn.setBackgroundResource(R.drawable.not_clicked_btn);
				droplet=false;
				contactBtn.setBackgroundResource(R.drawable.not_clicked_btn);
				contact=false;
				gloveBtn.setBackgroundResource(R.drawable.blue_btn);
				gownBtn.setBackgroundResource(R.drawable.blue_btn);
				respBtn.setBackgroundResource(R.drawable.blue_btn);
				refresh_options.setVisibility(View.INVISIBLE);
				findOptions(contact, droplet, airborne);
			}
			
		});
		
		// The option buttons and refresh_options are looked up only after the precaution listeners
		// are set; those listeners use them only when clicked, by which time onCreate has
		// finished.
		optionTableRow = (TableRow) findViewById(R.id.options);
		
		hhOpportunity = (TextView) findViewById(R.id.hh_opportunity);
		
		gloveBtn = (Button) findViewById(R.id.first_button);
		gownBtn = (Button) findViewById(R.id.second_button);
		respBtn = (Button) findViewById(R.id.third_button);
		list = (ListView) findViewById(R.id.list);
		refresh_options = (Button) findViewById(R.id.refresh_options_button);
		refresh_options.setVisibility(View.INVISIBLE);
		
		refresh_options.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				gloveBtn.setBackgroundResource(R.drawable.blue_btn);
				gownBtn.setBackgroundResource(R.drawable.blue_btn);
				respBtn.setBackgroundResource(R.drawable.blue_btn);
				
			}
			
		});
		
		// A tap turns an option green and a long press red; each onLongClick returns true, so the
		// press is consumed and no click follows to turn it green.
		gloveBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				gloveBtn.setBackgroundResource(R.drawable.green_btn);
			}
			
		});
		
		gownBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				gownBtn.setBackgroundResource(R.drawable.green_btn);
			}
			
		});
		
		respBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				respBtn.setBackgroundResource(R.drawable.green_btn);
			}
			
		});
		
		gloveBtn.setOnLongClickListener(new View.OnLongClickListener(){

			@Override
			public boolean onLongClick(View v) {
				gloveBtn.setBackgroundResource(R.drawable.red_button);
				return true;
			}
			
		});
		
		gownBtn.setOnLongClickListener(new View.OnLongClickListener(){

			@Override
			public boolean onLongClick(View v) {
				gownBtn.setBackgroundResource(R.drawable.red_button);
				return true;
			}
			
		});
		
		respBtn.setOnLongClickListener(new View.OnLongClickListener(){

			@Override
			public boolean onLongClick(View v) {
				respBtn.setBackgroundResource(R.drawable.red_button);
				return true;
			}
			
		});
		
		// Runs with all flags false, so the option buttons start hidden; it must come after the
		// buttons and the list are found.
		findOptions(contact, droplet, airborne);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

	}
	
	/**
	 * The parameters shadow the fields of the same name; a new options list is built on every
	 * call.
	 */
	public void findOptions(boolean contact, boolean droplet, boolean airborne) {
		options = new ArrayList<String>();
		
		// Worked cases: contact and droplet give Glove, Gown, Mask; contact and airborne give
		// Glove, Gown, Resp; droplet and airborne give only Resp; no flag set gives nothing.
		if(contact && !droplet && !airborne){
			options.add("Glove");
			options.add("Gown");
		} else if(!contact && droplet && !airborne){
			options.add("Mask");
		} else if(!contact && !droplet && airborne){
			options.add("Resp");
		} else if(contact && droplet && !airborne){
			options.add("Glove");
			options.add("Gown");
			options.add("Mask");
		} else if (!contact && droplet && airborne){
			options.add("Resp");
		} else if(contact && !droplet && airborne){
			options.add("Glove");
			options.add("Gown");
			options.add("Resp");
		} else if(contact && droplet && airborne){
			options.add("Glove");
			options.add("Gown");
			options.add("Resp");
		}
		
		int i = options.size();
		Log.i("size",i+"");
		
		// Labels fill the buttons in order whatever their names, so droplet alone puts Mask on
		// gloveBtn; buttons beyond the count are hidden, and colours from earlier taps are left
		// unchanged.
		switch(i) {
		case 0: 
			gloveBtn.setVisibility(View.INVISIBLE);
			gownBtn.setVisibility(View.INVISIBLE);
			respBtn.setVisibility(View.INVISIBLE);
			
			break;
		case 1:
			gloveBtn.setVisibility(View.VISIBLE);
			gloveBtn.setText(options.get(0));
			gownBtn.setVisibility(View.INVISIBLE);
			respBtn.setVisibility(View.INVISIBLE);
			break;
		case 2:
			gloveBtn.setVisibility(View.VISIBLE);
			gloveBtn.setText(options.get(0));
			gownBtn.setText(options.get(1));
			gownBtn.setVisibility(View.VISIBLE);
			respBtn.setVisibility(View.INVISIBLE);
			break;
		case 3:
			gloveBtn.setVisibility(View.VISIBLE);
			gloveBtn.setText(options.get(0));
			gownBtn.setText(options.get(1));
			gownBtn.setVisibility(View.VISIBLE);
			respBtn.setVisibility(View.VISIBLE);
			respBtn.setText(options.get(2));
			break;
		
		}
		// The list's rows offer the same options as the screen's own buttons.
		adapter = new CustomList(this, web, contact, droplet, airborne);
		list.setAdapter(adapter);
		
	}

}
