/*
 * Carries the HandlerSettingActivity reference and is passed, with the dialog builder, to the
 * color dialog's positive-button handler.
 */
package app.controlcenter.handler;

import com.notification.ios13.center.controlcenter.HandlerSettingActivity;

public class ColorPickerAdapter implements b.d.a.k.a_2 {
    public final HandlerSettingActivity activity;

    public ColorPickerAdapter(HandlerSettingActivity activity) {
        this.activity = activity;
    }
}
