/*
 * Plain holder for one recorded moment: its compliance, notes, patient and the glove, gown, sun
 * and n95 mask values, read and written through getters and setters.
 */
package sutd.dev.handhygiene;

public class HHMomentsData {

	String moment, complience, notes, patient;
	/**
	 * Equipment values start at -1 in the one-argument constructor.
	 */
	int glove, gown, sun_mask, n95_mask;
	
	/**
	 * Starts a moment with "default" text fields and -1 for all four equipment values.
	 */
	public HHMomentsData(String mom) {
		this.moment = mom;
		this.complience = "default";
		this.notes = "default";
		this.patient = "default";
		this.glove = -1;
		this.gown = -1;
		this.sun_mask = -1;
		this.n95_mask = -1;
	}
	
	/**
	 * Copies every value as given, with no checks.
	 */
	public HHMomentsData(String mom, String comp, String notes, String patient, int gloave, int gowm, int sun, int n95) {
		this.moment = mom;
		this.complience = comp;
		this.notes = notes;
		this.patient = patient;
		this.glove = gloave;
		this.gown = gowm;
		this.sun_mask = sun;
		this.n95_mask = n95;
	}
	
	public String get_moment() {
		return moment;
	}
	
	public String get_complience() {
		return complience;
	}
	
	public String get_notes() {
		return notes;
	}
	
	public String get_patient() {
		return patient;
	}
	
	public int get_glove() {
		return glove;
	}
	
	public int get_gown() {
		return gown;
	}
	
	public int get_sun() {
		return sun_mask;
	}
	
	public int get_n95() {
		return n95_mask;
	}
	
	public void set_moment(String mom) {
		this.moment = mom;
	}
	
	public void set_complience(String comp) {
		this.complience = comp;
	}
	
	public void set_notes(String note) {
		this.notes = note;
	}
	
	public void set_patient(String pat) {
		this.patient = pat;
	}
	
	public void set_glove(int glove) {
		this.glove = glove;
	}
	
	public void set_gown(int gown) {
		this.gown = gown;
	}
	
	public void set_sun(int sun) {
		this.sun_mask= sun ;
	}
	
	public void set_n95(int n95) {
		this.n95_mask = n95 ;
	}
}
