/*
 * Shows a searchable list of names for one of three categories (Location, Job Role or Job Rank)
 * picked by the CATEGORY extra. The FROM extra switches between a pick mode and an editing mode.
 * Each onResume reloads the names from DatabaseHelper into mItemList, builds a fresh MyAdapter
 * over it and reapplies the search text. In pick mode a tapped row goes back to the caller as
 * SELECTED_ROLE. Otherwise a long press offers Edit, which opens a category-specific editor, and
 * Delete, which removes the row from the database and from both of the adapter's lists.
 */
package sutd.dev.handhygiene;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

public class LocationSetting extends Activity {
	/**
	 * Full list for the current category; the adapter's mOriginalValues is this same object, so
	 * rows added or removed here also change what the filter searches.
	 */
	private ArrayList<Location> mItemList = new ArrayList<Location>();
	private MyAdapter adapter1;
	private ListView lvProducts;
	private LinearLayout llContainer;
	private EditText etSearch;
	private String category, from;
	DatabaseHelper db;
	Button addButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location);

		// Both extras are read with no default, so the caller must supply CATEGORY and FROM.
		Bundle b = getIntent().getExtras();
		category = b.getString("CATEGORY");
		from = b.getString("FROM");
		db = new DatabaseHelper(this);
		setTitle(category);

		initialize();

		// adapter1 is first built in onResume, which the lifecycle runs before the user can type,
		// so each change refilters the current adapter by the whole field text.
		etSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				adapter1.getFilter().filter(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	private void initialize() {
		etSearch = (EditText) findViewById(R.id.etSearch);
		lvProducts = (ListView) findViewById(R.id.lvProducts);
		addButton = (Button) findViewById(R.id.addLocationButton);
		// 4 and 0 are View.INVISIBLE and View.VISIBLE; in pick mode the button stays hidden but
		// keeps its space.
		if(from.equals("SUB_ACTIVITY")){
			addButton.setVisibility(4);
		}
		else{
			addButton.setVisibility(0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each branch assigns a new list, so a new adapter never shares rows with an earlier one;
		// a category matching none of the three keeps the previous list.
		if (category.equals("Location")) {
			Cursor cursor = db.getAllLocations();

			mItemList = new ArrayList<Location>();
			ArrayList<Location> favList = new ArrayList<Location>();
			ArrayList<Location> nonFavList = new ArrayList<Location>();

			// Rows with favourite 1 and 0 are split, each part sorted with AlphabeticalOrder, then
			// joined favourites first; a row with any other value is dropped. A favourite "Ward B"
			// therefore comes before a non-favourite "Atrium".
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					String location = cursor.getString(cursor
							.getColumnIndex("location"));
					int fav = cursor.getInt(cursor.getColumnIndex("favourite"));
					Location loc = new Location(location, fav);
					if (fav == 1) {
						favList.add(loc);
					} else if (fav == 0) {
						nonFavList.add(loc);
					}
					cursor.moveToNext();
				}
			}
			cursor.close();
			Collections.sort(favList, new AlphabeticalOrder());
			Collections.sort(nonFavList, new AlphabeticalOrder());
			mItemList.addAll(favList);
			mItemList.addAll(nonFavList);

		} else if (category.equals("Job Role")) {
			Cursor cursor = db.getAllRoles();

			mItemList = new ArrayList<Location>();

			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					String role = cursor.getString(cursor.getColumnIndex("role"));
					// Roles and ranks carry no favourite flag, so 0 keeps the star hidden in
					// getView.
					int fav = 0;
					Location loc = new Location(role, fav);
					mItemList.add(loc);
					cursor.moveToNext();
				}
			}
			cursor.close();
			Collections.sort(mItemList, new AlphabeticalOrder());

		} else if (category.equals("Job Rank")) {
			Cursor cursor = db.getAllRanks();

			mItemList = new ArrayList<Location>();

			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					String rank = cursor.getString(cursor.getColumnIndex("rank"));
					int fav = 0;
					Location loc = new Location(rank, fav);
					mItemList.add(loc);
					cursor.moveToNext();
				}
			}
			cursor.close();
			Collections.sort(mItemList, new AlphabeticalOrder());
		}

		// Rebuilding on every resume is how rows changed while an editor was in front show up once
		// it returns.
		adapter1 = new MyAdapter(LocationSetting.this, mItemList);

		lvProducts.setAdapter(adapter1);
		// The search text may still be entered when an editor returns.
		adapter1.getFilter().filter(etSearch.getText().toString());

		if(from.equals("SUB_ACTIVITY")){
			lvProducts.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					view.setSelected(true);
					// Position indexes the shown list, which a search may have narrowed.
					String selectedItem = adapter1.mDisplayedValues.get(position).getLocation();
					try {
						Thread.sleep(600);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					Intent intent = new Intent();
					intent.putExtra("SELECTED_ROLE", selectedItem);
					setResult(RESULT_OK, intent);
					finish();

				}
				
			});
		}
		else{
			registerForContextMenu(lvProducts);
		}

	}

	/**
	 * Location and Job Rank names are typed into a dialog and stored only on Ok; Job Role opens
	 * JobRoleEditActivity instead, and its change appears through the onResume reload.
	 */
	public void onAddClicked(View v) {

		if (category.equals("Location") || category.equals("Job Rank")) {
			final EditText input = new EditText(this);
			new AlertDialog.Builder(this)
					.setTitle("Add")
					.setMessage("")
					.setView(input)
					.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									String value = input.getText().toString();
									if (category.equals("Location")) {
										db.addLocation(value, 0);
										db.addLocationRole(value, "");
										
									}
									
									if(category.equals("Job Rank")){
										db.addRank(value);
									}
									// The row is appended unsorted. With no search text it shows
									// at once, because the shown list is then mItemList itself;
									// onResume restores the sorted order later.
									Location loc = new Location(value, 0);
									mItemList.add(loc);
									adapter1.notifyDataSetChanged();
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							}).show();
		}
		
		if(category.equals("Job Role")){
			Intent i = new Intent(this, JobRoleEditActivity.class);
			i.putExtra("LIST_ITEM", "Add Job Role");
			startActivityForResult(i, 1);
		}

	}

	// Create the context menu
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		if (v.getId() == R.id.lvProducts) {

			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

			// info.position counts rows in the shown list, so the header is read from
			// mDisplayedValues.
			menu.setHeaderTitle(adapter1.mDisplayedValues.get(info.position)
					.getLocation());

			String[] menuItems = null;

			if (category.equals("Job Rank")) {
				menuItems = new String[] { "Edit", "Delete" };
			} else {
				menuItems = new String[] { "Edit", "Delete" };
			}

			// Item ids 0 and 1 equal the indexes into menuItems; onContextItemSelected rebuilds
			// the same array in the same order to turn an id back into Edit or Delete.
			for (int i = 0; i < menuItems.length; i++) {
				menu.add(Menu.NONE, i, i, menuItems[i]);
			}
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();

		int menuItemIndex = item.getItemId();

		String[] menuItems = null;

		if (category.equals("Job Rank")) {
			menuItems = new String[] { "Edit", "Delete" };
		} else {
			menuItems = new String[] { "Edit", "Delete" };
		}
		String menuItemName = menuItems[menuItemIndex];

		final String listItemName = adapter1.mDisplayedValues.get(info.position)
				.getLocation();

		// Each editor gets the name as LIST_ITEM with request code 1; the Location editor also
		// gets the favourite flag as FAV.
		if (menuItemName.equals("Edit")) {
			if(category.equals("Location")){
				Intent i = new Intent(this, EditActivity.class);
				i.putExtra("CATEGORY", category);
				i.putExtra("LIST_ITEM", listItemName);
				i.putExtra("FAV", adapter1.mDisplayedValues.get(info.position).getFav());
				startActivityForResult(i, 1);
			}
			if(category.equals("Job Role")){
				Intent i = new Intent(this, JobRoleEditActivity.class);
				i.putExtra("LIST_ITEM", listItemName);
				startActivityForResult(i, 1);
			}
			if(category.equals("Job Rank")){
				Intent i = new Intent(this, RankEditActivity.class);
				i.putExtra("LIST_ITEM", listItemName);
				startActivityForResult(i, 1);
			}

		}

		if (menuItemName.equals("Delete")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					LocationSetting.this);
			builder.setMessage("Do you want to Delete?");
			builder.setCancelable(false);

			// dialog yes button click, delete
			builder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// listItemName and info were captured when the menu item was chosen,
							// so the row deleted is the one that was long-pressed even while the
							// dialog waits.
							if (category.equals("Location")) {
								db.deleteLocation(listItemName);
							}
							
							if(category.equals("Job Role")){
								db.deleteRole(listItemName);
							}
							
							if(category.equals("Job Rank")){
								db.deleteRank(listItemName);
							}
							// Removes the tapped row from the shown list and, when a search has
							// narrowed it, from the full list too.
							mItemList.remove(adapter1.mDisplayedValues.remove(info.position));
							adapter1.notifyDataSetChanged();
							dialog.cancel();
						}
					});

			// dialog no button click
			builder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});

			AlertDialog alertDialog = builder.create();

			alertDialog.show();
		}

		return true;
	}

	// Adapter class.
	public class MyAdapter extends BaseAdapter implements Filterable {
		LayoutInflater inflater;
		/**
		 * Both lists start as the caller's list object; filtering replaces only mDisplayedValues,
		 * so getCount, getView and the activity's position lookups follow the filtered view.
		 */
		private ArrayList<Location> mOriginalValues; // Original Values
		private ArrayList<Location> mDisplayedValues; // Values to be displayed

		@Override
		public int getCount() {
			return mDisplayedValues.size();
		}

		public MyAdapter(Context context, ArrayList<Location> itemList) {
			this.mOriginalValues = itemList;
			this.mDisplayedValues = itemList;
			inflater = LayoutInflater.from(context);

		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// A row is inflated, and its child views cached in a ViewHolder tag, only when no
			// recycled convertView is offered.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.list_member, parent,
						false);

				holder.llContainer = (LinearLayout) convertView
						.findViewById(R.id.llContainer);

				holder.tvName = (TextView) convertView.findViewById(R.id.name);

				holder.favImage = (ImageView) convertView
						.findViewById(R.id.favImage);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Shading is set on every bind because a recycled row keeps the colour of its old
			// position: even positions get light grey and odd ones the other fixed colour.
			if (position % 2 == 0) {
				holder.llContainer.setBackgroundColor(Color.LTGRAY);
			} else {
				holder.llContainer.setBackgroundColor(Color
						.parseColor("#F0F0F0"));
			}

			holder.tvName.setText(mDisplayedValues.get(position).getLocation());

			if (mDisplayedValues.get(position).getFav() == 1) {
				holder.favImage.setVisibility(View.VISIBLE);
			} else {
				holder.favImage.setVisibility(View.INVISIBLE);
			}

			return convertView;
		}

		@Override
		public Filter getFilter() {

			// A new Filter is made on each getFilter call; the framework runs performFiltering off
			// the UI thread and publishResults on it.
			Filter filter = new Filter() {

				// inform the adapter about the new filtered list
				@SuppressWarnings("unchecked")
				@Override
				protected void publishResults(CharSequence constraint,
						Filter.FilterResults results) {
					// Only the reference to the shown list changes here; mOriginalValues is never
					// altered by filtering.
					mDisplayedValues = (ArrayList<Location>) results.values;
					notifyDataSetChanged();
				}

				@Override
				protected FilterResults performFiltering(
						CharSequence constraint) {
					FilterResults results = new FilterResults(); 
																	
					ArrayList<Location> FilteredArrList = new ArrayList<Location>();

					if (mOriginalValues == null) {
						mOriginalValues = new ArrayList<Location>(
								mDisplayedValues); 
					}

					// Empty text yields mOriginalValues itself, not a copy, so afterwards the
					// shown list and mItemList are again one object.
					if (constraint == null || constraint.length() == 0) {

						results.count = mOriginalValues.size();
						results.values = mOriginalValues;
					} else {
						// Matching is a lower-cased prefix test on the name: with the text "wa",
						// "Ward 3" matches but "Isolation Ward" does not.
						constraint = constraint.toString().toLowerCase();
						for (int i = 0; i < mOriginalValues.size(); i++) {
							String data = mOriginalValues.get(i).getLocation();
							if (data.toLowerCase().startsWith(
									constraint.toString())) {
								FilteredArrList.add(mOriginalValues.get(i));
							}
						}

						results.count = FilteredArrList.size();
						results.values = FilteredArrList;
					}
					return results;
				}
			};
			return filter;
		}

		private class ViewHolder {
			TextView tvName;
			TextView tvPrice;
			ImageView favImage;
			LinearLayout llContainer;
		}
	}
}
