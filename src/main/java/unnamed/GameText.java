/*
 * Holds constant tables for other code: palette resource paths, credit text, a name list, two
 * four-entry colour tables and gameplay tips. As interface fields they are implicitly public,
 * static and final. That fixes only the references, so an element written through any of these
 * arrays changes it for every reader.
 */
package unnamed;

public interface GameText {
    /**
     * Four palette paths at the resource root, unlike the /standard/ images GameFlow loads.
     */
    String[] BOSS_PAL    = {"/bg00.pal", "/bg01.pal", "/boss01.pal", "/boss02.pal"};
    /**
     * Credit and support text held one entry per line; empty strings are entries too, so they
     * count toward every index.
     */
    String[] DEFAULT_STR = {
            "Metal Slug : Universal",
            "Translated by Kestrel77.", "", "", "",
            "Version: 1.0", "",
            "\u00a9ACME GAMEWORKS", "\u00a9 ORBIT", "", "",
            "World of wireless entertainment technology",
            "Authorized Harbor Grove",
            "General information technology limited",
            "China engaged in this game", "Commercial operations.",
            "", "Harbor Grove information technology",
            "Limited company is responsible for processing the",
            "Games related to operations of the customer service",
            "Service and technical support.", "",
            "Developer:", "Corporation", "", "Customer service phone:",
            "010-55501234-100", "", "Customer service email:",
            "contact@mail.example", "", "Thank you for your support!", "",
            "This software uses the DynaFont.",
            "DynaFont is DynaComware", "Taiwan Inc. registered trade marks.", ""
    };
    /**
     * Sixty name strings; any index used to pick one must stay below NAME_STR.length.
     */
    String[] NAME_STR = {
            "Adolf II", "Ao Zhaqi Pvt 1st Class", "Luobateer soldiers",
            "Wind God choice", "Hengshan Airman 1st class", "Sasaki second soldier",
            "Pasateer soldiers", "Dahemei II",
            "Samba top soldiers", "Ajiashaer soldiers", "Dibalumayi soldiers",
            "Licking a second lieutenant", "Qatar summer II", "Albus Dumbledore Pvt 1st Class",
            "Dube pvt", "Qi Dingyi", "Deedes Airman 1st class", "Star Valley",
            "Bi Angka choice", "Jialuxiyayi soldiers", "Yi Tengyi",
            "Palumoer II", "Symonds b", "Mr Okada II",
            "Voru second-class soldier", "That leaves choice", "Edmund II",
            "Kong Leiyi pvt", "Cangtianyi soldiers", "Osaka-Lieutenant Porter",
            "Ilam Airman first class", "Haley buck pvt", "Small cartridge choice",
            "Paluozi Private First Class", "Outline of the second soldier",
            "Laianger, such as", "Xiaochuanyi soldiers", "Rustling Lu Yi",
            "Benjamin fine soldiers", "Maurizio Stecca 2nd Lieutenant",
            "Private 1st Class", "Light wild buck pvt", "Paluji choice",
            "Ma non-pvt", "Bona non-PVT", "Angsen Lieutenant",
            "Morita Hajime", "Lloyd choice", "Sound peak II",
            "Kameilongyi soldiers", "River dry land pvt", "Kelumuweier II",
            "Shanbenyi soldiers", "John fine soldiers", "Songjingyi soldiers",
            "Gambu II", "Koji", "Fortun Second Lieutenant",
            "Kideney choice", "Laibuhong Lieutenant"
    };
    /**
     * Two parallel four-entry tables of packed 24-bit RGB values, the form setColor takes in
     * GameFlow, where 16777215 is white; COL_REF's third entry is that same white.
     */
    int[] COL_LIST = new int[]{16753664, 16744448, 16762880, 16772096};
    int[] COL_REF = new int[]{9806834, 14409978, 16777215, 12108278};
    /**
     * Thirteen tips, each an array of two or three lines, so code showing a tip must use that
     * row's own length rather than a fixed count.
     */
    String[][] TIPS = {
            {"Quick Tip: short back can be used", "Saber directly knock the enemy"},
            {"Tip: press 0,7,9 key to throw grenade", "Armored enemy effects"},
            {"Quick Tip: driving Metal Slug while warheads", "Press * key to start", "Metal Slug attack"},
            {"Tip: many on the scene opened fire", "You can get some hidden ammunition"},
            {"Quick Tip: use Metal Slug", "Can be rolled directly on the enemy"},
            {"Quick Tip: driving Metal Slug while warheads", "Press 0 to fire cannon", "Armored enemy effects"},
            {"Tip: after receiving the close can be", "200 h bomb"},
            {"Tip: after death,GAME will start from previously saved point.", "Number of hostages will be empty"},
            {"Quick Tip: keep Metal Slug clearance", "Get extra score award"},
            {"Quick Tip: save more hostages,", "Clearance by the score, the more"},
            {"Quick Tip: the higher the difficulty,", "More difficult to knock down the enemy"},
            {"Quick Tip: the higher the difficulty,", "Armor for greater durability"},
            {"Quick Tip: driving Metal Slug while warheads", "Hold the squat key and then press the 0/7/9 key",
                    "You can throw grenades."}
    };
}
