// Stand-in for an autostart helper library that no registry here serves.
package b.l.a.f;

import b.l.a.e.c_2;

/** The entry found for this device, and the actions. */
public final class b_2 {
    public static c_2 a;

    /** An action with the key a that its "do not show again" choice is stored under. */
    public enum a_2 {
        ACTION_AUTOSTART("AUTOSTART"),
        ACTION_POWERSAVING("POWERSAVING");

        public final String a;

        a_2(String key) {
            a = key;
        }
    }
}
