/*
 * Flips one text style on a sticker item from a toolbar callback. It snapshots the item's text,
 * then adds or removes the matching span across the whole text and stores the new on/off state in
 * the element's flag. It then sets the toolbar entry at the given view and position to match, and
 * pushes a TextStyleUpdater holding the before and after text onto the container view's undo
 * manager. The styleType chosen at construction picks the branch. Bold and italic share StyleSpan
 * and are told apart by its style value, while underline and strikethrough use their own span
 * classes.
 */
package app.poster.editor;

import kotlin.Unit;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import app.ui.binding.PosterEditBinding;
import app.sticker.layer.TextStyleUpdater;
import kotlin.Pair;
import app.image.TextElement;
import app.callback2.OneArgFunction;
import animation.transform.StickerItem;
import app.core2.CoroutineBuilders;

import com.dralatro.ui.screen.photo.editor.PosterEditorActivity;

import java.util.Objects;

/**
 * Toggles bold, underline, italic or strikethrough on a text element, updates the
 * toolbar button and records the change for undo.
 */
public final class ToggleStyleAction implements OneArgFunction {
    /**
     * Supplies the toolbar adapter and the binding whose element container view owns the undo
     * manager.
     */
    public final PosterEditorActivity activity;
    /**
     * The view and position passed to setItemSelected so the toolbar button shows the state after
     * the toggle.
     */
    public final View view;
    public final int position;
    // 0 = bold, 1 = underline, 2 = italic, anything else = strikethrough
    public final int styleType;

    /**
     * The argument order is activity, view, position, style type: i is the toolbar position and i2
     * the style selector.
     */
    public ToggleStyleAction(PosterEditorActivity posterEditorActivity, View view, int i, int i2) {
        this.styleType = i2;
        this.activity = posterEditorActivity;
        this.view = view;
        this.position = i;
    }

