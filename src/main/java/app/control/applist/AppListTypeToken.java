/*
 * Subclassing TypeToken captures List<AppEntry> as a generic Type, so Gson can rebuild the saved
 * default-app list with AppEntry elements.
 */
package app.control.applist;

import com.google.gson.reflect.TypeToken;
import com.notification.ios13.center.controlcenter.controlsettings.CustomizedControlActivity;

import java.util.List;

public class AppListTypeToken extends TypeToken<List<AppEntry>> {

	public final CustomizedControlActivity activity;

	public AppListTypeToken(CustomizedControlActivity activity) {
		super();
		this.activity = activity;
	}
}
