/*
 * Shows one page of the player's messages: a header row above a circular ScrollList holding one
 * Row per message, plus paging or an empty notice. The message list, the totals and the local
 * index are static, so they outlive a page instance, and loadMessages fetches only while messages
 * is null. Choosing a row opens the view page or the compose page, or asks through
 * ConfirmDeleteDialog before deleting. The last list item pages backwards or forwards through
 * reloadPage. The package-level static methods at the end let other classes remove, reload and
 * rebuild against a given page.
 */
package unnamed;

import engine.base.GameState;

import java.util.Hashtable;
import java.util.Vector;

public final class MessageListPage extends BaseScreen {

  /**
   * Starts at page 1 with 10 per page. loadMessages overwrites pageIndex with the controller's
   * pageCount.
   */
  private static int pageIndex = 1;
  private static int pageSize = 10;
  /**
   * Total count and page count reported by GameController on the last fetch. Both are passed to
   * Util.layoutList.
   */
  private static int totalMessages;
  private static int pageLimit;
  public ScrollList messageList;
  public static Vector messages;
  public static Message selectedMessage = null;
  public Row header;
  /**
   * Status value meaning unread. Reading a message through this page sets its status to 0.
   */
  private static int unreadStatus = 1;
  /**
   * Maps a message id to an Integer record id for Util.deleteMessage. It is reloaded after each
   * write or delete.
   */
  private static Hashtable messageIndex;
  /**
   * Running y position: it starts at top, then moves below the header, then below the 25-pixel
   * title bar.
   */
  private int listTop;

  public MessageListPage() {
    // Must run before buildMessageList, which reads messages and the totals.
    loadMessages();
    theme = Theme.defaultTheme;
    listTop = top;
    header = new ProfileRowItem(listTop, width);
    addContent(header);
    header.setTitle(Util.buildHeaderText(GameController.headerInfo));
    addModifiedLabel();
    // For example, with top 0 and a 30-pixel header, the title bar sits at 30 and the list starts
    // at 55.
    listTop += header.height;
    setTitleBar("Information", 25, listTop, 6);
    listTop += 25;
    buildMessageList();
    addContent(messageList);
    // The list starts with focus. update moves focus to the header only from the first row.
    messageList.active = true;
    messageList.focus();
  }

  public final void addModifiedLabel() {
    Form menu;
    menu = new Form();
    menu.theme = Theme.defaultTheme;
    menu.hPadding = 15;
    TextLabel titleLabel;
    // The Form places the nickname label. The suffix label is positioned by hand right after it on
    // the same line and appended directly to both items and focusables.
    titleLabel = menu.addLabel(GameController.currentProfile.nickname,
        4158986);
    TextLabel modifiedLabel;
    modifiedLabel = new TextLabel(4158986, "(Modified)");
    modifiedLabel.x = titleLabel.x + titleLabel.width;
    modifiedLabel.y = titleLabel.y;
    modifiedLabel.height = titleLabel.height;
    modifiedLabel.width = menu.theme.stringWidth("(Modified)");
    menu.items.addElement(modifiedLabel);
    menu.focusables.addElement(modifiedLabel);
    menu.active = false;
    menu.layout();
    header.addForm(menu);
  }

