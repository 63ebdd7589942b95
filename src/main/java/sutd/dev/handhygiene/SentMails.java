/*
 * Holds the observation count, start time and start and end ids of one sent-mail record, all set
 * by the constructor; getDate returns the start time.
 */
package sutd.dev.handhygiene;

public class SentMails {


    String startTime;
    int num_observations;
    int startId;
    int endId;
    public SentMails(int num, String startTime, int startId, int endId) {
    	this.num_observations = num;
        this.startTime = startTime;	
        this.startId = startId;
        this.endId = endId;
        }
    
    public String getDate() { 
    	return startTime; 
	}	
    
    public int getNum() {
    	return num_observations;
    }   
    
    public int getStartId() {
    	return startId;
    }
    
    public int getEndId() {
    	return endId;
    }
}
