/*
 * Orders Location objects by their getLocation() strings with String.compareTo, which is
 * case-sensitive lexicographic order.
 */
package sutd.dev.handhygiene;

import java.util.Comparator;

public class AlphabeticalOrder implements Comparator<Location> {
	 
    @Override
    public int compare(Location arg0, Location arg1) {
    	String loc1 = arg0.getLocation(); 
    	String loc2 = arg1.getLocation(); 
    	return loc1.compareTo(loc2);
    }


}
