/*
 * Holds one ad entry that Gson fills from JSON by the keys named in each @SerializedName. Every
 * field is a plain string with a getter and setter, so any key absent from the JSON leaves its
 * field null.
 */
package defpackage.config.exportad;

import com.google.gson.annotations.SerializedName;

public class ExportAdData {
    /**
     * Gson matches on these annotation values, not on field names, so renaming a field is harmless
     * but editing an annotation value stops that key from binding.
     */
    @SerializedName("ctaText")
    private String ctaText;

    @SerializedName("ctaUrl")
    private String ctaUrl;

    @SerializedName("desc")
    private String desc;

    @SerializedName("image")
    private String image;

    @SerializedName("pkg")
    private String pkg;

    @SerializedName("title")
    private String title;

    public String getCtaText() {
        return ctaText;
    }

    public String getCtaUrl() {
        return ctaUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public String getPkg() {
        return pkg;
    }

    public String getTitle() {
        return title;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    public void setCtaUrl(String ctaUrl) {
        this.ctaUrl = ctaUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
