/*
 * Displays the static message as a title and time row above its wrapped content, followed by Reply
 * and Delete actions. Callers set message and returnCode before constructing the page. update
 * sends key 98 to returnCode, key 99 back, and other keys to the action form. The form's commands
 * reach handleCommand: Reply opens state 17 with the compose page set to return to 16, and Delete
 * asks through a DeleteDialog.
 */
package unnamed;

import engine.base.GameState;

public final class MessageViewPage extends BaseScreen {

  private Form buttonMenu;
  public static Message message;
  public static byte returnCode;

  public MessageViewPage() {
    try{
      // Blocks the constructing thread for 600 ms before the page is built. An interrupt only
      // prints its stack trace, and construction continues.
      Thread.sleep(600);
    }catch(InterruptedException e){
      e.printStackTrace();
    }
    int itemY = top;
    String timeString = new StringBuffer()
        .append("Time:")
        .append(Util.formatTime(message.time))
        .toString();
    ScrollList titleRow = new ScrollList();
    titleRow.theme = Theme.defaultTheme;
    titleRow.setBounds(0, itemY, screenWidth, 25);
    titleRow.opaque = false;
    TextLabel titleLabel = new TextItem(message.title, Theme.FONT, 10);
    titleLabel.height = 25;
    titleLabel.y = itemY;
    titleRow.add(titleLabel);
    titleLabel.x = 10;
    TextLabel timeLabel = new TextItem(timeString, Theme.FONT, 10);
    timeLabel.height = 25;
    timeLabel.y = itemY;
    titleRow.addFocusable(timeLabel);
    titleRow.active = false;
    addContent(titleRow);
    // Content wraps at ten elevenths of the width, 218 pixels when width is 240.
    buttonMenu = Form.create(message.content, width * 10 / 11, 0);
    buttonMenu.theme = Theme.defaultTheme;
    buttonMenu.setBounds(left, top + 25, width, height);
    TextLabel replyLabel = new TextLabel(
        4158986, "Reply", buttonMenu.theme);
    buttonMenu.add(replyLabel);
    replyLabel.x = width * 3 / 8;
    // Reply becomes focusable here, so it gets cursor index 0 and Delete gets index 1.
    // handleCommand relies on this order.
    buttonMenu.focusables.addElement(buttonMenu.items.lastElement());
    TextLabel deleteLabel = new TextLabel(
        4158986, "Delete", buttonMenu.theme);
    buttonMenu.addFocusable(deleteLabel);
    deleteLabel.x += 10;
    buttonMenu.focusables.addElement(buttonMenu.items.lastElement());
    addContent(buttonMenu);
    buttonMenu.active = true;
    buttonMenu.cursor = 0;
  }

  public final void update() {
    super.update();
    if (GameState.keyCode == 98) {
      GameController.keyInput.nextState = returnCode;
    } else if (GameState.keyCode == 99) {
      GameController.back();
    } else if (buttonMenu.active) {
      buttonMenu.active = true;
      buttonMenu.update();
    }
  }

  public final void handleCommand(Object invoker, int event) {
    super.handleCommand(invoker, event);
    if (invoker == buttonMenu) {
      if (buttonMenu.cursor == 0) {
        MessageComposePage.returnCode = 16;
        GameController.keyInput.nextState = 17;
      } else {
        DeleteDialog dialog;
        dialog = new DeleteDialog(this);
        dialog.show("Confirm to delete?");
        // Kept in dialogs slot 1, the slot MessageListPage also uses for its delete prompt.
        GameController.dialogs[1] = dialog;
      }
    }
  }
}
