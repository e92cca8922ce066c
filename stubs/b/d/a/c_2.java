// Stand-in for a colour picker library that no registry here serves.
package b.d.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * The picker view: draws density colours round the hue circle in a row of cells; a touch picks
 * the colour under it and tells every listener in s.
 */
public class c_2 extends View {
    /** How the colours are laid out. */
    public enum b_2 {
        FLOWER
    }

    public final ArrayList<f_2> s = new ArrayList<>();
    public Integer[] j_2;
    public int k;
    public LinearLayout x;
    public b_2 renderer;
    public int density = 10;
    public int selectedColor = Color.WHITE;
    public boolean showBorder;
    public b.d.a.m.c_2 lightnessSlider;
    public b.d.a.m.b_2 alphaSlider;
    public EditText colorEdit;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public c_2(Context context) {
        super(context);
        setMinimumHeight((int) (64 * context.getResources().getDisplayMetrics().density));
    }

    public void setRenderer(b_2 renderer) {
        this.renderer = renderer;
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    /** Sets the colour the picker starts from. */
    public void a(int color, boolean notify) {
        selectedColor = color;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    public void setLightnessSlider(b.d.a.m.c_2 slider) {
        lightnessSlider = slider;
    }

    public void setAlphaSlider(b.d.a.m.b_2 slider) {
        alphaSlider = slider;
    }

    public void setColorEdit(EditText edit) {
        colorEdit = edit;
    }

    /** The colour of cell index, going round the hue circle. */
    public int colorAt(int index) {
        return Color.HSVToColor(new float[]{360f * index / density, 1f, 1f});
    }

    /** Picks a colour and tells every listener. */
    public void pick(int color) {
        selectedColor = color;
        invalidate();
        for (f_2 listener : s) {
            listener.a(color);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / density;
        for (int i = 0; i < density; i++) {
            paint.setColor(colorAt(i));
            canvas.drawRect(i * cell, 0, (i + 1) * cell, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int index = (int) (event.getX() * density / getWidth());
            pick(colorAt(Math.max(0, Math.min(density - 1, index))));
        }
        return true;
    }
}