    /**
     * Called with the StickerItem to restyle; the cast below throws ClassCastException for any
     * other argument type.
     */
    @Override
    public final Object invoke(Object obj) {
        int styleType = this.styleType;
        int position = this.position;
        View view = this.view;
        PosterEditorActivity posterEditorActivity = this.activity;
        StickerItem item = (StickerItem) obj;
        switch (styleType) {
            case 0:
                PosterEditorActivity.Companion companion = PosterEditorActivity.Companion;
                // getClass() on a null item throws NullPointerException, so a null argument fails
                // here before any style is touched.
                item.getClass();
                if (item instanceof TextElement) {
                    TextElement textElement = (TextElement) item;
                    // This snapshot is taken before the spans change and becomes the first undo
                    // state; taking it after the edit would capture the already-styled text.
                    SpannableString copyText = CoroutineBuilders.copyText(textElement.getText());
                    // Collects every StyleSpan, italic ones included, so the loop below must
                    // filter by style value 1, which is Typeface.BOLD.
                    StyleSpan[] styleSpanArr = (StyleSpan[]) textElement.getText().getSpans(0, textElement.getText().length(), StyleSpan.class);
                    styleSpanArr.getClass();
                    int length = styleSpanArr.length;
                    int boldIndex = 0;
                    while (true) {
                        // Reaching the end means no bold span exists. Example: text carrying only
                        // an italic span gives one element of style 2, the loop steps past it, and
                        // bold is added while italic stays.
                        if (boldIndex >= length) {
                            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the span covers the
                            // current characters without growing over text inserted at either
                            // edge.
                            textElement.getText().setSpan(new StyleSpan(1), 0, textElement.getText().length(), 33);
                            textElement.isBold = true;
                            break;
                        } else if (styleSpanArr[boldIndex].getStyle() != 1) {
                            boldIndex++;
                        } else {
                            // Once one bold span is found, every bold span is removed, so
                            // duplicates are cleared in a single toggle.
                            for (StyleSpan styleSpan : styleSpanArr) {
                                if (styleSpan.getStyle() == 1) {
                                    textElement.getText().removeSpan(styleSpan);
                                }
                            }
                            textElement.isBold = false;
                            break;
                        }
                    }
                    // The first value is the pre-edit snapshot and the second is the text read
                    // after the edit; TextStyleUpdater receives them in that order.
                    Pair pair = new Pair(copyText, textElement.getText());
                    // The button state is taken from the element's flag as just set, so it matches
                    // the text rather than the previous button state.
                    posterEditorActivity.getToolbarAdapter().setItemSelected(view, position, textElement.isBold);
                    ((PosterEditBinding) posterEditorActivity.getBinding()).elementContainerView.getUndoRedoManager().push(new TextStyleUpdater(Objects.requireNonNull(((PosterEditBinding) posterEditorActivity.getBinding()).elementContainerView), item, (SpannableString) pair.getFirst(), (SpannableString) pair.getSecond()));
                }
                return Unit.INSTANCE;
            case 1:
                PosterEditorActivity.Companion companion2 = PosterEditorActivity.Companion;
                item.getClass();
                if (item instanceof TextElement) {
                    TextElement textElement2 = (TextElement) item;
                    SpannableString copyText2 = CoroutineBuilders.copyText(textElement2.getText());
                    UnderlineSpan[] underlineSpanArr = (UnderlineSpan[]) textElement2.getText().getSpans(0, textElement2.getText().length(), UnderlineSpan.class);
                    underlineSpanArr.getClass();
                    // Any underline span, even one covering only part of the text, counts as on,
                    // so the toggle removes them all rather than extending one.
                    if (underlineSpanArr.length == 0) {
                        textElement2.getText().setSpan(new UnderlineSpan(), 0, textElement2.getText().length(), 33);
                        textElement2.hasUnderline = true;
                    } else {
                        for (UnderlineSpan underlineSpan : underlineSpanArr) {
                            textElement2.getText().removeSpan(underlineSpan);
                        }
                        textElement2.hasUnderline = false;
                    }
                    Pair pair2 = new Pair(copyText2, textElement2.getText());
                    posterEditorActivity.getToolbarAdapter().setItemSelected(view, position, textElement2.hasUnderline);
                    ((PosterEditBinding) posterEditorActivity.getBinding()).elementContainerView.getUndoRedoManager().push(new TextStyleUpdater(Objects.requireNonNull(((PosterEditBinding) posterEditorActivity.getBinding()).elementContainerView), item, (SpannableString) pair2.getFirst(), (SpannableString) pair2.getSecond()));
                }
                return Unit.INSTANCE;
            case 2:
                PosterEditorActivity.Companion companion3 = PosterEditorActivity.Companion;
                item.getClass();
                if (item instanceof TextElement) {
                    TextElement textElement3 = (TextElement) item;
                    SpannableString copyText3 = CoroutineBuilders.copyText(textElement3.getText());
                    // This is the same scan as bold but matches style value 2, which is
                    // Typeface.ITALIC; a bold span is passed over and left in place.
                    StyleSpan[] styleSpanArr2 = (StyleSpan[]) textElement3.getText().getSpans(0, textElement3.getText().length(), StyleSpan.class);
                    styleSpanArr2.getClass();
                    int italicLength = styleSpanArr2.length;
                    int italicIndex = 0;
                    while (true) {
                        if (italicIndex >= italicLength) {
                            textElement3.getText().setSpan(new StyleSpan(2), 0, textElement3.getText().length(), 33);
                            textElement3.isItalic = true;
                            break;
                        } else if (styleSpanArr2[italicIndex].getStyle() != 2) {
                            italicIndex++;
                        } else {
                            for (StyleSpan styleSpan2 : styleSpanArr2) {
                                if (styleSpan2.getStyle() == 2) {
                                    textElement3.getText().removeSpan(styleSpan2);
                                }
                            }
                            textElement3.isItalic = false;
                            break;
                        }
                    }
                    Pair pair3 = new Pair(copyText3, textElement3.getText());
                    posterEditorActivity.getToolbarAdapter().setItemSelected(view, position, textElement3.isItalic);
                    ((PosterEditBinding) posterEditorActivity.getBinding()).elementContainerView.getUndoRedoManager().push(new TextStyleUpdater(Objects.requireNonNull(((PosterEditBinding) posterEditorActivity.getBinding()).elementContainerView), item, (SpannableString) pair3.getFirst(), (SpannableString) pair3.getSecond()));
                }
                return Unit.INSTANCE;
            // Every styleType other than 0, 1 and 2 lands here and toggles strikethrough.
            default:
                PosterEditorActivity.Companion companion4 = PosterEditorActivity.Companion;
                item.getClass();
                if (item instanceof TextElement) {
                    TextElement textElement4 = (TextElement) item;
                    SpannableString copyText4 = CoroutineBuilders.copyText(textElement4.getText());
                    StrikethroughSpan[] strikethroughSpanArr = (StrikethroughSpan[]) textElement4.getText().getSpans(0, textElement4.getText().length(), StrikethroughSpan.class);
                    strikethroughSpanArr.getClass();
                    // An empty array means off, so one span is added over the whole text;
                    // otherwise every strikethrough span is removed.
                    if (strikethroughSpanArr.length == 0) {
                        textElement4.getText().setSpan(new StrikethroughSpan(), 0, textElement4.getText().length(), 33);
                        textElement4.hasStrikethrough = true;
                    } else {
                        for (StrikethroughSpan strikethroughSpan : strikethroughSpanArr) {
                            textElement4.getText().removeSpan(strikethroughSpan);
                        }
                        textElement4.hasStrikethrough = false;
                    }
                    // The undo entry is pushed last, after the span edit and toolbar update, and
                    // carries the container view, the item and the before and after text.
                    Pair pair4 = new Pair(copyText4, textElement4.getText());
                    posterEditorActivity.getToolbarAdapter().setItemSelected(view, position, textElement4.hasStrikethrough);
                    ((PosterEditBinding) posterEditorActivity.getBinding()).elementContainerView.getUndoRedoManager().push(new TextStyleUpdater(Objects.requireNonNull(((PosterEditBinding) posterEditorActivity.getBinding()).elementContainerView), item, (SpannableString) pair4.getFirst(), (SpannableString) pair4.getSecond()));
                }
                // Returned even when the item was not a TextElement, in which case no span, flag,
                // toolbar or undo change was made.
                return Unit.INSTANCE;
        }
    }
}
