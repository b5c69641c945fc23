package app.audio;

import android.content.Context;

import com.alvaza.internal.editor.EnhanceVideoEditor;

/**
 * Registered with the engine at initialization: the engine asks it, as custom draw 0, for the
 * application context it draws with.
 */
public class EditorContextCallback implements EnhanceVideoEditor.CustomDraw {
    public final Context context;

    public EditorContextCallback(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public Object onCustomDraw(int what, int extra, Object obj) {
        return context;
    }
}
