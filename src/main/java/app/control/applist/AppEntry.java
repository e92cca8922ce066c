package app.control.applist;

import java.io.Serializable;

/**
 * A row of the app lists, stored as JSON by Gson and compared by package name.
 */
public class AppEntry implements Serializable {

	/**
	 * Type of the app entry
	 * Either a built-in feature, or an installed app
	 */
	public int type;

	/**
	 * Package name, or "default_*"
	 */
	public String packageName;

	/**
	 * Display name of the app
	 */
	public String label;

	/**
	 * Icon resource, in case of a built-in feature
	 */
	public int iconRes;

	public AppEntry(int type, String packageName, String label, int iconRes) {
		this.type = type;
		this.packageName = packageName;
		this.label = label;
		this.iconRes = iconRes;
	}

	@Override
	public boolean equals(Object other) {
		if(other != null && other.getClass() == AppEntry.class) {
			return this.packageName.equals(((AppEntry) other).packageName);
		} else {
			return false;
		}
	}
}
