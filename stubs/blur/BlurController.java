/*
 * Sets or clears a blur on root itself each time radius or enabled changes; overlayColor and
 * target are kept but never applied, and below Android 12 nothing changes.
 */
package blur;

import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.view.ViewGroup;

/**
 * Stand-in for the BlurView library's blur controller (not served by Maven Central): blurs the
 * root it is given with a platform RenderEffect (Android 12 and later) while enabled.
 */
public class BlurController {
    public final BlurView blurView;
    public final ViewGroup root;
    public final int overlayColor;
    public final BlurTarget target;
    private float radius;
    public boolean enabled = true;

    public BlurController(BlurView blurView, ViewGroup root, int overlayColor, BlurTarget target) {
        this.blurView = blurView;
        this.root = root;
        this.overlayColor = overlayColor;
        this.target = target;
    }

    public float getRadius() {
        return this.radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        apply();
    }

    public void setBlurRadius(float radius) {
        setRadius(radius);
    }

    public void setBlurEnabled(boolean enabled) {
        this.enabled = enabled;
        apply();
    }

    public void destroy() {
        this.enabled = false;
        apply();
    }

    private void apply() {
        if (Build.VERSION.SDK_INT < 31 || this.root == null) {
            return;
        }
        if (this.enabled && this.radius > 0f) {
            this.root.setRenderEffect(RenderEffect.createBlurEffect(this.radius, this.radius, Shader.TileMode.CLAMP));
        } else {
            this.root.setRenderEffect(null);
        }
    }
}
