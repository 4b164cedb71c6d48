/*
 * Lists profiles found for a keyword and category as a paged list, each row offering "Add a
 * friend" and "View" actions. setSearchParams must run before the screen is built; loadResults
 * then fetches a page and records totals, populateList makes one row per result, and handleCommand
 * either steps the page through a background SearchPageLoader or acts on the selected row's
 * profile. Search state and results are static and outlive each screen.
 */
package unnamed;

import java.util.Vector;

import engine.base.GameState;

public final class SearchResultsScreen extends BaseScreen {

	private static String searchKeyword;
	private static int totalCount;
	private static int pageCount;
	/**
	 * Static page number, changed by handleCommand before each page request.
	 */
	private static int pageNumber = 1;
	private static int pageSize = 10;
	private static String searchCategory;

	public ScrollList resultList;
	private static Vector results;
	private int margin = 25;

	public static void setSearchParams(String keyword, String category) {
		searchKeyword = keyword;
		searchCategory = category;
	}

	public SearchResultsScreen() {
		setTitleBar("Search results", margin, top, 10);

		loadResults();
		populateList();
		addContent(this.resultList);
		this.resultList.active = true;
		this.resultList.setCursor(0);
	}

	private void populateList() {
		this.resultList = new ScrollList();
		this.resultList.setWidth(this.screenWidth);
		this.resultList.paged = true;
		this.resultList.setBounds(left, top + margin, width, height - margin);

		for (int i = 0; i < results.size(); i++) {
			Profile p = (Profile) results.elementAt(i);
			Row row = new Row();
			row.wrap = true;
			row.width = this.resultList.width;
			row.setImage(ProfileRowItem.headSmallImage);
			Form form = new Form();
			// Gap between row items is a twelfth of the screen width, 20 pixels on a 240-pixel
			// screen.
			form.spacing = this.screenWidth / 12;
			form.vPadding = 2;
			form.hPadding = 2;
			form.theme = Theme.defaultTheme;
			form.bordered = false;

			row.addForm(form);
			form.addLabel(p.nickname, 0);
			form.focusables.addElement(form.addLabel("Add a friend",
					4158986));
			TextLabel view = new TextLabel(4158986, "View",
					form.theme);
			form.addFocusable(view);
			// Shifts View 10 pixels right of where the form placed it.
			view.x += 10;
			form.focusables.addElement(form.items.lastElement());
			form.active = false;
			form.setCursor(0);

			row.addForm(form);
			this.resultList.add(row);
			row.addForm(form);
		}

		if (results.size() == 0) {
			this.resultList.add(Util.emptyNotice(this.resultList.width,
					(byte) (this.screenWidth / 40)));
			return;
		}

		Util.layoutList(this.resultList, this.screenWidth, totalCount, pageCount);
	}

	private void requestPage() {
		GameController.showLoading();
		new SearchPageLoader(this).start();
	}

	private static void loadResults() {
		results = GameController.searchItems(searchKeyword, searchCategory,
				pageNumber, pageSize);
		totalCount = GameController.totalCount;
		pageCount = GameController.pageCount;
		pageNumber = GameController.pageCount;
	}

	public void update() {
		super.update();
		if (GameState.keyCode == 98) {
			GameController.keyInput.nextState = 7;
		} else if (GameState.keyCode == 99) {
			GameController.back();
		}
		if (this.resultList.active) {
			switch (GameState.action) {
			// Pressing action 1 at the top wraps the cursor to the last row; with 11 rows it goes
			// from 0 to 10.
			case 1:
				if (this.resultList.cursor == 0) {
					this.resultList.cursor = this.resultList.items
							.size() - 1;
				}
				break;
			}
		}
		this.resultList.active = true;
		this.resultList.update();
	}

	public void handleCommand(Object source, int index) {
		super.handleCommand(source, index);
		if (source == this.resultList) {
			TextLabel selected = this.resultList.getSelected();

			// Selecting the last row pages; its focused label decides the direction, and any text
			// other than "Previous page" counts as next.
			if (this.resultList.cursor == this.resultList.items
					.size() - 1) {
				Row cell = (Row) selected;
				if (((TextLabel) cell.form.focusables
						.elementAt(cell.form.cursor)).text
						.equals("Previous page")) {
					System.out.println("...prePage");
					pageNumber--;
					requestPage();
				} else {
					System.out.println("...nextPage");
					pageNumber++;
					requestPage();
				}
			} else {
				// Rows map one-to-one to results in order, so the list cursor indexes results
				// directly; form cursor 0 opens that profile, and any other cursor sets up the
				// player news screen for that user.
				if (((Row) this.resultList
						.getSelected()).form.cursor == 0) {
					GameController
							.openProfile(((Profile) results
									.elementAt(this.resultList
											.cursor)).userId);
				} else {
					PlayerNewsScreen.searchKey = ((Profile) results
							.elementAt(this.resultList.cursor)).userId;
					PlayerNewsScreen.playerName = ((Profile) results
							.elementAt(this.resultList.cursor)).nickname;
					GameController.keyInput.nextState = 54;
				}
			}
		}
	}

	/**
	 * Package-level hooks for other classes to reload results and rebuild a screen's list.
	 */
	static void reloadResults() {
		loadResults();
	}

	static void refreshList(SearchResultsScreen screen) {
		screen.populateList();
	}
}
