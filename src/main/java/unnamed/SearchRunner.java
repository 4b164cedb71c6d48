package unnamed;

/**
 * Runs a search off the frame loop, by phone number where one is given, else by nickname, and
 * opens the results.
 */
public class SearchRunner extends Thread {

	private SearchScreen screen;

	public SearchRunner(SearchScreen screen) {
		this.screen = screen;
	}

	public void run() {
		String phone = screen.cellField.text;
		// A phone number of only blanks counts as none, so the search falls back to the nickname.
		if (phone != null && phone.trim().length() > 0)
			SearchResultsScreen.setSearchParams(phone.trim(), "phone");
		else
			SearchResultsScreen.setSearchParams(screen.nicknameField.text, "nickname");
		SearchResultsScreen.reloadResults();
		GameController.keyInput.nextState = 8;
		GameController.hideLoading();
	}
}
