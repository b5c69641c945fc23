/*
 * Builds the text-style toolbar for the text editor activity and keeps its buttons and pickers in
 * step with the editor. The constructor gives each instance a sequential id, attaches a click
 * listener to every style button, fills a fixed font list and prepares lazily built font and color
 * adapters. loadColors runs only once per panel; it fills the shared palette and then attaches
 * both color pickers, so the color adapters should not be requested before it has run.
 * applyAlignment sends its effect through the externally assigned listener, while
 * updateAlignmentChecks and selectFont reflect the editor's current state back onto the buttons
 * and the font picker.
 */
package app.editor.toolbar;

import android.graphics.Color;
import android.text.Layout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback.ViewUtils;

import com.google.android.material.button.MaterialButton;
import com.onegravity.rteditor.effects.Effects;
import com.dralatro.poster.ui.screen.text.TextEdit2Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import app.dispatch6.SdkServiceSupplier;

import com.onegravity.rteditor.fonts.RTTypeface;

import app.layers.ColorAdapter;
import app.layers.FontListAdapter;

import app.ui.binding2.TextEditBinding;

import org.json.JSONArray;
import org.json.JSONObject;

import app.connectivity.UiHelpersKt;

import app.spans.AnimationMarker;
import app.spans.EditorState;
import app.spans.LayoutMarker;

import app.view.touch.ImageSaver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Pair;

/**
 * Text style panel.
 * Handles Bold, Italic, Underline, Strikethrough, Subscript, Superscript,
 * Alignment, Font family, and Color/Background color.
 */
public final class TextStylePanel implements AnimationMarker {

    /**
     * Holds no state; its public constructor only forwards to the private one, and the static
     * block below creates one instance and drops it.
     */
    public static final class Util {
        private Util() {
        }

