package sutd.dev.handhygiene;

import android.database.Cursor;

/**
 * Edits the job roles linked to a job rank ("LIST_ITEM"), as EditActivity does for a location.
 */
public class RankEditActivity extends EditActivity {

	@Override
	int getLayout() {
		return R.layout.edit_rank;
	}

	@Override
	Cursor getRoles() {
		return db.getRankRole(item);
	}

	@Override
	void addRole(String role) {
		// addRankRole takes the role first, while the other rank methods take item first.
		db.addRankRole(role, item);
	}

	@Override
	void deleteRole(String role) {
		db.deleteRankRole(item, role);
	}
}
