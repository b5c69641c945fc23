/*
 * Supplies a text watermark view built from its text, size, colour and shadow fields.
 */
package app.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.core.models.WatermarkBuilder;
import com.dralatro.particle.ly.lyrical.status.maker.R;

public class WatermarkView extends WatermarkBuilder {
    public final Context context;
    public String text;
    public int textColor;
    public int shadowColor;
    public int textSize;

    public WatermarkView(Context context, String str) {
        setPath(str);
        this.context = context;
        //默认为白色
        textColor = this.context.getResources().getColor(R.color.white);
        // A shadow colour of 0 is fully transparent, so no shadow shows until one is set.
        shadowColor = 0;
    }

    @Override
    public final View getView() {
        // Each call inflates a new view, so field changes apply only to views built afterwards.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_watermark, null);
        TextView editText = inflate.findViewById(R.id.tvWatermarkContent);
        editText.setText(text);
        editText.setTextSize(textSize);
        editText.setTextColor(textColor);
        editText.setShadowLayer(5, 0, 0, shadowColor);
        return inflate;
    }
}
