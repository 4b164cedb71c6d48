package unnamed;

/**
 * Loads another page of messages into the message list, off the frame loop.
 */
public class PageLoader extends Thread {

	private MessageListPage page;

	public PageLoader(MessageListPage page) {
		this.page = page;
	}

	public void run() {
		MessageListPage.messages = null;
		MessageListPage.reloadMessages();
		MessageListPage.removeListItem(page);
		MessageListPage.rebuildList(page);
		page.addContent(page.messageList);
		page.messageList.focus();
		// Runs last, so the loading notice stays up until the list is back.
		GameController.hideLoading();
	}
}
