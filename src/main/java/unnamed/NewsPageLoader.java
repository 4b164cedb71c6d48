package unnamed;

/**
 * Loads another page of a player's news into the news list, off the frame loop.
 */
public class NewsPageLoader extends Thread {

	private PlayerNewsScreen screen;

	public NewsPageLoader(PlayerNewsScreen screen) {
		this.screen = screen;
	}

	public void run() {
		PlayerNewsScreen.reloadNews(screen);
		// The list is removed and added again, so it is the last item and paints above the others.
		screen.items.removeElement(screen.newsList);
		PlayerNewsScreen.rebuildList(screen);
		screen.addContent(screen.newsList);
		screen.newsList.focus();
		GameController.hideLoading();
	}
}
