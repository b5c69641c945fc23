/*
 * Gson-mapped styling for a native ad: background, call-to-action background and text color,
 * border size and color, title and body colors, and call-to-action corner radius. Each field is
 * read from the JSON key named in its annotation and exposed through a read-only getter.
 */
package app.config;

import com.google.gson.annotations.SerializedName;

public class NativeAdStyle {

    /**
     * Color fields are kept as the raw JSON strings; nothing here parses or checks them.
     */
    @SerializedName("background")
    private String background;

    @SerializedName("ctaBackground")
    private String ctaBackground;

    /**
     * If the key is absent, Gson leaves this at the int default of 0.
     */
    @SerializedName("borderSize")
    private int borderSize;

    @SerializedName("borderColor")
    private String borderColor;

    @SerializedName("ctaTextColor")
    private String ctaTextColor;

    @SerializedName("titleColor")
    private String titleColor;

    @SerializedName("bodyColor")
    private String bodyColor;

    /**
     * If the key is absent, Gson leaves this at 0.0f.
     */
    @SerializedName("ctaRadius")
    private float ctaRadius;

    public final String getBackground() { 
        return background; 
    }
    
    public final String getCtaBackground() { 
        return ctaBackground; 
    }

    public final String getBorderColor() { 
        return borderColor;
    }

    public final int getBorderSize() { 
        return borderSize; 
    }

    public final String getCtaTextColor() { 
        return ctaTextColor;
    }

    public final String getTitleColor() { 
        return titleColor;
    }

    public final String getBodyColor() { 
        return bodyColor; 
    }

    public final float getCtaRadius() { 
        return ctaRadius; 
    }
    
}
