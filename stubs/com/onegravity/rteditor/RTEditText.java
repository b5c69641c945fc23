// Stand-in for the onegravity RTEditor's RTEditText (library not served by Maven Central): an
// EditText that a rich-text manager (editorState) styles through effects applied to its selection.
package com.onegravity.rteditor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

public class RTEditText extends AppCompatEditText {

    /** The manager this editor is registered with (null once unregistered). */
    public Object editorState;
    /** The media factory of that manager. */
    public Object mediaFactory;
    /** Whether the text is edited as rich text. */
    public boolean richTextEnabled;
    /** Set while the text is replaced by an undo or redo, so that the change is not recorded. */
    public boolean ignoreTextChanges;
    /** Media items added while editing, and those removed again, whose files may be deleted. */
    public final List<Object> mediaItems = new ArrayList<>();
    public final List<Object> videoObjects = new ArrayList<>();

    public RTEditText(Context context) {
        super(context);
    }

    public RTEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RTEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
