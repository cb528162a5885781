/*
 * Static holder for the yoga details menu's resource id.
 */
package common;

/**
 * Menu resource ids, each pointing at the generated R.
 */
public abstract class MenuIds {
    public static int yoga_details_menu = R.menu.yoga_details_menu;
}
