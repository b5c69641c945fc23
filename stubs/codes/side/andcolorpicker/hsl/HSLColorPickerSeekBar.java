// Stand-in for andcolorpicker's HSLColorPickerSeekBar (library not served by Maven Central): a
// seek bar over one HSL component (hue 0..360 by default).
package codes.side.andcolorpicker.hsl;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class HSLColorPickerSeekBar extends AppCompatSeekBar {

    public HSLColorPickerSeekBar(Context context) {
        this(context, null);
    }

    public HSLColorPickerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(360);
    }
}