        public Util(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    static {
        new Util(null);
        // Runs once, before any panel is constructed, so the first panel receives id 0.
        instanceCounter = new AtomicInteger(0);
    }

    /**
     * Shared by every panel instance; each constructor takes the current value as its id and
     * advances the counter.
     */
    public static final AtomicInteger instanceCounter;
    public final int instanceId;
    /**
     * Set before the palette is parsed, so a load that fails part-way is not retried on a later
     * call.
     */
    public boolean colorsLoaded;
    public boolean isVisible;
    public final TextEdit2Activity activity;
    /**
     * Stays null until code outside this panel assigns it; while it is null, applyAlignment
     * changes only the selection and applies no effect.
     */
    public LayoutMarker listener;
    /**
     * Each pair holds a display name first and a font file name second; selectFont matches on the
     * second value.
     */
    public final ArrayList<Pair<String, String>> fontList = new ArrayList<>();
    public final Lazy fontAdapter$delegate;
    public final ArrayList<Integer> colorList = new ArrayList<>();
    /**
     * Both color adapters are built over the same colorList, so the text and background pickers
     * show an identical palette.
     */
    public final Lazy colorAdapter$delegate;
    public final Lazy bgColorAdapter$delegate;

    public TextStylePanel(TextEdit2Activity activity) {
        this.activity = activity;
        AtomicInteger atomicInteger = instanceCounter;
        synchronized (atomicInteger) {
            // The first panel gets 0 and the second gets 1, because the counter advances only
            // after its old value is read.
            int andIncrement = atomicInteger.getAndIncrement();
            this.instanceId = andIncrement;
            Unit unit = Unit.INSTANCE;
        }

        ((TextEditBinding) activity.getBinding()).mbFont.setCheckable(false);
        ((TextEditBinding) activity.getBinding()).mbFont.setOnClickListener(new EditorToolbarClickListener(this, 5));
        ((TextEditBinding) activity.getBinding()).mbColor.setCheckable(false);
        ((TextEditBinding) activity.getBinding()).mbColor.setOnClickListener(new EditorToolbarClickListener(this, 8));
        ((TextEditBinding) activity.getBinding()).mbBgColor.setCheckable(false);
        ((TextEditBinding) activity.getBinding()).mbBgColor.setOnClickListener(new EditorToolbarClickListener(this, 9));
        ((TextEditBinding) activity.getBinding()).mbBold.setOnClickListener(new EditorToolbarClickListener(this, 10));
        ((TextEditBinding) activity.getBinding()).mbItalic.setOnClickListener(new EditorToolbarClickListener(this, 11));
        ((TextEditBinding) activity.getBinding()).mbUnderline.setOnClickListener(new EditorToolbarClickListener(this, 0));
        ((TextEditBinding) activity.getBinding()).mbStrikethrough.setOnClickListener(new EditorToolbarClickListener(this, 1));
        ((TextEditBinding) activity.getBinding()).mbSubscript.setOnClickListener(new EditorToolbarClickListener(this, 2));
        ((TextEditBinding) activity.getBinding()).mbSuperscript.setOnClickListener(new EditorToolbarClickListener(this, 3));
        ((TextEditBinding) activity.getBinding()).mbAlignLeft.setOnClickListener(new EditorToolbarClickListener(this, 4));
        ((TextEditBinding) activity.getBinding()).mbAlignCenter.setOnClickListener(new EditorToolbarClickListener(this, 6));
        ((TextEditBinding) activity.getBinding()).mbAlignRight.setOnClickListener(new EditorToolbarClickListener(this, 7));

        // The order of this list fixes the picker positions used by selectFont, so inserting or
        // reordering entries shifts which position a font maps to.
        this.fontList.add(new Pair("3d", "3d.ttf"));
        this.fontList.add(new Pair("Blackout_2_AM", "Blackout.ttf"));
        this.fontList.add(new Pair("Lovelo", "Lovelo.ttf"));
        this.fontList.add(new Pair("Multicolore", "Multicolore.ttf"));
        this.fontList.add(new Pair("WestonFree", "WestonFree.ttf"));
        this.fontList.add(new Pair("Pixer", "Pixer.ttf"));
        this.fontList.add(new Pair("Alba", "ALBA.ttf"));
        this.fontList.add(new Pair("Alba Super", "ALBAS.ttf"));
        this.fontList.add(new Pair("Always In My Heart", "Always In My Heart.ttf"));
        this.fontList.add(new Pair("Montserrat", "Montserrat-Regular.ttf"));

        // Nothing is built until getFontAdapter is first called.
        this.fontAdapter$delegate = LazyKt.lazy(new SdkServiceSupplier(6));
        // The list is captured by reference; in loadColors it is filled before either color
        // adapter is first requested.
        this.colorAdapter$delegate = LazyKt.lazy(() -> new ColorAdapter(activity, colorList));
        this.bgColorAdapter$delegate = LazyKt.lazy(() -> new ColorAdapter(activity, colorList));
    }

    /**
     * A MaterialButton ignores setChecked while it is not checkable, so checkability is enabled
     * briefly and then turned off again, which leaves the button unable to toggle itself when
     * tapped.
     */
    public static void setButtonChecked(MaterialButton materialButton, boolean checked) {
        materialButton.setCheckable(true);
        materialButton.setChecked(checked);
        materialButton.setCheckable(false);
    }

    public final void loadColors() {
        if (this.colorsLoaded) {
            return;
        }
        // Repeated calls return at once, which keeps the recyclers from being set up twice and the
        // palette from being reloaded.
        this.colorsLoaded = true;

        // Load the color palette
        try {
            String json = ImageSaver.loadColorsJson(activity);
            JSONObject jSONObject = new JSONObject(json);
            JSONArray jSONArray = jSONObject.getJSONArray("colors");
            // Cleared first so that earlier entries are not duplicated.
            colorList.clear();
            // First entry is null (no color)
            colorList.add(null);
            // With three JSON entries the list ends with four items: the leading null at position
            // 0, then the three parsed colors at positions 1 to 3.
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject colorObj = jSONArray.getJSONObject(i);
                String rgb = colorObj.getString("rgb");
                colorList.add(Color.parseColor(ViewUtils.toHexColor(rgb)));
            }
        } catch (Exception e) {
            // Any failure, such as unreadable JSON or an unparsable color, is only logged. The
            // list keeps the entries added before the failure, and the pickers below are set up
            // anyway.
            e.printStackTrace();
        }

        // Setup color recycler
        ((TextEditBinding) activity.getBinding()).recyclerViewColor.setLayoutManager(new LinearLayoutManager(activity, 0, false));
        ((TextEditBinding) activity.getBinding()).recyclerViewColor.setAdapter((ColorAdapter) colorAdapter$delegate.getValue());
        ((ColorAdapter) colorAdapter$delegate.getValue()).scrollToSelected(((TextEditBinding) activity.getBinding()).recyclerViewColor);

        ((ColorAdapter) colorAdapter$delegate.getValue()).listener = new ColorEffectFunction(this, 0);

        // Setup bg color recycler
        ((TextEditBinding) activity.getBinding()).recyclerViewBgColor.setLayoutManager(new LinearLayoutManager(activity, 0, false));
        ((TextEditBinding) activity.getBinding()).recyclerViewBgColor.setAdapter((ColorAdapter) bgColorAdapter$delegate.getValue());
        ((ColorAdapter) bgColorAdapter$delegate.getValue()).scrollToSelected(((TextEditBinding) activity.getBinding()).recyclerViewBgColor);

        ((ColorAdapter) bgColorAdapter$delegate.getValue()).listener = new ColorEffectFunction(this, 1);
    }