  private void buildMessageList() {
    messageList = new ScrollList();
    messageList.setWidth(screenWidth);
    messageList.circular = true;
    messageList.active = false;
    // The height is what is left below listTop: with top 0, listTop 55 and height 320 it is 265.
    messageList.setBounds(0, listTop, width, height - (listTop - top));
    int size;
    size = messages.size();
    for (int i = 0; i < size; i++) {
      Message message;
      message = (Message) messages.elementAt(i);
      Row cell;
      cell = new Row();
      cell.width = messageList.width;
      Form form;
      form = new Form();
      // Spacing scales with the screen, for example 6 pixels on a 240-pixel screen.
      form.spacing = screenWidth / 40;
      form.vPadding = 2;
      form.hPadding = 2;
      form.theme = Theme.defaultTheme;
      form.bordered = false;
      cell.addForm(form);
      // An unread cell has an unread icon and three actions: View is 0, Reply is 1 and Delete is
      // 2. A read cell has View at 0 and Delete at 1, and handleCommand reads the cursor according
      // to this layout.
      if (message.status == unreadStatus) {
        form.addLabel(message.title, 4158986);
        form.addLabel(new StringBuffer()
            .append("Time:")
            .append(Util.formatTime(message.time))
            .toString(), 0);
        form.addFocusable(new ImageItem(0, ProfileRowItem.unreadIcon));
        // Content wraps at three quarters of the page width, which is 180 pixels when width is
        // 240.
        form.addLabel(Util.wrapText(message.content, width * 3 / 4, form.theme), 0);
        form.focusables.addElement(form.addLabel("View", 4158986));
        TextLabel replyLabel;
        replyLabel = new TextLabel(4158986, "Reply", form.theme);
        form.addFocusable(replyLabel);
        replyLabel.x += 10;
        form.focusables.addElement(form.items.lastElement());
        TextLabel deleteLabel;
        deleteLabel = new TextLabel(4158986, "Delete", form.theme);
        form.addFocusable(deleteLabel);
        deleteLabel.x += 10;
        form.focusables.addElement(form.items.lastElement());
      } else {
        form.addLabel(message.title, 4158986);
        form.addLabel(new StringBuffer()
            .append("Time:")
            .append(Util.formatTime(message.time))
            .toString(), 0);
        form.addLabel(Util.wrapText(message.content, width * 3 / 4, form.theme), 0);
        form.focusables.addElement(form.addLabel("View", 4158986));
        TextLabel deleteLabel;
        deleteLabel = new TextLabel(4158986, "Delete", form.theme);
        form.addFocusable(deleteLabel);
        deleteLabel.x += 10;
        form.focusables.addElement(form.items.lastElement());
      }
      // Each cell form starts inactive with cursor 0, so a row gains focus with its first action
      // already chosen.
      form.active = false;
      form.setCursor(0);
      cell.addForm(form);
      messageList.add(cell);
      cell.addForm(form);
    }
    // An empty page gets a single notice item and no layoutList call. Otherwise the totals and
    // page limit go to Util.layoutList.
    if (size == 0) {
      messageList.add(Util.emptyNotice(messageList.width, (byte) (screenWidth / 40)));
    } else {
      Util.layoutList(messageList, screenWidth, totalMessages, pageLimit);
    }
  }

  private static void loadMessages() {
    if (messages == null) {
      // pageIndex and pageSize choose the page the controller returns, and the totals are read
      // right after the call.
      messages = GameController.fetchMessages(pageIndex, pageSize);
      totalMessages = GameController.totalCount;
      // Chained assignment: pageIndex and pageLimit both take the controller's pageCount, so the
      // decrement and increment in handleCommand step from that value.
      pageIndex = pageLimit = GameController.pageCount;
      Message message;
      int size;
      GameState.status = "handleMsgs...1";
      System.out.println("......handleMsgs..........1");
      messageIndex = Util.loadMessageIndex();
      System.out.println(new StringBuffer().append("......handleMsgs..........2:")
          .append(messageIndex.size())
          .toString());
      size = messages.size();
      for (int i = 0; i < size; i++) {
        message = (Message) messages.elementAt(i);
        // An unread message is stored locally with markWritten. A read message is shown as unread
        // again if its id is still in the index.
        if (message.status == unreadStatus) {
          System.out.println(new StringBuffer().append("write...1:").append(message.id).toString());
          Util.markWritten(message.id);
          System.out.println("write...2");
        } else if (messageIndex.containsKey(message.id)) {
          // still in the local index, so it has not been opened yet
          System.out.println(new StringBuffer().append("xiugai chng unread:")
              .append(messageIndex.size())
              .toString());
          message.status = unreadStatus;
        }
      }
      // Reloaded so the index reflects the writes made above. deleteMessageById unboxes the entry
      // for an id and throws a NullPointerException when the id is absent.
      messageIndex = Util.loadMessageIndex();
      GameState.status = "handleMsgs...2";
    }
  }

  public final void update() {
    super.update();
    if (GameState.keyCode == 98) {
      // Key 98 goes to state 0 and key 99 goes back, before the focus handling below.
      GameController.keyInput.nextState = 0;
    } else if (GameState.keyCode == 99) {
      GameController.back();
    }
    // While the header has focus, key 6 hands focus to the first list row and key 8 switches the
    // navigator to 1. Every key returns here before the list sees it.
    if (header.form.active) {
      switch (GameState.keyCode) {
        case 6:
          header.form.active = false;
          messageList.active = true;
          messageList.setCursor(0);
          return;
        case 8:
          GameController.navigator()
              .switchTo((byte) 1);
          break;
        default:
          break;
      }
      return;
    }
    // Key 1 on the first row moves focus up. The list and the selected cell's form drop to cursor
    // -1, and the header form takes cursor 0.
    if (messageList.cursor == 0 && GameState.keyCode == 1) {
      messageList.active = false;
      Row cell;
      cell = (Row) messageList.getSelected();
      cell.form.active = false;
      cell.form.setCursor(-1);
      header.form.active = true;
      messageList.setCursor(-1);
      header.form.cursor = 0;
      return;
    }
    // The list is circular, so key 6 on its last item is kept from reaching messageList.update.
    // Every other key on any item goes through.
    if (messageList.cursor != messageList.items.size() - 1
        || GameState.keyCode != 6) {
      messageList.update();
    }
  }

