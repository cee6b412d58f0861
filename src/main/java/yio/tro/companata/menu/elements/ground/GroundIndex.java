/*
 * Integer ids for ground colours; some names share a value (BUTTON_WHITE and CAMPAIGN_DARK are
 * both 5, MAIN_MENU equals MAGENTA), so code cannot tell them apart.
 */
package yio.tro.companata.menu.elements.ground;

public class GroundIndex {

    public static final int CYAN = 0;
    public static final int MAGENTA = 1;
    public static final int GREEN = 2;
    public static final int YELLOW = 3;
    public static final int RED = 4;
    public static final int BLACK = 25;
    public static final int BUTTON_WHITE = 5;
    public static final int CAMPAIGN_DARK = 5;
    public static final int MAIN_MENU = 1;
}
