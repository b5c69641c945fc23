/*
 * Callbacks for skin beauty effects being removed, applied, or switched on and off by type.
 */
package app.subtitle.edit;

import com.core.models.VisualFilterConfig;

public interface SkinBeautyListener {
    void onBeautyRemoved(VisualFilterConfig.SkinBeauty type);

    void onBeautyApplied(VisualFilterConfig.SkinBeauty type);

    void onBeautyToggled(boolean enabled, VisualFilterConfig.SkinBeauty type);
}
