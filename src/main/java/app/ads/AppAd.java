/*
 * Data holder for one promoted app shown in the fallback ad. Its fields start null until they are
 * set.
 */
package app.ads;

public class AppAd {
    public String id, link, imageUrl, title, description;
}
