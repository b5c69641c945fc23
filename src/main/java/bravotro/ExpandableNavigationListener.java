package bravotro;

import hosts.ActivityHost;

/**
 * Widget that can be switched between expanded and collapsed.
 */
public interface ExpandableNavigationListener extends ActivityHost {
    void setExpanded(boolean expanded);
    void setOnlyShowWhenExpanded(boolean onlyShowWhenExpanded);
}
