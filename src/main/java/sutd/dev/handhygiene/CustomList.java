/*
 * Adapter that builds list rows, each showing its string from web, a segmented radio group with a
 * clear button, and up to three option buttons labelled from the contact, droplet and airborne
 * flags. Taps and long presses on the option buttons write per-row values into the shared
 * optionsState list, and findState repaints the three buttons from those values. optionsState
 * outlives the rows, so a rebuilt row gets back its recorded colors, while the other view fields
 * are overwritten on each getView and refer to the most recently built row. getView pads
 * optionsState to 15 slots before the first findState call.
 */
package sutd.dev.handhygiene;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomList extends ArrayAdapter<String> implements RadioGroup.OnCheckedChangeListener {
	private final Activity context;
	private final String[] web;
	/**
	 * This field and the view fields below are reassigned on every getView, so after several rows
	 * they hold the last row's views.
	 */
	private TextView hhOpportunity;
	private Button refresh_hh;
	private Button refresh_options;
	private TableRow optionTableRow;
	private ArrayList<String> options;
	/**
	 * Flat state list with three slots per row: slot position*3+i holds button i (glove, gown,
	 * resp) as 0 unmarked, 1 tapped, 2 long pressed; row 2's resp slot is 2*3+2 = 8.
	 */
	private ArrayList<Integer> optionsState;
	boolean contact;
	boolean droplet;
	boolean airborne;
	/**
	 * Holds only the last inflated row's group, which is what onCheckedChanged compares against.
	 */
	private SegmentedRadioGroup segmentText;

	public CustomList(Activity context, String[] web, boolean contact, boolean droplet, boolean airborne) {
		super(context, R.layout.list_item, web);
		this.context = context;
		this.web = web;
		this.contact = contact;
		this.droplet = droplet;
		this.airborne = airborne;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.list_item, null, true);
		segmentText = (SegmentedRadioGroup) rowView.findViewById(R.id.segment_main);
		segmentText.setOnCheckedChangeListener(this);
		// Final copy captured by the clear listener, because the segmentText field moves on to
		// later rows.
		final SegmentedRadioGroup segment = segmentText;
		// The state list is made once and kept, so a redrawn row shows its recorded states.
		if (optionsState == null) optionsState = new ArrayList<Integer>();
		optionTableRow = (TableRow) rowView.findViewById(R.id.options);
		hhOpportunity = (TextView) rowView.findViewById(R.id.hh_opportunity);
		hhOpportunity.setText(web[position]);
		final Button gloveBtn = (Button) rowView.findViewById(R.id.first_button);
		final Button gownBtn = (Button) rowView.findViewById(R.id.second_button);
		final Button respBtn = (Button) rowView.findViewById(R.id.third_button);
		refresh_hh = (Button) rowView.findViewById(R.id.refresh_hh_performed_button);
		refresh_options = (Button) rowView.findViewById(R.id.refresh_options_button);
		refresh_hh.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					segment.clearCheck();
				}
		});
		refresh_options.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gloveBtn.setBackgroundResource(R.drawable.blue_btn);
				gownBtn.setBackgroundResource(R.drawable.blue_btn);
				respBtn.setBackgroundResource(R.drawable.blue_btn);
				for (int i = 0 ; i < 3 ; i++){
					// Zeroes this row's three slots, e.g. row 1 clears slots 3, 4 and 5, and
					// findState then paints all three blue.
					optionsState.set((position*3)+i, 0);
				}
				findState(position, gloveBtn, gownBtn, respBtn);
			}
		});
		gloveBtn.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A tap stores 1 in this row's first slot, which findState turns green.
				optionsState.set(position*3, 1);
				findState(position, gloveBtn, gownBtn, respBtn);
			}
		});
		gownBtn.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View view) {
				optionsState.set((position*3)+1, 1);
				findState(position, gloveBtn, gownBtn, respBtn);
				gownBtn.setBackgroundResource(R.drawable.green_btn);	
			}
		});		

		respBtn.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View view) {
				optionsState.set((position*3)+2, 1);
				findState(position, gloveBtn, gownBtn, respBtn);
				respBtn.setBackgroundResource(R.drawable.green_btn);
			}
		});
		
		respBtn.setOnLongClickListener(new Button.OnLongClickListener() {			
			@Override
			public boolean onLongClick(View arg0) {
				// Long press marks state 2; returning true stops the click listener from also
				// running and setting state 1.
				optionsState.set((position*3)+2, 2);
				respBtn.setBackgroundResource(R.drawable.red_button);
				findState(position, gloveBtn, gownBtn, respBtn);
				return true;
			}
		});

		// Rebuilt per row so labels from earlier rows do not pile up.
		options = new ArrayList<String>();
		findOptions(contact, droplet, airborne, gloveBtn, gownBtn, respBtn);
		// Pads with zeros up to 15 slots, covering rows 0 to 4; only the first call adds anything.
		// It must run before findState, which reads slots by index.
		for (int i = optionsState.size() ; i < 15; i++){
			optionsState.add(0);
		}
		findState(position, gloveBtn, gownBtn, respBtn);
		return rowView;
	}

	//searching and composing the list of visible options
	public void findOptions(boolean contact, boolean droplet, boolean airborne, Button gloveBtn, Button gownBtn, Button respBtn){
		// Each flag combination maps to a label set; all three false matches no branch and leaves
		// options empty. Droplet with airborne yields only Resp, and all three yield Glove, Gown,
		// Resp without Mask.
		if (contact == true && droplet == false && airborne == false){
			options.add("Glove");
			options.add("Gown");
		}
		else if (contact == false && droplet == true && airborne == false){
			options.add("Mask");
		}
		else if (contact == false && droplet == false && airborne == true){
			options.add("Resp");
		}
		else if (contact == true && droplet == true && airborne == false){
			options.add("Glove");
			options.add("Gown");
			options.add("Mask");
		}
		else if (contact == false && droplet == true && airborne == true){
			options.add("Resp");
		}
		else if (contact == true && droplet == false && airborne == true){
			options.add("Glove");
			options.add("Gown");
			options.add("Resp");
		}
		else if (contact == true && droplet == true && airborne == true){
			options.add("Glove");
			options.add("Gown");
			options.add("Resp");
		}

		// Logs the label count under the "size" tag.
		int size = options.size();

		Log.i("size", size+"");

		// The label count decides how many buttons show, filled left to right: droplet alone gives
		// size 1, so the first button reads "Mask" and the other two are hidden.
		switch (size){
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
	}


	/**
	 * Reads the three states for this row and applies a background to each button: blue_btn when
	 * unmarked, green_btn when tapped, red_button when long pressed.
	 */
	public void findState(int position, Button gloveBtn, Button gownBtn, Button respBtn){
		// Paints all three buttons even when some are hidden; a stored value outside 0 to 2 leaves
		// the blue default.
		for (int i = 0 ; i < 3 ; i++){
			int state = optionsState.get((position*3)+i);
			int default_state = R.drawable.blue_btn;
			switch (state){
				case 0: 
					default_state = R.drawable.blue_btn;
					break;
				case 1:
					default_state = R.drawable.green_btn;
					break;
				case 2:
					default_state = R.drawable.red_button;
					break;
			}
			if (i == 0)
				gloveBtn.setBackgroundResource(default_state);
			if (i == 1)
				gownBtn.setBackgroundResource(default_state);
			if (i == 2)
				respBtn.setBackgroundResource(default_state);
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only the most recently built row's group matches here, because segmentText is
		// overwritten per row.
		if (group == segmentText){
			 switch (checkedId) {
		      case R.id.buttonNo:
		         break;

		      case R.id.buttonWash:
		         break;
		   }
		}		
	}
}
