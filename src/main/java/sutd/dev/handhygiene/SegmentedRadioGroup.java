package sutd.dev.handhygiene;

import android.content.Context;
import android.util.AttributeSet;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * The segmented radio group that the mod and list_item layouts inflate.
 */
public class SegmentedRadioGroup extends SegmentedGroup {

	/**
	 * Layout inflation calls this two-argument constructor, so it has to stay.
	 */
	public SegmentedRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
