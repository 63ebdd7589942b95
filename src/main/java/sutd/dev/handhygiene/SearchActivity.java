/*
 * Loads every job role from the database once, sorts them, and shows them in a list that
 * re-filters by case-insensitive prefix on each keystroke. A new adapter is built for every
 * filter. The click handler reads the tapped role from whichever adapter is current, so positions
 * match what is on screen.
 */
package sutd.dev.handhygiene;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the job roles, narrowed to those starting with the typed text, and returns the tapped one
 * as the "ROLE" extra.
 */
public class SearchActivity extends Activity {
	ArrayList<String> roles = new ArrayList<String>();
	AlternatingRowColorAdapter adapter;
	ListView searchList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		setTitle("Search Job Role");

		Cursor cursor = new DatabaseHelper(this).getAllRoles();
		if (cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				roles.add(cursor.getString(cursor.getColumnIndex("role")));
				cursor.moveToNext();
			}
		}
		cursor.close();
		// String order puts upper-case letters before lower-case ones, so roles such as PSY and PT
		// come before Phlebo.
		Collections.sort(roles);

		searchList = (ListView) findViewById(R.id.search_list);
		showRoles("");
		searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("ROLE", adapter.getItem(position));
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		EditText search = (EditText) findViewById(R.id.etSearch);
		search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The typed text is lower-cased here and each role is lower-cased in showRoles, so
				// typing p matches Porter and PT alike.
				showRoles(s.toString().toLowerCase());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void showRoles(String prefix) {
		ArrayList<String> shown = new ArrayList<String>();
		for (String role : roles) {
			// The empty prefix matches every role, which is how the full list first appears.
			if (role.toLowerCase().startsWith(prefix)) {
				shown.add(role);
			}
		}
		adapter = new AlternatingRowColorAdapter(this, shown.toArray(new String[0]));
		searchList.setAdapter(adapter);
	}
}
