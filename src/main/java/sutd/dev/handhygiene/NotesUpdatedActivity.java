/*
 * Lists every stored note, ticks the one whose text equals the SELECTED extra, and hands a note
 * back to the caller as the NOTES result. Tapping a row returns that note. Back returns the
 * selected text as it stands. Adding, editing and deleting go straight to DatabaseHelper and are
 * followed by loadNotes, which rebuilds the whole list from the database. Notes are matched by
 * their text, so when the selected note is edited, the selection follows it to the new text.
 */
package sutd.dev.handhygiene;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the notes with the "SELECTED" one ticked; a tapped note is returned as the "NOTES" extra.
 * Notes are added with the button and edited or deleted through the context menu.
 */
public class NotesUpdatedActivity extends Activity {
	DatabaseHelper db = new DatabaseHelper(this);
	ArrayList<Notes> notes;
	ListView notesList;
	/**
	 * The text of the ticked note. When the caller passes no SELECTED extra, no row is ticked.
	 */
	String selected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notes);
		setTitle("Notes");
		selected = getIntent().getStringExtra("SELECTED");
		notesList = (ListView) findViewById(R.id.notes_list);
		notesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				returnNote(notes.get(position).getNote());
			}
		});
		// Enables the long-press Edit and Delete menu on the rows.
		registerForContextMenu(notesList);
		loadNotes();
	}

	private void loadNotes() {
		notes = new ArrayList<Notes>();
		Cursor cursor = db.getAllNotess();
		if (cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				String note = cursor.getString(cursor.getColumnIndex("note"));
				// Selection is by text equality, so two notes with the same text would both be
				// ticked.
				notes.add(new Notes(note, note.equals(selected)));
				cursor.moveToNext();
			}
		}
		cursor.close();
		// Rows reuse convertView when one is given, so getView must set both the text and the
		// checkbox on every call. Otherwise a recycled row would keep a stale tick.
		notesList.setAdapter(new ArrayAdapter<Notes>(this, R.layout.notes_child, notes) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.notes_child, parent, false);
				}
				((TextView) convertView.findViewById(R.id.notesText)).setText(notes.get(position).getNote());
				((CheckBox) convertView.findViewById(R.id.checkBox1)).setChecked(notes.get(position).getSelected());
				return convertView;
			}
		});
	}

	private void returnNote(String note) {
		Intent intent = new Intent();
		intent.putExtra("NOTES", note);
		// RESULT_OK is also sent when leaving with Back, so the caller always receives a NOTES
		// value.
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Leaving without a tap keeps the note the moment already had.
	 */
	@Override
	public void onBackPressed() {
		returnNote(selected);
	}

	public void onAddClicked(View v) {
		showNoteDialog(null);
	}

	/**
	 * Asks for the text of a new note, or of the given note when it is edited.
	 */
	private void showNoteDialog(final String oldNote) {
		final EditText input = new EditText(this);
		// A null oldNote, meaning a new note, leaves the field empty.
		input.setText(oldNote);
		new AlertDialog.Builder(this)
				.setTitle(oldNote == null ? "Add Note" : "Edit Note")
				.setView(input)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						String value = input.getText().toString();
						if (oldNote == null) {
							db.addNotes(value);
						} else {
							db.editNote(oldNote, value);
							// Keeps the tick on the renamed note, because selection is tracked by
							// text.
							if (oldNote.equals(selected)) {
								selected = value;
							}
						}
						loadNotes();
					}
				})
				.setNegativeButton("Cancel", null).show();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		menu.setHeaderTitle(notes.get(info.position).getNote());
		// onContextItemSelected branches on these ids: 0 opens the edit dialog, and any other id
		// deletes.
		menu.add(Menu.NONE, 0, 0, "Edit");
		menu.add(Menu.NONE, 1, 1, "Delete");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		String note = notes.get(info.position).getNote();
		if (item.getItemId() == 0) {
			showNoteDialog(note);
		} else {
			db.deleteNote(note);
			loadNotes();
		}
		return true;
	}
}
