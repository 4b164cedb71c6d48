package unnamed;

/**
 * One entry of a player's news.
 */
public class NewsItem {

	/**
	 * The first field of a row of the news answer.
	 */
	public String content;
}
