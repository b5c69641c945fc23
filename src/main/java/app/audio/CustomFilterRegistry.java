/*
 * Registers a custom visual filter with the editor engine, then broadcasts the filter as an intent
 * extra so receivers of that action learn of it.
 */
package app.audio;

import android.content.Intent;

import app.media4.EngineBroadcasts;
import com.core.models.VisualCustomFilter;
import com.alvaza.internal.editor.EnhanceVideoEditor;

public class CustomFilterRegistry {


    /**
     * 注册自定义滤镜
     *
     * @param filter 自定义滤镜
     * @return 注册的自定义滤镜类型 ID
     */
    public static int registerCustomFilter(VisualCustomFilter filter) {
        boolean initialized = EngineManager.initialized;
        int typeId = EnhanceVideoEditor.registerFilter(filter.getFilterInternl());

        // The broadcast goes out only after the engine has assigned the type ID that is returned.
        Intent intent = new Intent("action_register_custom_filter");
        intent.putExtra("_custom_filter", filter);
        EngineBroadcasts.getInstance().sendBroadcast(intent);
        return typeId;
    }
}
