/*
 * Holds the game's static help text as two tables of lines and has no behaviour of its own. Each
 * table is indexed first by page and then by line. Both hold five pages in the same order: a
 * data-charge statement, the game and its three difficulty levels, level and character choice, the
 * vehicle page, and the key controls. The fields sit in an interface, so they are implicitly
 * public, static and final. Only the array references are final, though, so any code that writes
 * into an element changes the text for every reader.
 */
package unnamed;

/**
 * Declares no methods. Naming or implementing it gives access to the two tables below.
 */
public interface GameTexts {

	String[][] helpTextsEarly = {
			{
					"==Statement ==",
					"",
					"This game with interactive features, use",
					"Interactive features will result in flow, flow",
					"Volume flow of charge by China Mobile tariff",
					"Standard charge.", ""
				},
			{
					"== Game ==",
					"",
					"In the game, so from the beginning player to",
					"Master all levels of players are happy",
					"To enjoy the game, setting a three-order",
					"The degree of difficulty. The player can choose",
					"For its difficulty to the game",
					"",
					"<< Difficulty (Easy)>>",
					"",
					"Closed is limited to three times the number of the enemy",
					"Manual setting of the role is less,",
					"Even the beginning player can simply enjoy",
					"Are games fun.",
					"",
					"<< Difficulty (Normal) >>",
					"",
					"Limit on the number of customs clearance for the second time, the enemy",
					"Role of strength relative to the simple hard",
					"For a little more, is facing",
					"Design for intermediate players.",
					"",
					"<< Difficulty (Hard) >>",
					"",
					"Level limit for the number of times a time, enemy",
					"Role of strength compared to normal",
					"To learn more. The difficulty cannot be simply",
					"Customs clearance, is intended for expert players set",
					"Meter.",
					"",
					"* The one time off can get three",
					"Opportunity, are all used up,",
					"End of the game.",
					""
			},
			{
					"== Levels and roles choose ==",
					"",
					"In this game, the player can choose",
					"Checkpoint 1~ checkpoint 3 game points.",
					"",
					"Operations role, it is from the boxing Almanac",
					"Series debut Lei Ouna,",
					"Robert and regular army recruits two",
					"Select a role.",
					"Both in capacity and there is not much",
					"Different, according to their own preferences",
					"Pick your favorite role to swim",
					"Play.",
					""
			},
			{
					"== Metal Slug bullet ==",
					"",
					"Metal Slug bullet appears in all levels",
					"Specific location, driving Metal Slug mobile impact",
					"Head can jump into and driving",
					"Metal Slug while warheads if the attack does not",
					"Loss of life at once, but can only be",
					"Bear 3 attacks",
					"",
					"In addition, driving alloy while warheads",
					"Wait press special keys, you can launch",
					"Metal Slug bullet attacks. However, once the",
					"Used Metal Slug bullet attacks, it will",
					"Lost Metal Slug warheads, so be sure to",
					"To seize the opportunity!",
					""
			},
			{
					" == description ==",
					"",
					"< Right >/<6>: way forward.",
					"< Left >/<4>: back.",
					"< Down >/<8>: squat.",
					"< Up >/<2>: up to target.",
					"<1>/<3>: jump.",
					"<5>: shooting.",
					"<0><7><9>:",
					"Throwing grenades.",
					"\u3000\u3000Driving Mrtal Slug press while warheads,",
					"\u3000\u3000Launching cannon.",
					"  Driving alloy while warheads squat",
					"\u3000\u3000Press the grenade-throwing.",
					"<*>: Driving alloy press while warheads,",
					"\u3000\u3000Metal Slug bullet attack against.",
					"<#>: Driving alloy press while warheads,",
					"\u3000\u3000Leave Metal Slug bullet.",
					"<1>/<3>: Metal slug warheads, when damaged,",
					"\u3000\u3000Leave Metal Slug bullet.",
					"",
					"* Press the left soft key in the game",
					"Switching to continuous shooting function.",
					""
			}
	};

	/**
	 * Second table with the same five-page layout. Its difficulty page gives Normal a five-attempt
	 * limit and Hard a three-attempt limit. Its controls page keeps the grenade keys and action on
	 * one line, so that page has 22 lines against 23 in helpTextsEarly. Code that walks both
	 * tables must not assume matching line indices on that page.
	 */
	String[][] helpTextsLate = {
			{ "==Statement ==",
					"",
					"This game with interactive features, use",
					"Interactive features will result in flow, flow",
					"Volume flow of charge by China Mobile tariff",
					"Standard charge.", ""
				},
			{
					"== Game ==", "",
					"In the game, so from the beginning player to",
					"Master all levels of players are happy",
					"To enjoy the game, setting a three-order",
					"The degree of difficulty. The player can choose",
					"For its difficulty to the game", "",
					"<< Difficulty (Easy)>>", "",
					"Pick off many times the enemy's role",
					"Manual setting of less, even",	"Player can simply enjoy the tour",
					"Play fun.", "",
					"<< Difficulty (Normal) >>",	"",
					"Access limited to five times the number of closed the enemy",
					"Role of strength relative to the simple hard",
					"For a little more, is facing",
					"Design for intermediate players.", "",
					"<< Difficulty (Hard) >>",
					"",
					"Closed is limited to three times the number of the enemy",
					"Role of strength compared to normal",
					"To learn more. The difficulty cannot be simply",
					"Customs clearance, is intended for expert players set",
					"Meter.",
					"",
					"* The one time off can get three",
					"Opportunity, are all used up,",
					"End of the game.",
					""
			},
			{
					"== Levels and roles choose ==",
					"",
					"In this game, the player can choose",
					"Checkpoint 1~ checkpoint 3 game points.",
					"", "Operations role, it is from the boxing Almanac",
					"Series debut Lei Ouna,", "Robert and regular army recruits two",
					"Select a role.", "Both in capacity and there is not much",
					"Different, according to their own preferences",
					"Pick your favorite role to swim", "Play.",
					""
				},
			{
					"== Metal Slug bullet ==", "",
					"Metal Slug bullet appears in all levels",
					"Specific location, driving Metal Slug mobile impact",
					"Head can jump into and driving",
					"Metal Slug while warheads if the attack does not",
					"Loss of life at once, but can only be",
					"Bear 3 attacks", "",
					"In addition, driving alloy while warheads",
					"Wait press special keys, you can launch",
					"Metal Slug bullet attacks. However, once the",
					"Used Metal Slug bullet attacks, it will",
					"Lost Metal Slug warheads, so be sure to",
					"To seize the opportunity!", ""
				},
			{
					" == description ==", "",
					"< Right >/<6>: way forward.",
					"< Left >/<4>: back.",
					"< Down >/<8>: squat.", "< Up >/<2>: up to target.",
					"<1>/<3>: jump.", "<5>: shooting.",
					"<0> <7> <9>: Throw grenade.",
					"\u3000\u3000Driving Mrtal Slug press while warheads,",
					"\u3000\u3000Launching cannon.",
					"  Driving alloy while warheads squat",
					"\u3000\u3000Press, throwing grenades.",
					"<*>: Driving alloy press while warheads,",
					"\u3000\u3000Metal Slug bullet attack against.",
					"<#>: Driving alloy press while warheads,",
					"\u3000\u3000Leave Metal Slug bullet.",
					"<1>/<3>: Metal slug warheads, when damaged,",
					"\u3000\u3000Leave Metal Slug bullet.", "",
					"* Press the left soft key in the game",
					"Switching to continuous shooting function.", ""
				}
	};

}
