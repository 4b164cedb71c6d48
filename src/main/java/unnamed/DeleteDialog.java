package unnamed;

/**
 * Asks before the message on the view is deleted on the server, then returns to the list
 * without it.
 */
public class DeleteDialog extends Dialog {

	private MessageViewPage page;

	public DeleteDialog(MessageViewPage page) {
		this.page = page;
	}

	protected void confirm() {
		// The message leaves the list and the view closes only where the server deleted it.
		if (GameController.canDelete(MessageViewPage.message.id)) {
			MessageListPage.removeMessage(MessageViewPage.message);
			GameController.keyInput.nextState = MessageViewPage.returnCode;
		}
	}
}
