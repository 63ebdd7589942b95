/*
 * Binds the hand hygiene moments to a two-level ExpandableListView and keeps every choice made in
 * it in shared in-memory state. Each group row is a moment button with a No/Wash/Rub segment and a
 * reset button, and its single child row holds the contact, droplet and airborne toggles, the
 * glove, gown, sun and n95 segments and a notes button. View listeners write each choice into two
 * parallel seven-slot lists per moment, held in HHCollections and the static answers map, and into
 * per-group arrays. Every bind reads those lists back to restore the widgets. The owning
 * RecordObservationActivity is told about changes through its static methods.
 */
package sutd.dev.handhygiene;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
     
	
	private Activity context;
    /**
     * Keyed by the entries of moments. Each list has seven slots: 0 contact, 1 droplet, 2
     * airborne, 3 glove, 4 gown, 5 sun, 6 n95. A slot holds "default", "0" or "1" for the toggles,
     * or a checked segment id as a decimal string. getChildView reads a slot back to restore a
     * widget, and the listeners write to it.
     */
    private Map<String, List<String>> HHCollections;
    private List<String> moments;
    /**
     * Keys into answers, matched to moments by index, so both lists must have the same order and
     * length.
     */
    private List<String> momentEmail;
    
    /**
     * One note per group, where "default" means no note; the notes button and checkIfSelected read
     * it.
     */
    String[] notes;
    /**
     * Static, so it is shared by every adapter, and the constructor replaces it. Each entry holds
     * "No", "Wash", "Rub" or "default", and the segment listener writes "" when the check is
     * cleared.
     */
    static String[] complience;
    int[] comp;
    /**
     * Static and rebuilt by each constructor. It has the same seven slots as HHCollections but
     * holds only "Yes" or "default", and checkIfSelected scans it.
     */
    private static Map<String, List<String>> answers;
    static int optionClicked = 0;
    SegmentedGroup segmentText;
    ArrayList<String> childList;
    /**
     * Set to 1 when a group's moment button is highlighted. It has five entries, as comp does, so
     * group positions must stay within 0 to 4.
     */
    int[] selected = new int[5];
    
    public ExpandableListAdapter(Activity context, List<String> moment,
            Map<String, List<String>> momentCollections, String []complience, String [] note, List<String> momentEmail) {
        this.context = context;
        this.HHCollections = momentCollections;
        this.complience = complience;
        this.moments = moment;
        this.momentEmail = momentEmail;
        this.notes = note;
        // createCollection iterates momentEmail, so it must run after that field is assigned.
        createCollection();
        createComplience();
        
    }

    /**
     * Swaps in the new notes array, then asks the activity to refresh so the notes button
     * backgrounds are redrawn.
     */
    public void updateNotes( String [] note ) {
        this.notes = note;
        RecordObservationActivity.refreshListView();
    }
    
    /**
     * 0 marks a moment with no compliance choice, as the activity reads it; comp holds the
     * checked segment id once one is chosen.
     */
    private void createComplience( ) {
    	 comp = new int[] {0,0,0,0,0};
    }
    
    public int [] getComplience( ) {
    	return comp;
    }
    
    public static String[] getComp() {
    	return complience;
    }
    
    public String []  getNotes( ) {
    	return notes;
    }
    
    /**
     * Gives each moment key its own seven-slot list of "default" values. Because loadChild makes a
     * new list each time, setting a slot for one moment never changes another moment's list. A
     * duplicate key replaces the earlier list.
     */
    private void createCollection() {
    	String[] ans = { "default", "default", "default", "default", "default", "default", "default"};
    	answers = new LinkedHashMap<String, List<String>>();
    	for(String moment: momentEmail) {
    		loadChild(ans);
            answers.put(moment, childList);
    	}
    }

    /**
     * Stores a fresh list in the childList field instead of returning it, and createCollection
     * reads that field straight after the call.
     */
    private void loadChild(String[] defaults) {
    	childList = new ArrayList<String>();
        for (String value : defaults)
            childList.add(value);
    }
 
    /**
     * Returns the whole seven-slot list of the group whatever childPosition is, since each group
     * has one child.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return HHCollections.get(moments.get(groupPosition));
    }
 
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
 
    public static Map<String, List<String>> getUpdatedMoments() {
    	return answers;
    }
    
    /**
     * Returns the live list, not a copy, so changes to it change HHCollections.
     */
    public List<String> getMomentData(int groupPosition) {
    	return HHCollections.get(moments.get(groupPosition));
    }
    
    
    /**
     * Inflates a new view on every call and ignores convertView, so all listeners are rebuilt
     * against the current state. Only childPosition 0 builds a view, and getChildrenCount never
     * asks for any other.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
       
    	getMomentData(groupPosition);
    	
    	final List<String> choice =  getMomentData(groupPosition);
    	
    	LayoutInflater inflater = context.getLayoutInflater();
    	View view = null;
        //where childPosition == 0 corresponds to the returned value of getChild()
        switch (childPosition) {
        case 0:
        	
        	view = inflater.inflate(R.layout.child_item, null);
        	final SegmentedGroup glove = (SegmentedGroup) view.findViewById(R.id.gloveSeg);
        	final SegmentedGroup gown = (SegmentedGroup) view.findViewById(R.id.gownSeg);
        	final SegmentedGroup n95 = (SegmentedGroup) view.findViewById(R.id.nSeg);
        	final SegmentedGroup sun = (SegmentedGroup) view.findViewById(R.id.sunSeg);
        	
        	
        	final Button gloveBtn = (Button) view.findViewById(R.id.gloveBtn);
        	final Button gownBtn = (Button) view.findViewById(R.id.gownBtn);
        	final Button sunBtn = (Button) view.findViewById(R.id.sunBtn);
        	final Button nBtn = (Button) view.findViewById(R.id.nBtn);
        	
        	
        	final ToggleButton contact = (ToggleButton) view.findViewById(R.id.contact);
        	
        	// When checked, shows the glove and gown segments with No preselected; those check
        	// calls can run the glove and gown listeners, which record the No ids in slots 3 and
        	// 4. When unchecked, slots 0, 3 and 4 go back to "default" in answers and to "0" in
        	// HHCollections.
        	contact.setOnClickListener(
        			new OnClickListener( ) {
        				
        				@Override
        				public void onClick(View v) {
        					boolean clicked = contact.isChecked();
        					String ans;
        					int chk;
        					List<String> child = answers.get(momentEmail.get(groupPosition));	
        					List<String> child1 = HHCollections.get(moments.get(groupPosition));	
        					if(clicked) {
        						ans = "Yes";
        						chk = 1;
        						gown.setVisibility(View.VISIBLE);
        						glove.setVisibility(View.VISIBLE);
        						glove.check(R.id.gloveNo);
        						gown.check(R.id.gownNo);
        						gownBtn.setVisibility(View.VISIBLE);
        						gloveBtn.setVisibility(View.VISIBLE);
        						child.set(0,ans);
        						child1.set(0, Integer.toString(chk));
	       					} else {
	       						ans = "default";
	       						chk = 0;
	       						child.set(3,ans);
	       						child.set(4, ans);
	       						child.set(0, ans);
	       						child1.set(3, Integer.toString(chk));
	       						child1.set(4, Integer.toString(chk));
	       						child1.set(0, Integer.toString(chk));
	       						gown.setVisibility(SegmentedGroup.INVISIBLE);
	       						glove.setVisibility(SegmentedGroup.INVISIBLE);
	       						gownBtn.setVisibility(View.INVISIBLE);
		         				gloveBtn.setVisibility(View.INVISIBLE);
	       					}
	       			}
	       		});

        	// Restore the saved contact precaution state
        	if( !choice.get(0).equals("default")) {
	        	// A stored "0" means unchecked and "1" means checked. setChecked does not run the
	        	// OnClickListener, so restoring writes nothing to the lists. A "default" slot
	        	// leaves the toggle as inflated.
	        	int i = Integer.parseInt(choice.get(0));
	       		if(i == 0) {
	       				contact.setChecked(false);
	       				glove.setVisibility(SegmentedGroup.INVISIBLE);
	        			gown.setVisibility(SegmentedGroup.INVISIBLE);
	        			gownBtn.setVisibility(View.INVISIBLE);
	        			gloveBtn.setVisibility(View.INVISIBLE);
	       		} else {
	       			gown.setVisibility(View.VISIBLE);
					glove.setVisibility(View.VISIBLE);
					gownBtn.setVisibility(View.VISIBLE);
					gloveBtn.setVisibility(View.VISIBLE);
	        	    contact.setChecked(true);
	       		}
        	}
		
        	final ToggleButton droplet = (ToggleButton) view.findViewById(R.id.droplet);
  	
        	// Same pattern as contact for slot 1, with the sun segment in slot 5. Slot 1 is
        	// written after the branch in both cases, as "Yes" and "1" or as "default" and "0".
        	droplet.setOnClickListener(
        			new OnClickListener( ) {
        				
        				@Override
        				public void onClick(View v) {
        					boolean clicked = droplet.isChecked();
        					String ans;
        					int chk = 0;
        					List<String> child = answers.get(momentEmail.get(groupPosition));	
        					List<String> child1 = HHCollections.get(moments.get(groupPosition));	
        					if(clicked) {
        						ans = "Yes";
        						chk = 1;
        						sun.setVisibility(View.VISIBLE);
        						sun.check(R.id.sunNo);
        						sunBtn.setVisibility(View.VISIBLE);
    
							   } else {
		       						ans = "default";
		       						sun.setVisibility(SegmentedGroup.INVISIBLE);
		       						sunBtn.setVisibility(View.INVISIBLE);
		       						child.set(5, ans);
		       						child1.set(5, Integer.toString(chk));
						   }
        					child.set(1, ans);
    						child1.set(1,Integer.toString(chk));
	       			}
	       		});

        	// Restore the saved droplet precaution state
        	if( !choice.get(1).equals("default")) {
	        	int i = Integer.parseInt(choice.get(1));
	       		if(i == 0) {
	       			sun.setVisibility(SegmentedGroup.INVISIBLE);
	        		sunBtn.setVisibility(View.INVISIBLE);
					droplet.setChecked(false);
	       		} else {
	       			sun.setVisibility(View.VISIBLE);
	        		sunBtn.setVisibility(View.VISIBLE);
	        	    droplet.setChecked(true);
	       		}
        	}
        	
        	
        	final ToggleButton airborne = (ToggleButton) view.findViewById(R.id.airborne);
      	
        	// Same pattern for slot 2, with the n95 segment in slot 6.
        	airborne.setOnClickListener(
        			new OnClickListener( ) {
        				
        				@Override
        				public void onClick(View v) {
        					boolean clicked = airborne.isChecked();
        					String ans;
        					int chk = 0;
        					List<String> child = answers.get(momentEmail.get(groupPosition));	
        					List<String> child1 = HHCollections.get(moments.get(groupPosition));	
        					if(clicked) {
        						ans = "Yes";
        						chk = 1;
        						n95.setVisibility(View.VISIBLE);
        						n95.check(R.id.nNo);
        						nBtn.setVisibility(View.VISIBLE);
        						
							   } else {
		       						ans = "default";
		       						n95.setVisibility(SegmentedGroup.INVISIBLE);
		       						nBtn.setVisibility(View.INVISIBLE);
		       						child.set(6,ans);
		       						child1.set(6, Integer.toString(chk));
						   }
        					child.set(2, ans);
    						child1.set(2, Integer.toString(chk));
	       			}
	       		});

        	// Restore the saved airborne precaution state
        	if( !choice.get(2).equals("default")) {
	        	int i = Integer.parseInt(choice.get(2));
	       		if(i == 0) {
	       			n95.setVisibility(SegmentedGroup.INVISIBLE);
	        		nBtn.setVisibility(View.INVISIBLE);
	        		airborne.setChecked(false);
	       		} else {
	       			n95.setVisibility(View.VISIBLE);
					nBtn.setVisibility(View.VISIBLE);
					airborne.setChecked(true);
	       		}
        	}

        	glove.setTintColor(Color.BLACK, Color.WHITE);
        	gown.setTintColor(Color.BLACK, Color.WHITE);
        	sun.setTintColor(Color.BLACK, Color.WHITE);
        	n95.setTintColor(Color.BLACK, Color.WHITE);
        	
        	// Maps gloveNo to "default" and gloveYes to "Yes", each with its own id. Any other id,
        	// such as -1 after a clear, gives "default" and 0. For example, choosing gloveYes sets
        	// answers slot 3 to "Yes" and HHCollections slot 3 to the decimal string of
        	// R.id.gloveYes.
        	glove.setOnCheckedChangeListener(
       				new RadioGroup.OnCheckedChangeListener()
       					{
       						   @Override
       						    public void onCheckedChanged(RadioGroup group, int checkedId) {
       						        String ans="default";
       						    	int cId=0;
       						        switch (checkedId) {
       						                case R.id.gloveNo:
       						                    ans = "default";
       						                    cId = R.id.gloveNo;
       						                    break;
       						                case R.id.gloveYes:
       						                    ans = "Yes";
       						                    cId = R.id.gloveYes;
       						                    break;
       						        }
	       						List<String> child = answers.get(momentEmail.get(groupPosition));	
	       						child.set(3, ans);
	       						List<String> child1 = HHCollections.get(moments.get(groupPosition));	
		       					child1.set(3, Integer.toString(cId));
	       					
       					}
       				}
       			);
        	
        	// A nonzero stored value is a segment id and is checked directly, while "0" or
        	// "default" selects No. The listener is already attached, so this check can write the
        	// chosen id back into both lists.
        	if( !choice.get(3).equals("default")) {
	        	int i = Integer.parseInt(choice.get(3));
	       		if(i == 0) {
	       				glove.check(R.id.gloveNo);
	       		} else {
	       			glove.check(i);
	       		}
        	} else {
        		glove.check(R.id.gloveNo);
        	}
        	
        	// Same mapping as the glove listener, for slot 4.
        	gown.setOnCheckedChangeListener(
       				new RadioGroup.OnCheckedChangeListener()
       					{
       						   @Override
       						    public void onCheckedChanged(RadioGroup group, int checkedId) {
       						        String ans="default";
       						    	int cId=0;
       						        switch (checkedId) {
       						                case R.id.gownNo:
       						                    ans = "default";
       						                    cId = R.id.gownNo;
       						                    break;
       						                case R.id.gownYes:
       						                    ans = "Yes";
       						                    cId = R.id.gownYes;
       						                    break;
       						        }
	       						List<String> child = answers.get(momentEmail.get(groupPosition));	
	       						child.set(4, ans);
	       						List<String> child1 = HHCollections.get(moments.get(groupPosition));	
		       					child1.set(4, Integer.toString(cId));
	       					
       					}
       				}
       			);
        	
        	// Restores slot 4 the same way as glove.
        	if( !choice.get(4).equals("default")) {
	        	int i = Integer.parseInt(choice.get(4));
	       		if(i == 0) {
	       				gown.check(R.id.gownNo);
	       		} else {
	       			gown.check(i);
	       		}
        	} else {
        		gown.check(R.id.gownNo);
        	}
        	
        	// Same mapping as the glove listener, for slot 5.
        	sun.setOnCheckedChangeListener(
       				new RadioGroup.OnCheckedChangeListener()
       					{
       						   @Override
       						    public void onCheckedChanged(RadioGroup group, int checkedId) {
       						        String ans="default";
       						    	int cId=0;
       						        switch (checkedId) {
       						                case R.id.sunNo:
       						                    ans = "default";
       						                    cId = R.id.sunNo;
       						                    break;
       						                case R.id.sunYes:
       						                    ans = "Yes";
       						                    cId = R.id.sunYes;
       						                    break;
       						        }
	       						List<String> child = answers.get(momentEmail.get(groupPosition));	
	       						child.set(5, ans);
	       						List<String> child1 = HHCollections.get(moments.get(groupPosition));	
		       					child1.set(5, Integer.toString(cId));
	       					
       					}
       				}
       			);
        	
        	// Restores slot 5 the same way as glove.
        	if( !choice.get(5).equals("default")) {
	        	int i = Integer.parseInt(choice.get(5));
	       		if(i == 0) {
	       				sun.check(R.id.sunNo);
	       		} else {
	       			sun.check(i);
	       		}
        	} else {
        		sun.check(R.id.sunNo);
        	}
        	
        	// Same mapping as the glove listener, for slot 6.
        	n95.setOnCheckedChangeListener(
       				new RadioGroup.OnCheckedChangeListener()
       					{
       						   @Override
       						    public void onCheckedChanged(RadioGroup group, int checkedId) {
       						        String ans="default";
       						    	int cId = 0;
       						        switch (checkedId) {
       						                case R.id.nNo:
       						                    ans = "default";
       						                    cId = R.id.nNo;
       						                    break;
       						                case R.id.nYes:
       						                    ans = "Yes";
       						                    cId = R.id.nYes;
       						                    break;
       						        }
	       						List<String> child = answers.get(momentEmail.get(groupPosition));	
	       						child.set(6, ans);
	       						List<String> child1 = HHCollections.get(moments.get(groupPosition));	
		       					child1.set(6, Integer.toString(cId));
	       					
       					}
       				}
       			);
        	
        	// Restores slot 6 the same way as glove.
        	if( !choice.get(6).equals("default")) {
	        	int i = Integer.parseInt(choice.get(6));
	       		if(i == 0) {
	       			n95.check(R.id.nNo);
	       		} else {
	       			n95.check(i);
	       		}
        	} else {
        		n95.check(R.id.nNo);
        	}
       
        	final Button notesButton = (Button) view.findViewById(R.id.notes);
 
        	notesButton.setOnClickListener(
        			new OnClickListener( ) {
        				
        				@Override
        				public void onClick(View v) {
        						// Opens the notes screen with the current note, or an empty string
        						// when the note is "default".
        						Intent intent = new Intent(context, NotesUpdatedActivity.class);
		          				String sel = "";
		            				if (!notes[groupPosition].equals("default")) {
		            					sel = notes[groupPosition];
		            				} 
		            				intent.putExtra("SELECTED",sel);
		            				// The request code encodes the group, for example group 3
		            				// gives 6, so the activity's result handler can tell which
		            				// moment's note came back.
		            				context.startActivityForResult(intent, 2* groupPosition);
		       			}
		       		});
        
        	// The notes icon shows whether this group already has a note.
        	if(!notes[groupPosition].equals("default")) {
        		notesButton.setBackgroundResource(R.drawable.notes_or);
        	} else {
        		notesButton.setBackgroundResource(R.drawable.ic_action);
        	}
        	break;
        default:
        	break;
        	
        	}
		return view;
    }
 
    @Override
    public int getChildrenCount(int groupPosition) {
    	// Each moment has exactly one child row, the precaution panel.
    	return 1;
    }
 
    @Override
    public Object getGroup(int groupPosition) {
        return moments.get(groupPosition);
    }
 
    @Override
    public int getGroupCount() {
        return moments.size();
    }
 
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which hasStableIds reports as stable.
        return groupPosition;
    }
 
    
    /*
     * groupPosition: index of the group
     * isExpanded: whether the group is currently expanded
     * convertView: recycled view for this group, may be null
     * parent: the ExpandableListView holding the group
     */
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded,
            View convertView, final ViewGroup parent) {
        // Reuses a recycled row when one is given, and replaces its listeners below so they act on
        // this groupPosition.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.group_item, null);
        }
        
        // Reassigned on every bind, so after binding the field refers to the last group bound.
        segmentText = (SegmentedGroup) convertView.findViewById(R.id.segmented);
        segmentText.setTintColor(Color.BLACK, Color.WHITE);
        segmentText.setOnCheckedChangeListener(
      				new RadioGroup.OnCheckedChangeListener()
      					{
      						   @Override
      						    public void onCheckedChanged(RadioGroup group, int checkedId) {
      						        String ans ="";
      						        int cId = 0;
      						        Log.i("Checked", Integer.toString(checkedId));
      						        // A real selection, meaning neither -1 from a clear nor 0,
      						        // tells the activity that an option was chosen.
      						        if(checkedId != -1 && checkedId != 0) {
      						        	int f = 1;
      						        	RecordObservationActivity.OptionsClicked(f);
      						        } 
      						        switch (checkedId) {
      						                case R.id.buttonNo:
      						                		ans = "No";
      						                		cId = R.id.buttonNo;
      						                        break;
      						                case R.id.buttonWash:
      						                    ans = "Wash";
      						                    cId = R.id.buttonWash;
      						                    break;
      						                case R.id.buttonRub:
      						                    ans = "Rub";
      						                    cId = R.id.buttonRub;
      						                    break;
      						        }
      						        // Ids other than the three buttons, such as -1 from
      						        // clearCheck, store "" and 0 here.
      						        complience[groupPosition] = ans;
      						        comp[groupPosition] = cId;
      						        
      					}
      				}
      			);
        
        // Restores the saved segment from comp whenever the group's compliance is anything but
        // "default".
        if(!complience[groupPosition].equals("default")) {
        	segmentText.check(comp[groupPosition]);
    	} else {
    		segmentText.clearCheck();
    	}
        
        // Keep this group's segment, the field points at the last bound group
        final SegmentedGroup segment = segmentText;
        final Button momentButton = (Button) convertView.findViewById(R.id.momentButton);
        final Button refreshButton = (Button) convertView.findViewById(R.id.refresh_btn);
        // Resets every choice for this moment. clearCheck runs the segment listener, which stores
        // "", so complience is set to "default" after that call; reversing the order would leave
        // "" behind.
        refreshButton.setOnClickListener(new OnClickListener( ) {
 			@Override
			public void onClick(View v) {
 				segment.clearCheck();
 				complience[groupPosition] = "default";
 				
 				List<String> child = answers.get(momentEmail.get(groupPosition));	
 				List<String> child1 = HHCollections.get(moments.get(groupPosition));	
				// Clears all seven slots in both lists so that the child panel and checkIfSelected
				// see no choices.
				child.set(0,"default");
				child1.set(0, "default");
				child.set(1, "default");
				child1.set(1, "default");
				child.set(2, "default");
				child1.set(2, "default");
				child.set(3, "default");
				child1.set(3, "default");
				child.set(4, "default");
				child1.set(4, "default");
				child.set(5, "default");
				child1.set(5, "default");
				child.set(6, "default");
				child1.set(6, "default");
				notes[groupPosition] = "default";
				momentButton.setBackgroundResource(R.drawable.light_green_btn);
				momentButton.setTextColor(Color.BLACK);
				selected[groupPosition] = 0;
				// Rebinds the rows so that the child panel reads the cleared values.
				RecordObservationActivity.refreshListView();
			}
 		});
        
        momentButton.setText(getGroup(groupPosition).toString());
        // isExpanded is the state captured at bind time. Collapsing rechecks the group's answers
        // and notes and stores the result in selected, so later binds keep the highlight.
        momentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            		if(isExpanded) {
            			((ExpandableListView)parent).collapseGroup(groupPosition);
            			int flag = checkIfSelected(groupPosition);
            			if(flag == 1) {
            				momentButton.setBackgroundResource(R.drawable.sel_btn);
            				momentButton.setTextColor(Color.WHITE);
            				selected[groupPosition] = 1;
            			}  if ( flag ==  0) {
            				momentButton.setBackgroundResource(R.drawable.light_green_btn);
            				momentButton.setTextColor(Color.BLACK);
            				selected[groupPosition] = 0;
            			}
            				
            		} else {
            			((ExpandableListView)parent).expandGroup(groupPosition, true);
            		}
            	}
        });
       
        // Redraws the highlight from selected, since recycled rows may carry another group's
        // style.
        if(selected[groupPosition] == 1) {
			momentButton.setBackgroundResource(R.drawable.sel_btn);
			momentButton.setTextColor(Color.WHITE);
		} else {
			momentButton.setBackgroundResource(R.drawable.light_green_btn);
			momentButton.setTextColor(Color.BLACK);
		}
        
        return convertView;
    }
 
    public boolean hasStableIds() {
        return true;
    }
 
    /**
     * Sets optionClicked to 1 when the activity reports at least one observation and to 0
     * otherwise, then passes it to the activity.
     */
    public void getStatusForConfirmation( ) {
    	int obs = RecordObservationActivity.checkIfObservationSelected();
    	if(obs > 0) {
    		optionClicked = 1;
    	} else {
    		optionClicked = 0;
    	}
    	RecordObservationActivity.OptionsClicked(optionClicked);
    }
    
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
  
    /**
     * Returns 1 if any of the seven answers is not "default" or if the group has a note, and 0
     * otherwise. For example, a moment where only gown is "Yes" in slot 4 returns 1.
     */
    private int checkIfSelected( int grpPos ) {
    	int flag =0;
    	List<String> ans = answers.get(momentEmail.get(grpPos));
    	for (int i =0; i< ans.size(); i++) {
    		if(!ans.get(i).equals("default")) {
    			Log.i(Integer.toString(i), ans.get(i));
    			flag = 1;
    			break;
    		} 
    	}
    	
    	// Notes count as a choice only when no answer slot does.
    	if(flag == 0 && !notes[grpPos].equals("default")) {
    		flag = 1;
    	}
    	
    	return flag;
    }
}
