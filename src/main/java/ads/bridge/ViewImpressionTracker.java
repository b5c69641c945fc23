/*
 * Finds views of a configured target class inside ad views and registers each one once under the
 * hex form of its hash code. applyConfig resolves the class name and registers the tracker with
 * TrackerRegistry. trackView searches the view tree depth-first. If the target is not there yet
 * but a container whose class name matches the configured prefix is found, the tracker listens to
 * that container's layout changes. It retries the search on each change and removes itself once a
 * match appears.
 */
package ads.bridge;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class ViewImpressionTracker extends BaseTracker
        implements TrackerListener, View.OnLayoutChangeListener {

    public static final String TAG = StringFog.decrypt("", "");

    public TrackerConfig config;
    /**
     * Weak keys let tracked views be garbage collected without an explicit untrack, and the map
     * keeps a view from being registered twice.
     */
    public final WeakHashMap<View, Boolean> trackedViews = new WeakHashMap<>();

    public ViewImpressionTracker(JSONObject rawConfig) {
        super(null);
        this.config = new TrackerConfig();
        applyConfig(rawConfig);
    }

    /**
     * Pre-order depth-first search of the descendants, not the view itself. It returns the first
     * child whose class is the target class or a subclass of it, checking a child before going
     * into its subtree.
     */
    public static View findChildByClass(View view, Class<?> clazz) {
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (clazz.isAssignableFrom(child.getClass())) {
                return child;
            }
            View deep = findChildByClass(child, clazz);
            if (deep != null) return deep;
        }
        return null;
    }

    /**
     * The prefix is matched against the fully qualified class name, so "com.x" matches both
     * "com.x.Foo" and "com.xy.Bar".
     */
    public static View findChildByClassName(View view, String prefix) {
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getClass().getName().startsWith(prefix)) {
                return child;
            }
            View deep = findChildByClassName(child, prefix);
            if (deep != null) return deep;
        }
        return null;
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
        try {
            View match = findChildByClass(v, targetClassRef);
            if (match != null) {
                if (!trackedViews.containsKey(match)) {
                    trackedViews.put(match, Boolean.TRUE);
                    String hex = Integer.toHexString(match.hashCode());
                    registerView(new JSONObject(), hex, match);
                }
                // The listener is removed once a match is found, even if that match was already
                // tracked. If there is no match, it stays attached and the search runs again on
                // the next layout.
                v.removeOnLayoutChangeListener(this);
            }
        } catch (Throwable t2) {
            ErrorLogger.logError(TAG, StringFog.decrypt("", ""), t2, false);
        }
    }

    public Class<?> targetClassRef;

    @Override
    public View asView(Object adView) {
        // Throws ClassCastException if the ad object is not a View.
        return (View) adView;
    }

    @Override
    public KeyEventRouter asTracker() {
        return this;
    }

    @Override
    public void trackWebViews(Object adView, ArrayList out) {
        View view = (View) adView;
        TrackerConfig c = config;
        ViewScanner.collectViews(
                view, WebView.class,
                c.scanMode,
                true, false, null,
                c.scanOptions,
                out);
    }

    @Override
    public void trackView(View view) {
        View match = findChildByClass(view, targetClassRef);
        if (match != null) {
            if (!trackedViews.containsKey(match)) {
                trackedViews.put(match, Boolean.TRUE);
                String hex = Integer.toHexString(match.hashCode());
                registerView(new JSONObject(), hex, match);
            }
        } else if (!TextUtils.isEmpty(config.containerClassPrefix)) {
            // The target class is not present yet; wait for the container to lay out its children.
            View byName = findChildByClassName(view, config.containerClassPrefix);
            if (byName != null) {
                // Nothing is done if neither the target nor a prefixed container exists.
                byName.addOnLayoutChangeListener(this);
            }
        }
    }

    @Override
    public void untrackView(View view) {
        View match = findChildByClass(view, targetClassRef);
        // remove returns null for views that are not tracked, so only tracked matches lead to a
        // release. The outer view, not the match, is passed to releaseView.
        if (match != null && trackedViews.remove(match) != null) {
            releaseView(view);
        }
    }

    /**
     * The config fields are replaced before the class lookup. If the lookup fails, the new config
     * stays, targetClassRef keeps its previous value and registration is skipped.
     */
    public final void applyConfig(JSONObject jcfg) {
        TrackerConfig next = new TrackerConfig(jcfg);
        String targetName = next.targetClassName;
        this.trackerConfig = next;
        this.config = next;
        try {
            this.targetClassRef = Class.forName(targetName);
        } catch (ClassNotFoundException e) {
            StringFog.decrypt("", "");
            StringFog.decrypt("", "");
            e.getLocalizedMessage();
            AdLog.log(TAG);
            return;
        }
        TrackerRegistry.getInstance().register(this);
    }

    @Override
    public TagHolder createTracker() {
        return new JoinerKt();
    }
}
