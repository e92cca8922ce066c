/*
 * Gives Gson the full generic type List<AppEntry> through a TypeToken subclass; the constructor
 * ignores the service it receives.
 */
package app.control.listener;

import com.google.gson.reflect.TypeToken;
import com.notification.ios13.center.controlcenter.controlservice.ControlService;

import app.control.applist.AppEntry;

import java.util.List;

public class ControlListTypeToken extends TypeToken<List<AppEntry>> {
    public ControlListTypeToken(ControlService service) {
    }
}
