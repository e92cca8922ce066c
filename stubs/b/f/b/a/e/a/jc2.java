// Stand-in for an ad service that cannot be had here: no ad ever loads.
package b.f.b.a.e.a;

import android.content.Context;

/** Makes the ad loader builder for an ad unit. */
public class jc2 {
    public final String unitId;

    public jc2(cc2 clientFactory, Context context, String unitId, t9 adapterCreator) {
        this.unitId = unitId;
    }

    public Object a(Context context, boolean remote) {
        return new uc2();
    }
}