    /**
     * Casts the lazy value, creating the adapter on the first call.
     */
    public final FontListAdapter getFontAdapter() {
        return (FontListAdapter) fontAdapter$delegate.getValue();
    }

    /**
     * Hides the font, text color and background color pickers all at once.
     */
    public final void resetRecyclerViews() {
        UiHelpersKt.hide(((TextEditBinding) activity.getBinding()).recyclerViewFont);
        UiHelpersKt.hide(((TextEditBinding) activity.getBinding()).recyclerViewColor);
        UiHelpersKt.hide(((TextEditBinding) activity.getBinding()).recyclerViewBgColor);
    }

    /**
     * Example: with characters 5 to 8 selected, the whole text is selected, the alignment is
     * applied, and the selection is then set back to 5..8.
     */
    public final void applyAlignment(Layout.Alignment alignment) {
        // Select the whole text so the alignment reaches every paragraph,
        // then restore the previous selection.
        int selectionStart = ((TextEditBinding) activity.getBinding()).rtEditText.getSelectionStart();
        int selectionEnd = ((TextEditBinding) activity.getBinding()).rtEditText.getSelectionEnd();
        ((TextEditBinding) activity.getBinding()).rtEditText.selectAll();

        // Read once into a local variable so that the null check and the call use the same
        // listener.
        LayoutMarker layoutMarker = listener;
        if (layoutMarker != null) {
            ((EditorState) layoutMarker).applyEffect(Effects.ALIGNMENT, alignment);
        }
        ((TextEditBinding) activity.getBinding()).rtEditText.setSelection(selectionStart, selectionEnd);
    }

    /**
     * For the three alignment values exactly one button ends up checked. An alignment of null
     * leaves all three unchecked.
     */
    public final void updateAlignmentChecks(Layout.Alignment alignment) {
        ((TextEditBinding) activity.getBinding()).mbAlignLeft.setChecked(alignment == Layout.Alignment.ALIGN_NORMAL);
        ((TextEditBinding) activity.getBinding()).mbAlignCenter.setChecked(alignment == Layout.Alignment.ALIGN_CENTER);
        ((TextEditBinding) activity.getBinding()).mbAlignRight.setChecked(alignment == Layout.Alignment.ALIGN_OPPOSITE);
    }

    public final void selectFont(RTTypeface font) {
        // Cleared first, so a null font, or a file name that matches no list entry, leaves no font
        // selected.
        getFontAdapter().setSelected(-1);
        if (font != null) {
            int i = 0;
            Iterator<Pair<String, String>> it = fontList.iterator();
            while (it.hasNext()) {
                // Adapter positions are one ahead of the font list indices
                i++;
                // Matching uses the first entry whose field equals font's file name. Example: a match
                // on the third font selects and scrolls to position 3.
                if (((String) it.next().getSecond()).equals(font.getFile().getName())) {
                    ((TextEditBinding) activity.getBinding()).recyclerViewFont.scrollToPosition(i);
                    // Returning here stops the search at the first match, so any later duplicate
                    // file names are never selected.
                    getFontAdapter().setSelected(i);
                    return;
                }
            }
        }
    }
}
