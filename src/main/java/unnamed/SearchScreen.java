/*
 * Offers a search form with cell phone and nickname fields and a Search button in a non-scrolling
 * list. Selecting an item reports its index: the two fields switch the navigator to other views,
 * and the button runs the search on a background SearchRunner.
 */
package unnamed;

import engine.base.GameState;

public final class SearchScreen extends BaseScreen {

	// form
	private ScrollList form;

	// fields
	public TextField cellField;
	public TextField nicknameField;

	// action button
	private Button searchButton;

	public SearchScreen() {
		setTitleBar("Search", 25, top, 10);
		form = new ScrollList();
		form.setBounds(left, top + 25, width, height
				- 25);
		form.scrollable = false;
		form.hPadding = 6;
		form.rowGap = 8;
		theme = Theme.defaultTheme;
		int fieldWidth = (4 * form.width / 5);

		cellField = new TextField("Cell phone number:", theme, fieldWidth);
		// Input widths are measured from sample strings in the theme font, so each box fits text
		// of that length.
		cellField.setInputWidth(theme.stringWidth("12332123432"));

		nicknameField = new TextField("Nickname:", theme, fieldWidth);
		// align the nickname input with the cell phone input
		int labelWidth = cellField.labelWidth;
		if (nicknameField.label != null) {
			nicknameField.valueWidth = nicknameField.width - 5 - labelWidth;
			nicknameField.labelWidth = labelWidth;
		} else {
			nicknameField.valueWidth = nicknameField.width - labelWidth - 5;
			nicknameField.labelWidth = labelWidth;
		}
		nicknameField.setInputWidth(theme.stringWidth("Ah Ah Ah Ah Ah Ah Ah Ah"));

		searchButton = new Button("Search", theme);

		form.add(cellField);
		form.add(nicknameField);
		form.add(searchButton);
		form.setFocus(searchButton);

		form.setCursor(0);
		addContent(form);
	}

	public void handleCommand(Object source, int index) {
		super.handleCommand(source, index);
		if (source == form) {
			switch (index) {
			case 0:
				GameController.navigator().switchTo(
						(byte) 3);
				break;
			case 1:
				GameController.navigator().switchTo(
						(byte) 6);
				break;
			case 2:
				// run the search in a background thread
				GameController.showLoading();
				new SearchRunner(this).start();
			default:
			}
		}
	}

	public void update() {
		super.update();
		if (GameState.keyCode == 98) {
			GameController.keyInput.nextState = 5;
		} else if (GameState.keyCode == 99) {
			GameController.back();
		}
		form.update();
	}
}
