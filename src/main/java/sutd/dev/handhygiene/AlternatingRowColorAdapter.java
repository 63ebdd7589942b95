/*
 * Backs a list with a fixed string array, inflating one list_member row per string and tinting
 * each row from a two-entry color table.
 */
package sutd.dev.handhygiene;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

// A ListView adapter where even and odd rows have different colors.
// The even/odd background colors come from a fixed array of integers.
public class AlternatingRowColorAdapter extends ArrayAdapter<String> {

	Activity ctx;
	String[] data;
	private int[] colors = new int[] { Color.parseColor("#F0F0F0"),
			Color.parseColor("#D2E4FC") };

	public AlternatingRowColorAdapter(Activity context, String[] data) {
		super(context, R.layout.list_member, data);
		this.ctx = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = ctx.getLayoutInflater();

		// A fresh row is inflated on every call and convertView is not reused, so each call
		// returns a new view.
		View rowView = inflater.inflate(R.layout.list_member, null, true);
		// Position modulo the color count picks the shade: position 5 gives 5 % 2 = 1, the second
		// color, and any even position gives the first.
		int colorPos = position % colors.length;

		TextView name = (TextView) rowView.findViewById(R.id.name);
		name.setText(data[position]);

		rowView.setBackgroundColor(colors[colorPos]);

		return rowView;
	}

	@Override
	public int getCount() {
		// The count comes from the array given at construction, so later changes to the adapter's
		// own list are not reflected here.
		return data.length;
	}

	@Override
	public String getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
}
