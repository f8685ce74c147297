/*
 * Holds the game's fixed text as static data: footer lines, indexed labels read through getString,
 * and an alphabet string. Only labels has a guarded accessor.
 */
package unnamed;

public final class GameStrings {

    public final static String[] footerLines = { "",
        "",
        "[\u0421] 2008 Acme Studio",
        "all Rights reserved!",
        "",
        "",
    };
    public final static String[] labels = { "MSpiralStore_s60",
        "score:",
        "Well done!",
        "your score:",
        "",
        "Type your name:",
        "Up-erase, down-done",
        "next:",
    };
    public static String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    static {
        // Help text, built here but not referenced anywhere
        String[] helpLines = { "Your goal is to complete", "the lines of similar spheres.", "You can place a new sphere",
            "only into the corner. All", "next spheres will move", "then like spiral towards",
            "the centre. When spheres", "disappear from the field,", "the spiral will untwist.",
            "If there is no empty space,", "on the field, you loose!", "Good luck!" };
    }

    public static String getString(int index) {
        // With eight labels, valid indexes are 0 to 7; -1 or 8 returns null instead of throwing,
        // so callers must handle null.
        if ((index < 0) || (index >= labels.length)) {
            return null;
        } else {
            return labels[index];
        }
    }
}
