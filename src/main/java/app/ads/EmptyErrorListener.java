package app.ads;

import b.b.b.t;

/**
 * Errors are dropped, so a failed request has no visible effect.
 */
public final class EmptyErrorListener implements b.b.b.p.a_2 {
    @Override
    public void a(t error) {
    }
}
