/*
 * Shows one location's name, favourite star and role list, and writes each change straight to the
 * database. The item name and favourite flag come from the launching intent. Adding a role starts
 * LocationSetting for a result, and onActivityResult stores the role it sends back. Tapping a role
 * asks before deleting it. After every add or delete, loadRoles rebuilds the list from the
 * database. getLayout, getRoles, addRole and deleteRole are the package-level hooks a subclass
 * overrides to edit roles of a different owner.
 */
package sutd.dev.handhygiene;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Edits a location ("LIST_ITEM"): its favourite flag ("FAV") and the job roles offered there.
 * A role is added through LocationSetting's picker and removed by tapping it.
 */
public class EditActivity extends Activity {
	DatabaseHelper db = new DatabaseHelper(this);
	String item;
	int fav;
	Button starButton;
	ListView roleList;
	ArrayList<String> roles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayout());
		// The launching intent must carry extras. LIST_ITEM names the row that every database call
		// below is keyed on.
		item = getIntent().getExtras().getString("LIST_ITEM");
		fav = getIntent().getExtras().getInt("FAV");
		setTitle(item);
		((TextView) findViewById(R.id.name)).setText(item);

		starButton = (Button) findViewById(R.id.starButton);
		// A layout without starButton skips the favourite toggle entirely.
		if (starButton != null) {
			showStar();
			starButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Flips 0 to 1 and 1 to 0. The new value is saved at once, then the star image
					// is redrawn to match it.
					fav = 1 - fav;
					db.editLocation(item, fav);
					showStar();
				}
			});
		}

		findViewById(R.id.addButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(EditActivity.this, LocationSetting.class);
				i.putExtra("CATEGORY", "Job Role");
				// Request code 1 is what onActivityResult matches before it accepts the picked
				// role.
				i.putExtra("FROM", "SUB_ACTIVITY");
				startActivityForResult(i, 1);
			}
		});

		roleList = (ListView) findViewById(R.id.addJobRoleList);
		roleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Captured as final so the dialog callback deletes the role that was tapped, even
				// if the list is rebuilt before Yes is pressed.
				final String role = roles.get(position);
				new AlertDialog.Builder(EditActivity.this)
						.setMessage("Do you want to remove " + role + "?")
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								deleteRole(role);
								// Reloads from the database rather than editing the in-memory
								// list, so the screen mirrors what is stored.
								loadRoles();
							}
						})
						.setNegativeButton("No", null).show();
			}
		});
		loadRoles();
	}

	private void showStar() {
		starButton.setBackgroundResource(fav == 1 ? R.drawable.star_fav : R.drawable.star_ns);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results and other request codes are ignored. The picked role arrives as the
		// SELECTED_ROLE extra.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			addRole(data.getStringExtra("SELECTED_ROLE"));
			loadRoles();
		}
	}

	private void loadRoles() {
		// A fresh list on every load, so deleted roles disappear and reloads don't pile up
		// duplicates.
		roles = new ArrayList<String>();
		Cursor cursor = getRoles();
		if (cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				String role = cursor.getString(cursor.getColumnIndex("role"));
				// A new location is stored with an empty role, which is no role to show.
				if (role.length() > 0) {
					roles.add(role);
				}
				cursor.moveToNext();
			}
		}
		cursor.close();
		roleList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, roles));
	}

	int getLayout() {
		return R.layout.edit_loc;
	}

	Cursor getRoles() {
		return db.getLocRole(item);
	}

	void addRole(String role) {
		db.addLocationRole(item, role);
	}

	void deleteRole(String role) {
		db.deleteLocRole(item, role);
	}
}
