package navigator;

import android.content.Context;

import indicators.LineIndicator;
import titles.TitleView;

/**
 * Supplies the tab title and the selection line of a {@link indicator.ScrollIndicator}.
 */
public abstract class NavigatorAdapter {
    public abstract TitleView getTitleView(Context context);

    public abstract LineIndicator getIndicator(Context context);
}
