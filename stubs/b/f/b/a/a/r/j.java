// Stand-in for an ad service that cannot be had here: no ad ever loads.
package b.f.b.a.a.r;

import b.f.b.a.a.o;

/** Unified native ad: body a(), call to action b(), headline c(), price d(), store e(), media f(). */
public abstract class j {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract o f();

    /** Told when a unified native ad has loaded. */
    public interface a_2 {
        void a(j ad);
    }
}
