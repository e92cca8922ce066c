// Stand-in for an ad service that cannot be had here: no ad ever loads.
package b.f.b.a.a;

import android.content.Context;

import b.f.b.a.e.a.uc2;

/** Native ad loader built from the builder's loader. */
public class c_2 {
    public final Context context;
    public final uc2 loader;

    public c_2(Context context, uc2 loader) {
        this.context = context;
        this.loader = loader;
    }

    public void a(d_2 request) {
        NoFill.fail(loader.adListener);
    }
}
