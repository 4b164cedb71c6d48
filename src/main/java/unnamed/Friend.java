package unnamed;

/**
 * A friend of a player; headPath holds the text of the friend's latest achievement.
 */
public class Friend {

	public String nickname;
	public String signature;
	public String headPath;
	/**
	 * Read from the sixth field; a field that is not a number throws.
	 */
	public long lastSeen;
	public boolean confirmed;
}
