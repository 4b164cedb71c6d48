/*
 * Shows one player's news as a paged list under the profile header and a title bar. loadNews
 * fetches a page for the static searchKey and records the totals, buildNewsList turns the items
 * into rows, and choosing the last list row steps the page and hands reloading to a background
 * NewsPageLoader. Paging state is static, so it carries over to the next instance of the screen.
 */
package unnamed;

import java.util.Vector;

import engine.base.GameState;

public final class PlayerNewsScreen extends BaseScreen {
	/**
	 * Static page number sent with each fetch; it persists across screen instances and
	 * handleCommand changes it before each page request.
	 */
	private static int pageIndex = 1;
	private static int newsPageSize = 10;
	private static int newsTotal;
	private static int newsPageCount;
	public static String searchKey;
	public static String playerName;
	public ScrollList newsList;
	private Vector newsItems;
	private Row header;
	private int yPosition;

	public PlayerNewsScreen() {
		// Fetches before layout, since buildNewsList reads newsItems and the page totals.
		loadNews();
		this.theme = Theme.defaultTheme;
		this.yPosition = top;
		this.header = new ProfileRowItem(this.yPosition, this.width);
		addContent(this.header);
		this.header.setImage(Util.loadImage(GameController.avatarPath));
		Form playerForm = new Form();
		playerForm.theme = Theme.defaultTheme;
		playerForm.hPadding = 20;
		playerForm
				.addLabel(playerName, 4158986);
		this.header.addForm(playerForm);
		this.yPosition += this.header.height;

		setTitleBar("Player news", 25, this.yPosition, 6);
		this.yPosition += 25;

		buildNewsList();
		addContent(this.newsList);
		this.newsList.active = true;
		this.newsList.focus();
	}

	private void buildNewsList() {
		this.newsList = new ScrollList();
		this.newsList.setWidth(this.screenWidth);
		this.newsList.paged = true;
		this.newsList.active = false;
		this.newsList.setBounds(0, this.yPosition, this.width, this.height
				- (this.yPosition - this.top));

		int newsCount = this.newsItems.size();

		for (int i = 0; i < newsCount; i++) {
			NewsItem item = (NewsItem) this.newsItems.elementAt(i);
			Row row = new Row();
			row.wrap = true;
			row.width = this.newsList.width;
			row.setImage(ProfileRowItem.headSmallImage);
			Form form = new Form();
			form.spacing = this.screenWidth / 40;
			form.vPadding = 2;
			form.hPadding = 2;
			form.theme = Theme.defaultTheme;
			form.bordered = false;

			row.addForm(form);
			Util.addWrappedText(form, item.content, form.width, 0);
			row.addForm(form);
			this.newsList.add(row);
			row.addForm(form);
		}

		// An empty page gets one notice row and returns without calling layoutList.
		if (newsCount == 0) {
			this.newsList.add(Util.emptyNotice(this.newsList.width,
					(byte) (this.screenWidth / 40)));
			return;
		}

		Util.layoutList(this.newsList, this.screenWidth, newsTotal,
				newsPageCount);
	}

	private void loadNews() {
		this.newsItems = GameController.fetchNews(searchKey, pageIndex,
				newsPageSize);
		newsTotal = GameController.totalCount;
		newsPageCount = GameController.pageCount;
		pageIndex = GameController.pageCount;
	}

	/**
	 * Shows the loading indicator and starts NewsPageLoader on its own thread, so the fetch does
	 * not run inside the command path.
	 */
	private void requestNextPage() {
		GameController.showLoading();
		new NewsPageLoader(this).start();
	}

	public void update() {
		super.update();
		if (GameState.keyCode == 98) {
			GameController.keyInput.nextState = 8;
		} else if (GameState.keyCode == 99) {
			GameController.back();
		}
		this.newsList.update();
		this.newsList.active = true;
	}

	public void handleCommand(Object source, int index) {
		super.handleCommand(source, index);
		if (source == this.newsList) {
			TextLabel selected = this.newsList.getSelected();

			// Only the last list row triggers paging; its focused label decides the direction, and
			// any text other than "Previous page" counts as next.
			if (this.newsList.cursor == this.newsList.items
					.size() - 1) {
				Row cell = (Row) selected;
				if (((TextLabel) cell.form.focusables
						.elementAt(cell.form.cursor)).text
						.equals("Previous page")) {
					System.out.println("...prePage");
					pageIndex--;
					requestNextPage();
				} else {
					System.out.println("...nextPage");
					pageIndex++;
					requestNextPage();
				}
			}
		}
	}

	/**
	 * Package-level hooks letting other classes run the private loadNews and buildNewsList on a
	 * given screen.
	 */
	static void reloadNews(PlayerNewsScreen screen) {
		screen.loadNews();
	}

	static void rebuildList(PlayerNewsScreen screen) {
		screen.buildNewsList();
	}
}
