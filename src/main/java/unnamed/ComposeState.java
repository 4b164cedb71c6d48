package unnamed;

/**
 * The text being written on the compose screen while the phone's text box edits it.
 */
public final class ComposeState {

	/**
	 * The text box also starts from here, so an edit resumes from the last text.
	 */
	public static String draft;
}
