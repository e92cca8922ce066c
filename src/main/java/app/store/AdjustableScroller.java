/*
 * A Scroller that multiplies each startScroll duration by speedMultiplier. At 2.0 a 250 ms scroll
 * takes 500 ms, and the result is truncated to an int.
 */
package app.store;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class AdjustableScroller extends Scroller {
    public double speedMultiplier = 1D;

    public AdjustableScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration*speedMultiplier));
    }
}
