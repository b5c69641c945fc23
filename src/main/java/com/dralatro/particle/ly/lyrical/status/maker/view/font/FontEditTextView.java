/*
 * Edit text that applies a font looked up by name through FontManager, taken either from the first
 * attribute of the FontStyle styleable in layout XML or from code. A LabeledValue also sets the
 * text size in sp. Changing the font keeps the view's current bold or italic style.
 */
package com.dralatro.particle.ly.lyrical.status.maker.view.font;

import com.dralatro.particle.ly.lyrical.status.maker.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import app.data.font.LabeledValue;
import app.fonts.FontManager;

public class FontEditTextView extends AppCompatEditText {

    public FontEditTextView(Context context) {
        super(context);
    }

    /**
     * Only constructors given attributes read a font name; the one-argument form keeps the default
     * font.
     */
    public FontEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FontStyle);
            setFontStyle(typedArray.getString(0));
            typedArray.recycle();
        }
    }


    public FontEditTextView(Context context, AttributeSet attr, int i) {
        super(context, attr, i);
        if (attr != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attr, R.styleable.FontStyle);
            setFontStyle(typedArray.getString(0));
            typedArray.recycle();
        }
    }


    public void setFontStyle(LabeledValue labeledValue) {
        setFontStyle(labeledValue.label);
        // The value is read as scaled pixels, so 16 gives 16sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, labeledValue.value);

    }

    public void setFontStyle(String fontName) {
        if (!TextUtils.isEmpty(fontName)) {
            Typeface typeface = FontManager.getInstance().loadTypeface(fontName);
            getTextSize();
            // The current style flags, or 0 (normal) when no typeface is set, are passed on so a
            // bold view stays bold after the swap; a null result from the lookup leaves the old
            // typeface in place.
            int fontType = (getTypeface() != null) ? getTypeface().getStyle() : 0;
            if (typeface != null) {
                setTypeface(typeface, fontType);

            }
        }
    }


}
