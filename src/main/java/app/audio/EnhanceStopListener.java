package app.audio;

import com.alvaza.internal.editor.EnhanceVideoEditor;

public class EnhanceStopListener implements EnhanceVideoEditor.Ctry {
    public final VideoEnhancer enhancer;

    public EnhanceStopListener(VideoEnhancer enhanceVideoEditor) {
        enhancer = enhanceVideoEditor;
    }

    @Override
    public final boolean This(EnhanceVideoEditor editor, int progress, int extra, Object data) {
        return false;
    }
}