  public final void handleCommand(Object invoker, int event) {
    super.handleCommand(invoker, event);
    // Cleared on every command, so it is non-null only after a message row is chosen below.
    selectedMessage = null;
    if (invoker == messageList) {
      TextLabel nextLabel;
      nextLabel = messageList.getSelected();
      // The last item is treated as the paging row. If its selected focusable is labelled Previous
      // page the page steps back; any other label steps forward.
      if (messageList.cursor == messageList.items.size() - 1) {
        Row cell;
        cell = (Row) nextLabel;
        nextLabel = (TextLabel) cell.form.focusables.elementAt(cell.form.cursor);
        if (nextLabel.text.equals("Previous page")) {
          System.out.println("...prePage");
          pageIndex--;
          reloadPage();
        } else {
          System.out.println("...nextPage");
          pageIndex++;
          reloadPage();
        }
      } else if (nextLabel instanceof Row) {
        Row cell;
        cell = (Row) messageList.getSelected();
        // The cursor picks the message straight from messages, so row index and vector index must
        // match.
        selectedMessage = (Message) messages.elementAt(messageList.cursor);
        // View and Reply on an unread message remove its local record and set status 0 before
        // leaving, so it shows as read on return. Delete only asks first.
        if (selectedMessage.status == unreadStatus) {
          if (cell.form.cursor == 0) {
            deleteMessageById(selectedMessage.id);
            selectedMessage.status = 0;
            MessageViewPage.message = selectedMessage;
            // 6 is the state MessageViewPage switches to on key 98.
            MessageViewPage.returnCode = 6;
            GameController.keyInput.nextState = 16;
          } else if (cell.form.cursor == 1) {
            deleteMessageById(selectedMessage.id);
            selectedMessage.status = 0;
            MessageComposePage.returnCode = 6;
            GameController.keyInput.nextState = 17;
          } else {
            confirmDelete();
          }
        } else if (cell.form.cursor == 0) {
          MessageViewPage.message = selectedMessage;
          MessageViewPage.returnCode = 6;
          GameController.keyInput.nextState = 16;
        } else if (cell.form.cursor == 1) {
          confirmDelete();
        }
      }
    }
  }

  /**
   * Shows the loading indicator, then hands the fetch for the new pageIndex to a PageLoader that
   * receives this page.
   */
  private void reloadPage() {
    GameController.showLoading();
    new PageLoader(this).start();
  }

  /**
   * Reloading afterwards keeps messageIndex in step with storage for the next lookup.
   */
  private static void deleteMessageById(String id) {
    int recordId;
    recordId = ((Integer) messageIndex.get(id)).intValue();
    Util.deleteMessage(recordId);
    messageIndex = Util.loadMessageIndex();
  }

  private void confirmDelete() {
    ConfirmDeleteDialog dialog;
    dialog = new ConfirmDeleteDialog(this);
    dialog.show("Confirm the deletion?");
    // Stored in slot 1 of GameController.dialogs, the same slot MessageViewPage uses, so it
    // replaces any dialog already held there.
    GameController.dialogs[1] = dialog;
  }

  /**
   * Removes only the first entry whose id string equals the given message's id. It does nothing
   * when messages is null or no id matches.
   */
  public static void removeMessage(Message message) {
    if (messages == null) {
      return;
    }
    int size;
    String id;
    size = messages.size();
    for (int i = 0; i < size; i++) {
      id = ((Message) messages.elementAt(i)).id;
      if (message.id.equals(id)) {
        messages.removeElementAt(i);
        return;
      }
    }
  }

  /**
   * Has no effect while messages is non-null, because loadMessages fetches only when the list is
   * null.
   */
  static void reloadMessages() {
    loadMessages();
  }

  /**
   * Takes the current list out of the page's items. rebuildList makes a new messageList but does
   * not add it to the page's content.
   */
  static void removeListItem(MessageListPage page) {
    page.items.removeElement(page.messageList);
  }

  static void rebuildList(MessageListPage page) {
    page.buildMessageList();
  }

  /**
   * Needs selectedMessage set by handleCommand. In both branches the message leaves messages only
   * when GameController.canDelete accepts its id, and an unread one also loses its local record.
   */
  static void deleteSelected(MessageListPage page) {
    if (selectedMessage.status == unreadStatus) {
      if (GameController.canDelete(selectedMessage.id)) {
        deleteMessageById(selectedMessage.id);
        messages.removeElement(selectedMessage);
        page.messageList.refresh();
      }
    } else if (GameController.canDelete(selectedMessage.id)) {
      messages.removeElement(selectedMessage);
      page.messageList.refresh();
    }
    // When the last message on the page is gone, the page is fetched again through reloadPage.
    if (messages.size() == 0) {
      page.reloadPage();
    }
  }
}
