package unnamed;

/**
 * A message to the player; status 1 is unread, 0 read.
 */
public class Message {

	public String id;
	public int status;
	public String title;
	/**
	 * Read from the fourth field; a field that is not a number throws.
	 */
	public long time;
	public String senderId;
	public String senderName;
	public String content;
}
