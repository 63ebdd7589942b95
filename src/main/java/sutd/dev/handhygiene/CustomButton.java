/*
 * A Button that carries an int state, starting at -1 and changed only through setState.
 */
package sutd.dev.handhygiene;

import android.content.Context;
import android.widget.Button;

public class CustomButton extends Button{
	private int state;
	public CustomButton(Context context) {
		super(context);
		state = -1;
	}

	public int getState(){
		return state;
	}
	
	public void setState(int newState){
		state = newState;
	}
	
}
