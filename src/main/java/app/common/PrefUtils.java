/*
 * Reads and writes string, boolean and int values in one private SharedPreferences file named by
 * prefsName. Every accessor fetches that file again through the given Context and stores it in the
 * shared static prefs field before using it, and every setter writes with a synchronous commit.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefUtils {
    /**
     * Every method opens the file by this name, so reassigning it switches all later reads and
     * writes to a different file.
     */
    public static String prefsName = "GODWallpaper";
    static SharedPreferences prefs;

	public static String getStringPref(String key, String def, Context ctx) {
		prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return prefs.getString(key, def);
	}

	public static boolean getBooleanPref(String key, boolean def,
			Context ctx) {
		prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return prefs.getBoolean(key, def);
	}


	public static int getIntPref(String key, int def, Context ctx) {
		prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		return prefs.getInt(key, def);

	}

	/**
	 * Returns true only when a write took place. A null value, or one equal to what is already
	 * stored, returns false without touching the file. For example, with "on" stored, setting "on"
	 * returns false, while setting "off" writes and returns true.
	 */
	public static boolean setStringPref(String key, String value, Context ctx) {
		if (value != null) {
			if (getStringPref(key, "", ctx).equals(value))
				return false;
			prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, value);
			editor.commit();
			return true;
		} else {
			return false;
		}
	}

	
	public static void setBooleanPref(String key, boolean value,
			Context ctx) {
		prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	

	public static void setIntPref(String key, int value,
			Context ctx) {
		prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
}
