package unnamed;

/**
 * Loads another page of search results into the result list, off the frame loop.
 */
public class SearchPageLoader extends Thread {

	private SearchResultsScreen screen;

	public SearchPageLoader(SearchResultsScreen screen) {
		this.screen = screen;
	}

	public void run() {
		SearchResultsScreen.reloadResults();
		// The list leaves the items while it is refilled, and is added back after.
		screen.items.removeElement(screen.resultList);
		SearchResultsScreen.refreshList(screen);
		screen.addContent(screen.resultList);
		screen.resultList.focus();
		GameController.hideLoading();
	}
}
