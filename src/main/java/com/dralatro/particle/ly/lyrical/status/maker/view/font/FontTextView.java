/*
 * Text view that sets its font by name through FontManager, from the first attribute of the
 * FontStyle styleable or from code, with a LabeledValue adding a text size in sp. Both shorter
 * constructors pass through to the three-argument one, which skips the font lookup in the layout
 * editor's edit mode.
 */
package com.dralatro.particle.ly.lyrical.status.maker.view.font;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import app.data.font.LabeledValue;
import app.fonts.FontManager;

public class FontTextView extends AppCompatTextView {


    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public FontTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // In edit mode no font is loaded, so previews show the default typeface.
        if (!this.isInEditMode()) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FontStyle);
            if (typedArray != null) {
                setFontStyle(typedArray.getString(0));
                typedArray.recycle();
                return;
            }
            return;
        }
    }


    public void setFontStyle(LabeledValue labeledValue) {
        setFontStyle(labeledValue.label);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, labeledValue.value);

    }

    /**
     * An empty or null name does nothing; otherwise the current style flags, or 0 with no
     * typeface, are kept on the loaded font, and a null load leaves the view unchanged.
     */
    public void setFontStyle(String fontName) {
        if (!TextUtils.isEmpty(fontName)) {
            Typeface typeface = FontManager.getInstance().loadTypeface(fontName);
            getTextSize();
            int fontType = (getTypeface() != null) ? getTypeface().getStyle() : 0;
            if (typeface != null) {
                setTypeface(typeface, fontType);

            }
        }
    }


}
