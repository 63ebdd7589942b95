/*
 * Holds one note's text together with a selected flag, both read and replaced through plain
 * getters and setters.
 */
package sutd.dev.handhygiene;

public class Notes{
	String note;
	boolean selected;
	
	public Notes(String note, boolean selected){
		this.note = note;
		this.selected = selected;
	}
	
	public String getNote() {
		return note;
	}
	
	public boolean getSelected() {
		return selected;
	}
	
	public void setNote(String s) {
		this.note = s;
	}
	
	
	public void setSelected(boolean a) {
		this.selected = a;
	}
	
}
