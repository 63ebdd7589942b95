/*
 * Draws a clickable circular view filled with one colour, with an optional drawable inset in its
 * centre. A Builder sizes, colours and places the button. The Builder works in dp and converts by
 * the screen density. create adds the finished view to the activity's root content frame.
 */
package sutd.dev.handhygiene;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A round button of one colour with a drawable in its middle, floating over the activity's screen.
 */
public class FloatingActionButton extends View {
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Drawable drawable;

	public FloatingActionButton(Context context) {
		super(context);
		setClickable(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius fits the smaller side, so a non-square view still draws a whole circle
		// centred in it.
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
		if (drawable != null) {
			// The inset is half the radius. On a 72x72 view, radius 36 gives inset 18, so the icon
			// fills the middle 36x36.
			int inset = (int) (radius / 2);
			drawable.setBounds(inset, inset, getWidth() - inset, getHeight() - inset);
			drawable.draw(canvas);
		}
	}

	public static class Builder {
		Activity activity;
		FrameLayout.LayoutParams params;
		Drawable drawable;
		int color;
		float density;

		public Builder(Activity activity) {
			this.activity = activity;
			density = activity.getResources().getDisplayMetrics().density;
			// The default is a 72 dp square. At density 2.0 that is 144 pixels a side.
			params = new FrameLayout.LayoutParams((int) (72 * density), (int) (72 * density));
		}

		public Builder withDrawable(Drawable drawable) {
			this.drawable = drawable;
			return this;
		}

		public Builder withButtonColor(int color) {
			this.color = color;
			return this;
		}

		public Builder withGravity(int gravity) {
			params.gravity = gravity;
			return this;
		}

		/**
		 * Margins are given in dp.
		 */
		public Builder withMargins(int left, int top, int right, int bottom) {
			params.setMargins((int) (left * density), (int) (top * density), (int) (right * density), (int) (bottom * density));
			return this;
		}

		public FloatingActionButton create() {
			FloatingActionButton button = new FloatingActionButton(activity);
			button.drawable = drawable;
			button.paint.setColor(color);
			((ViewGroup) activity.findViewById(android.R.id.content)).addView(button, params);
			return button;
		}
	}
}
