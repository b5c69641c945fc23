package app.poster.editor;

/**
 * What a banner's pages show and who opens their links: the items of the pages and the screen
 * (fragment) that hosts the banner. The banner adapter reads both when a page is tapped
 * (app.banner.BannerClickListener); kind says which banner it is (3 the home video tab's).
 */
public final class BannerHost {
    public final int kind;
    public final Object items;
    public final Object fragment;

    public BannerHost(int kind, Object items, Object fragment) {
        this.kind = kind;
        this.items = items;
        this.fragment = fragment;
    }
}
