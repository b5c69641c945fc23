/*
 * Each callback reads editor.selectedFont, casts it to WordInfo, calls the matching setters and
 * ends with updateCaptionRect(true). onPreset runs the same setters as the single-field callbacks
 * all at once, so a whole preset needs only one redraw instead of several.
 */
package app.subtitle.edit;

import com.dralatro.maker.publik.fragment.helper.CaptionFunctionHandler;
import com.dralatro.maker.publik.model.ISubStickerInfo;
import com.dralatro.maker.publik.model.WordInfo;

/**
 * Relays style-panel callbacks to editor.selectedFont, which is cast to WordInfo, so it must be
 * one. Each callback does nothing while no caption is selected, and otherwise redraws the caption
 * once after setting its fields.
 */
public class SubtitleStyleApplier implements CaptionFunctionHandler.OnSubtitleStyleListener {
    /**
     * The fragment whose selectedFont is edited and redrawn. It is read fresh on every callback,
     * so changing the selection sends later callbacks to the new caption.
     */
    public final SubtitleEditFragment editor;

    public SubtitleStyleApplier(SubtitleEditFragment editor) {
        this.editor = editor;
    }

    @Override
    public final void onColor(int color) {
        // The setters re-read editor.selectedFont after this null check, so it must not change
        // during the call.
        ISubStickerInfo info = editor.selectedFont;
        if (info != null) {
            ((WordInfo) info).setInputTextColor(color);
            editor.updateCaptionRect(true);
        }
    }

    @Override
    public final void onStroke(int color, float value) {
        // Stroke colour and stroke width always change together, from one panel event.
        ISubStickerInfo info = editor.selectedFont;
        if (info != null) {
            ((WordInfo) info).setStrokeColor(color);
            ((WordInfo) editor.selectedFont).setInputTextStrokeWidth(value);
            editor.updateCaptionRect(true);
        }
    }

    @Override
    public final void onAlpha(float value) {
        ISubStickerInfo info = editor.selectedFont;
        if (info != null) {
            ((WordInfo) info).setInputTextColorAlpha(value);
            editor.updateCaptionRect(true);
        }
    }

    @Override
    public final void onLabel(int label) {
        ISubStickerInfo info = editor.selectedFont;
        if (info != null) {
            ((WordInfo) info).setBackground(label);
            editor.updateCaptionRect(true);
        }
    }

    @Override
    public final void onBold(boolean isChecked) {
        ISubStickerInfo info = editor.selectedFont;
        // isChecked is passed straight through, so unchecking clears bold on the caption.
        if (info != null) {
            ((WordInfo) info).setBold(isChecked);
            editor.updateCaptionRect(true);
        }
    }

    @Override
    public final void onItalic(boolean isChecked) {
        ISubStickerInfo info = editor.selectedFont;
        if (info != null) {
            ((WordInfo) info).setItalic(isChecked);
            editor.updateCaptionRect(true);
        }
    }

    @Override
    public final void onShadow(int shadowColor, float shadowValue) {
        ISubStickerInfo info = editor.selectedFont;
        // With colour 0, only the enable flag changes; the stored shadow colour and width are not
        // touched here.
        if (info != null) {
            // A shadow colour of 0 turns the shadow off.
            if (shadowColor == 0) {
                ((WordInfo) info).setShadow(false);
            } else {
                ((WordInfo) info).setShadowColor(shadowColor);
                ((WordInfo) editor.selectedFont).setShadowWidth(shadowValue);
                ((WordInfo) editor.selectedFont).setShadow(true);
            }
            // The redraw runs in both branches, so turning the shadow off is shown as well.
            editor.updateCaptionRect(true);
        }
    }

    @Override
    public final void onPreset(CaptionFunctionHandler.PresetStyle style) {
        ISubStickerInfo info = editor.selectedFont;
        if (info != null) {
            ((WordInfo) info).setInputTextColor(style.getTextColor());
            ((WordInfo) editor.selectedFont).setStrokeColor(style.getStrokeColor());
            ((WordInfo) editor.selectedFont).setInputTextStrokeWidth(style.getStrokeValue());
            // The shadow follows the same rule as onShadow: colour 0 disables it, and any other
            // colour sets the colour and width and then enables it.
            int shadowColor = style.getShadowColor();
            // Held in a local only for the check below; the later setters read editor.selectedFont
            // again.
            ISubStickerInfo current = editor.selectedFont;
            if (shadowColor == 0) {
                ((WordInfo) current).setShadow(false);
            } else {
                ((WordInfo) current).setShadowColor(style.getShadowColor());
                ((WordInfo) editor.selectedFont).setShadowWidth(style.getShadowValue());
                ((WordInfo) editor.selectedFont).setShadow(true);
            }
            ((WordInfo) editor.selectedFont).setInputTextColorAlpha(style.getAlpha());
            ((WordInfo) editor.selectedFont).setBackground(style.getLabel());
            ((WordInfo) editor.selectedFont).setBold(style.isBold());
            ((WordInfo) editor.selectedFont).setItalic(style.isItalic());
            // The redraw runs once, after text colour, stroke, shadow, alpha, label, bold and
            // italic are all set.
            editor.updateCaptionRect(true);
        }
    }
}
