/*
 * Constant holder for the share URL, exposed as a private-constructed singleton.
 */
package app.share;

public final class ShareLinks {

    public static final ShareLinks INSTANCE = new ShareLinks();

    public static final String SHARE_URL = "https://share.example/sl";

    private ShareLinks() {
    }

}
