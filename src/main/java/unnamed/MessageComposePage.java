/*
 * Lets the player type a short text and send it as one of three kinds of message, chosen by the
 * static pageMode: 9 sends to currentMessage's user, 17 replies to the message selected on
 * MessageListPage, and 42 goes through sendReplyText. The constructor reads pageMode and
 * currentMessage, so callers set these and returnCode before building the page. handleCommand acts
 * on the form's cursor. update moves that cursor between the field and the two buttons and hands
 * the remaining keys to the form.
 */
package unnamed;

import engine.base.GameState;

public final class MessageComposePage extends BaseScreen {

  private ScrollList form;
  public TextField inputField;
  private Button sendButton;
  private Button resetButton;
  /**
   * Selects the title, the screen opened from the field and the send call. With any value other
   * than 9, 17 or 42 the title is empty, the field switches to no screen and Send sends nothing.
   */
  public static int pageMode;
  public static Profile currentMessage;
  /**
   * State written to GameController.keyInput.nextState after a send or on key 98.
   */
  public static int returnCode;

  public MessageComposePage() {
    theme = Theme.defaultTheme;
    int titleY = top + 6;
    String titleText = "";
    if (pageMode == 9) {
      titleText = new StringBuffer()
          .append("Do you want to")
          .append(currentMessage.nickname)
          .append("Lecture:")
          .toString();
    } else if (pageMode == 17) {
      titleText = "Reply:";
    } else if (pageMode == 42) {
      titleText = "I said:";
    }
    TextLabel titleLabel = new TextLabel(titleText);
    titleLabel.anchor = 0;
    titleLabel.x = left + 6;
    titleLabel.y = titleY;
    titleLabel.height = theme.getHeight();
    titleLabel.font = theme;
    titleLabel.width = theme.stringWidth(titleLabel.text);
    addContent(titleLabel);
    int messageAreaY = titleY + theme.getHeight() + 6;
    form = new ScrollList();
    form.hPadding = 6;
    form.vPadding = 6;
    form.opaque = false;
    // The height runs from messageAreaY down to the bottom of the page. With top 20, height 300
    // and messageAreaY 45 it comes to 275.
    form.setBounds(0, messageAreaY, width, height - messageAreaY + top);
    form.setWidth(screenWidth);
    form.circular = true;
    inputField = new TextField(form.width, width >> 1);
    inputField.x = left;
    inputField.y = messageAreaY;
    // Add order sets the cursor indices: 0 is the input field, 1 is Send and 2 is Reset.
    // handleCommand and update use these indices.
    form.add(inputField);
    sendButton = new Button("Send", theme);
    form.add(sendButton);
    resetButton = new Button("Reset", theme);
    form.addFocusable(resetButton);
    resetButton.x = left + sendButton.width + 20;
    form.setCursor(0);
    addContent(form);
  }

  public final void handleCommand(Object invoker, int event) {
    super.handleCommand(invoker, event);
    if (invoker == form) {
      if (form.cursor == 0) {
        // Stores the typed text in ComposeState.draft before switching to screen 11, 13 or 14 by
        // mode, so the text survives leaving this page.
        ComposeState.draft = inputField.text;
        if (pageMode == 9) {
          GameController.navigator()
              .switchTo((byte) 11);
        } else if (pageMode == 17) {
          GameController.navigator()
              .switchTo((byte) 13);
        } else if (pageMode == 42) {
          GameController.navigator()
              .switchTo((byte) 14);
        }
      } else if (form.cursor == 1) {
        // Send is disabled before each send call and nothing in this class re-enables it, so a
        // second press on the same page returns at once.
        if (!sendButton.enabled) {
          return;
        }
        // A null text, or one made only of whitespace, is rejected with an error and nothing is
        // sent.
        if (inputField.text == null || "".equals(inputField.text.trim())) {
          GameController.showError("Cannot be empty!");
          return;
        }
        if (Util.containsSpecial(inputField.text)) {
          GameController.showError("Contains special characters");
          return;
        }
        if (pageMode == 9) {
          GameState.status = "sending...begin";
          sendButton.enabled = false;
          GameController.sendMessage(currentMessage.userId, Util.encode(inputField.text));
          GameState.status = "sending...end";
          GameController.keyInput.nextState = returnCode;
        } else if (pageMode == 17) {
          GameState.status = "sending...begin";
          sendButton.enabled = false;
          // Mode 17 needs MessageListPage.selectedMessage to be non-null at this point.
          GameController.sendMessage(
              MessageListPage.selectedMessage.senderId,
              Util.encode(inputField.text));
          GameState.status = "sending...end";
          GameController.keyInput.nextState = returnCode;
        } else if (pageMode == 42) {
          GameState.status = "sending...begin";
          sendButton.enabled = false;
          GameController.sendReplyText(Util.encode(inputField.text));
          GameState.status = "sending...end";
          GameController.keyInput.nextState = returnCode;
        }
      } else if (form.cursor == 2) {
        inputField.setText("");
      }
    }
  }

  public final void update() {
    super.update();
    // Keys 98 and 99 do not return here, so the cursor handling below still runs on the same
    // frame.
    if (GameState.keyCode == 98) {
      GameController.keyInput.nextState = returnCode;
    } else if (GameState.keyCode == 99) {
      GameController.back();
    }
    if (form.active) {
      // On a button this page handles navigation itself. Key 1 goes to the field, key 5 goes from
      // Send to Reset, and key 2 goes from Reset to Send. Only key 8 reaches form.update, and
      // every other key is dropped.
      if (form.cursor == 1) {
        switch (GameState.keyCode) {
          case 1:
            form.setCursor(0);
            return;
          case 5:
            form.setCursor(2);
            return;
          case 8:
            form.update();
          default:
            return;
        }
      } else if (form.cursor == 2) {
        switch (GameState.keyCode) {
          case 1:
            form.setCursor(0);
            return;
          case 2:
            form.setCursor(1);
            return;
          case 8:
            form.update();
          default:
            return;
        }
      } else {
        // With the field selected, every key goes to the form, and active is set again after its
        // update.
        form.update();
        form.active = true;
      }
    }
  }
}
