package navigation;

/** One tab of a BottomNavigation: its title and icon drawable. */
public class NavTabItem {
    public final String title;
    public final int drawableRes;

    public NavTabItem(String title, int drawableRes) {
        this.title = title;
        this.drawableRes = drawableRes;
    }

    public String getTitle() {
        return title;
    }

    public int getDrawableRes() {
        return drawableRes;
    }
}
