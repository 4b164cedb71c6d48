package unnamed;

/**
 * Asks before the message selected on the list is deleted on the server, then shows the list
 * without it.
 */
public class ConfirmDeleteDialog extends Dialog {

	private MessageListPage page;

	public ConfirmDeleteDialog(MessageListPage page) {
		this.page = page;
	}

	protected void confirm() {
		MessageListPage.deleteSelected(page);
		// Rebuilds the list only while messages remain; with none, the screen stays as it is.
		if (MessageListPage.messages.size() > 0)
			GameController.keyInput.nextState = 6;
	}
}
