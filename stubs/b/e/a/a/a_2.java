// Stand-in for an app update checker whose store cannot be reached here.
package b.e.a.a;

/** Told the store's latest version; the store cannot be reached here, so it is never told. */
public class a_2 {
    public final b_2 config;
    public String latestVersion;

    public a_2(b_2 config) {
        this.config = config;
    }

    public void a(String version) {
        latestVersion = version;
    }
}
