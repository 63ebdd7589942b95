/*
 * Pairs a location name with an integer fav value, both changeable through setters.
 */
package sutd.dev.handhygiene;

public class Location {

	String location;
	int fav;
	
	Location( String loc, int fav) {
		this.location = loc;
		this.fav = fav;
	}
	
	public void setLocation(String loc) {
		this.location = loc;
	}
	
	public void setFav(int fav) {
		this.fav =fav;
	}
	
	public String getLocation( ) {
		return this.location;
	}
	
	public int getFav( ) {
		return this.fav;
	}

}
