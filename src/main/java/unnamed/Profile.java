package unnamed;

/**
 * A player of the community.
 */
public class Profile {

	public String userId;
	public String nickname;
	/**
	 * Province, city and signature stay null for rows of fewer than five fields.
	 */
	public String province;
	public String city;
	public String signature;
}
