/*
 * Supplies a value for MediaListAdapter through a no-argument function whose result depends on the
 * type fixed at construction. Type 0 builds a list of six font asset paths, each paired with a
 * text size read from the host activity's dimension resources. Any other type returns the
 * placeholder drawable from the host context. Because invoke returns Object, callers must cast the
 * result according to the type they passed.
 */
package app.ads.grid;

import android.content.res.Resources;

import android.app.Activity;

import app.callback2.FunctionProvider;
import app.data.font.LabeledValue;

import java.util.ArrayList;
import java.util.Arrays;

import com.dralatro.particle.ly.lyrical.status.maker.R;

public final class FontLoader implements FunctionProvider.NoArgFunction {

    public final int type;
    public final MediaListAdapter host;

    public FontLoader(MediaListAdapter host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (type){
            case 0:
                // Each font size is the dimension in pixels divided by scaledDensity (sp)
                Activity activity1 = host.activity;
                Resources resources = activity1.getResources();
                float dimension = resources.getDimension(R.dimen.font_24);
                float v = resources.getDisplayMetrics().scaledDensity;
                // For example, a font_24 that resolves to 48 px on a device with scaledDensity 2.0
                // gives 24; the same font_24 value is computed again for the third entry.
                float size = dimension / v;
                Resources resources1 = activity1.getResources();
                float dimension1 = resources1.getDimension(R.dimen.font_18);
                float v1 = resources1.getDisplayMetrics().scaledDensity;
                float size1 = dimension1 / v1;
                Resources resources2 = activity1.getResources();
                float dimension2 = resources2.getDimension(R.dimen.font_24);
                float v2 = resources2.getDisplayMetrics().scaledDensity;
                float size2 = dimension2 / v2;
                Resources resources3 = activity1.getResources();
                float dimension3 = resources3.getDimension(R.dimen.font_20);
                float v3 = resources3.getDisplayMetrics().scaledDensity;
                float size3 = dimension3 / v3;
                Resources resources4 = activity1.getResources();
                float dimension4 = resources4.getDimension(R.dimen.font_18);
                float v4 = resources4.getDisplayMetrics().scaledDensity;
                float size4 = dimension4 / v4;
                Resources resources5 = activity1.getResources();
                float dimension5 = resources5.getDimension(R.dimen.font_13);
                float v5 = resources5.getDisplayMetrics().scaledDensity;
                float size5 = dimension5 / v5;
                // Entries keep the order fixed here, so each list index maps to one of these six
                // fonts. Wrapping the array in a new ArrayList lets callers add or remove entries
                // without touching the array.
                LabeledValue[] labeledValues4 = new LabeledValue[]{new LabeledValue("fonts/Pamela.ttf", size), new LabeledValue("fonts/BreeSerif-Regular", size1), new LabeledValue("fonts/GreatVibes-Regular.otf", size2), new LabeledValue("fonts/AvenyTRegular.otf", size3), new LabeledValue("fonts/Pacifico.ttf", size4), new LabeledValue("fonts/SEASRN__.ttf", size5)};
                return new ArrayList<>(Arrays.asList(labeledValues4));
            default:
                // Uses host.context rather than host.activity, unlike type 0.
                return host.context.getDrawable(R.drawable.ic_placeholder);
        }
    }
}
