/*
 * Opens the gesture color dialog on click. The builder gets a title, the current gesture color in
 * slot 0 of its p array, the FLOWER renderer at density 12, ColorPickedListener for changes, and
 * OK and Cancel buttons. The picker then receives the array and the chosen index, after which
 * optional sliders, a color text field and a preview row are built from the builder's flags and
 * added through b_4.addView. The dialog is created and shown only once all of these are in place.
 */
package app.controlcenter.handler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.notification.ios13.center.controlcenter.HandlerSettingActivity;
import com.notification.ios13.center.controlcenter.R;

public class ColorPickerClickListener implements View.OnClickListener {

    public final HandlerSettingActivity activity;

    public ColorPickerClickListener(HandlerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        b.d.a.k.c_2 colorPickerDialogBuilder = new b.d.a.k.c_2(activity);
        colorPickerDialogBuilder.a.setTitle(activity.getResources().getText(R.string.choose_color).toString());
        colorPickerDialogBuilder.p[0] = activity.settings.getGestureColor();
        colorPickerDialogBuilder.c.setRenderer(b.a.a.d_2.a(b.d.a.c_2.b_2.FLOWER));
        colorPickerDialogBuilder.c.setDensity(12);
        // ColorPickedListener is what saves the color and notifies the control service; it is
        // added through c.s.add.
        colorPickerDialogBuilder.c.s.add(new ColorPickedListener(activity));
        colorPickerDialogBuilder.a.setPositiveButton(
                activity.getResources().getString(R.string.ok),
                new b.d.a.k.b_2(colorPickerDialogBuilder, new ColorPickerAdapter(activity)));
        // Cancel uses DialogCancelListener, whose handler does nothing.
        colorPickerDialogBuilder.a.setNegativeButton(activity.getResources().getString(R.string.cancel),
                new DialogCancelListener(activity));
        Context context = colorPickerDialogBuilder.a.getContext();
        b.d.a.c_2 colorPicker = colorPickerDialogBuilder.c;
        Integer[] numArr = colorPickerDialogBuilder.p;
        // The index from b(numArr) selects the start color from the array; the picker's j_2 and k
        // receive the array and that index.
        int colorIndex = colorPickerDialogBuilder.b(numArr);
        colorPicker.j_2 = numArr;
        colorPicker.k = colorIndex;
        // A slot can be null; the picker then starts at opaque white.
        Integer num = numArr[colorIndex];
        int value = Color.WHITE;
        if (num != null) {
            value = num;
        }
        colorPicker.a(value, true);
        // The builder's j flag sets the border on the picker here and on each slider below.
        colorPickerDialogBuilder.c.setShowBorder(colorPickerDialogBuilder.j);
        // This adds an optional lightness slider at full width and the library's default slider
        // height.
        if (colorPickerDialogBuilder.h) {
            // The view stored in d is handed to setLightnessSlider and starts from the color a(p)
            // returns.
            colorPickerDialogBuilder.d = new b.d.a.m.c_2(
                    context);
            colorPickerDialogBuilder.d.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    b.d.a.k.c_2.a(context, b.d.a.g.default_slider_height)));
            colorPickerDialogBuilder.b_4.addView(colorPickerDialogBuilder.d);
            colorPickerDialogBuilder.c.setLightnessSlider(colorPickerDialogBuilder.d);
            colorPickerDialogBuilder.d.setColor(colorPickerDialogBuilder.a(colorPickerDialogBuilder.p));
            colorPickerDialogBuilder.d.setShowBorder(colorPickerDialogBuilder.j);
        }
        // With flag i set, a second slider, of type b.d.a.m.b_2, is built the same way and handed
        // to setAlphaSlider.
        if (colorPickerDialogBuilder.i) {
            colorPickerDialogBuilder.e = new b.d.a.m.b_2(
                    context);
            colorPickerDialogBuilder.e.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    b.d.a.k.c_2.a(context, b.d.a.g.default_slider_height)));
            colorPickerDialogBuilder.b_4.addView(colorPickerDialogBuilder.e);
            colorPickerDialogBuilder.c.setAlphaSlider(colorPickerDialogBuilder.e);
            colorPickerDialogBuilder.e.setColor(colorPickerDialogBuilder.a(colorPickerDialogBuilder.p));
            colorPickerDialogBuilder.e.setShowBorder(colorPickerDialogBuilder.j);
        }
        if (colorPickerDialogBuilder.k) {
            // The EditText from color_edit is added hidden, filled with the current color as text,
            // and given to the picker through setColorEdit.
            colorPickerDialogBuilder.f = (EditText) View.inflate(context, b.d.a.i.color_edit, null);
            colorPickerDialogBuilder.f.setSingleLine();
            colorPickerDialogBuilder.f.setVisibility(View.GONE);
            // The limit is 9 characters with alpha and 7 without; letters stay upper case.
            colorPickerDialogBuilder.f.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(colorPickerDialogBuilder.i ? 9 : 7)});
            colorPickerDialogBuilder.b_4.addView(colorPickerDialogBuilder.f, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Flag i is passed to the formatter too, matching the length limit above.
            colorPickerDialogBuilder.f.setText(b.a.a.d_2.a(colorPickerDialogBuilder.a(colorPickerDialogBuilder.p), colorPickerDialogBuilder.i));
            colorPickerDialogBuilder.c.setColorEdit(colorPickerDialogBuilder.f);
        }
        if (colorPickerDialogBuilder.l) {
            // The preview row starts GONE and is made visible only after its swatches are added.
            colorPickerDialogBuilder.g_2 = (LinearLayout) View.inflate(context, b.d.a.i.color_preview, null);
            colorPickerDialogBuilder.g_2.setVisibility(View.GONE);
            colorPickerDialogBuilder.b_4.addView(colorPickerDialogBuilder.g_2);
            if (colorPickerDialogBuilder.p.length != 0) {
                int i = 0;
                while (i < colorPickerDialogBuilder.p.length) {
                    // Adding stops at the first null slot or once m swatches exist; for example,
                    // with five slots, m of 3 and only p[0] set, one swatch is added.
                    if (i >= colorPickerDialogBuilder.m || colorPickerDialogBuilder.p[i] == null) {
                        break;
                    }
                    LinearLayout linearLayout = (LinearLayout) View.inflate(context, b.d.a.i.color_selector, null);
                    ((ImageView) linearLayout.findViewById(b.d.a.h.image_preview)).setImageDrawable(new ColorDrawable(colorPickerDialogBuilder.p[i]));
                    colorPickerDialogBuilder.g_2.addView(linearLayout);
                    i++;
                }

            } else {
                ImageView imageView = (ImageView) View.inflate(context, b.d.a.i.color_selector, null);
                imageView.setImageDrawable(new ColorDrawable(Color.WHITE));
            }
            colorPickerDialogBuilder.g_2.setVisibility(View.VISIBLE);
            LinearLayout previewRow = colorPickerDialogBuilder.g_2;
            // b(p) is asked again for the current index; a null result is treated as index 0
            // below.
            Integer selectedIndex = colorPickerDialogBuilder.b(
                    colorPickerDialogBuilder.p);
            if (previewRow != null) {
                colorPicker.x = previewRow;
                if (selectedIndex == null) {
                    selectedIndex = 0;
                }
                int childCount = previewRow.getChildCount();
                // Wiring runs only when the row has children and is VISIBLE, which it was just set
                // to.
                if (childCount != 0 && previewRow.getVisibility() == View.VISIBLE) {
                    for (int i = 0; i < childCount; i++) {
                        View childAt = previewRow.getChildAt(i);
                        if (childAt instanceof LinearLayout) {
                            LinearLayout swatch = (LinearLayout) childAt;
                            // Children that are not LinearLayout are skipped but still use up an
                            // index, so i matches the child position.
                            if (i == selectedIndex) {
                                // The selected swatch is marked with a white background.
                                swatch.setBackgroundColor(Color.WHITE);
                            }
                            ImageView swatchImage = swatch.findViewById(b.d.a.h.image_preview);
                            swatchImage.setClickable(true);
                            // Each swatch image is tagged with its position, so the second is
                            // tagged 1, and gets a click listener built on the picker.
                            swatchImage.setTag(i);
                            swatchImage.setOnClickListener(new b.d.a.d_2(colorPicker));
                        }
                    }
                }
            }
        }
        colorPickerDialogBuilder.a.create().show();
    }
}
