/*
 * Turns a click on a text-style toolbar button into a change on a TextStylePanel, picking the
 * action by a fixed number. The style toggles (underline, strikethrough, subscript, superscript,
 * bold, italic) flip their button's checked state. When the panel has a listener, they then pass
 * the new state to it as a rich-text effect. Alignment actions check one of three alignment
 * buttons and ask the panel to apply the matching Layout.Alignment. Font, text color and
 * background color actions load their data, call the panel's resetRecyclerViews, then show or hide
 * their own RecyclerView.
 */
package app.editor.toolbar;

import android.text.Layout;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.onegravity.rteditor.effects.BoldEffect;
import com.onegravity.rteditor.effects.Effects;
import com.onegravity.rteditor.effects.ItalicEffect;
import com.onegravity.rteditor.effects.StrikethroughEffect;
import com.onegravity.rteditor.effects.SubscriptEffect;
import com.onegravity.rteditor.effects.SuperscriptEffect;
import com.onegravity.rteditor.effects.UnderlineEffect;
import com.dralatro.ui.base.activity.BindingActivity;

import java.util.concurrent.atomic.AtomicInteger;

import app.connectivity.UiHelpersKt;

import app.core2.CoroutineBuilders;
import app.spans.EditorState;
import app.spans.LayoutMarker;
import app.ui.binding2.TextEditBinding;

// Handles one toolbar action of the text style panel, chosen by actionIndex.
public final class EditorToolbarClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and matched against 0 to 10 in onClick; any other value, including a
     * negative one, falls through to the italic toggle.
     */
    public final int actionIndex;
    /**
     * Panel whose activity binding, listener and isVisible flag each click reads or changes.
     */
    public final TextStylePanel editor;

    public EditorToolbarClickListener(TextStylePanel editor, int actionIndex) {
        this.actionIndex = actionIndex;
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        int index = actionIndex;
        // Stays false except in the list cases, where it records whether the list was showing
        // before this click.
        boolean visible = false;
        TextStylePanel editor = this.editor;
        switch (index) {
            case 0:
                MaterialButton mbUnderline = ((TextEditBinding) editor.activity.getBinding()).mbUnderline;
                // getClass() is called only for its side effect: it throws NullPointerException if
                // the binding field is null, so a missing button fails here.
                mbUnderline.getClass();
                // Passes the opposite of the current state, so a checked button becomes unchecked
                // and an unchecked one becomes checked.
                TextStylePanel.setButtonChecked(mbUnderline, !mbUnderline.isChecked());
                LayoutMarker layoutMarker = editor.listener;
                // With no listener the button still toggles, but no effect reaches the text.
                if (layoutMarker != null) {
                    UnderlineEffect underlineEffect = Effects.UNDERLINE;
                    // isChecked() is read again after setButtonChecked, so the effect gets the
                    // button state after the toggle call. The cast below needs the listener to be
                    // an EditorState; any other LayoutMarker throws ClassCastException.
                    Boolean checked = mbUnderline.isChecked();
                    ((EditorState) layoutMarker).applyEffect(underlineEffect, checked);
                    return;
                }
                return;
            // Strikethrough uses the same toggle-then-apply steps as case 0.
            case 1:
                MaterialButton mbStrikethrough = ((TextEditBinding) editor.activity.getBinding()).mbStrikethrough;
                mbStrikethrough.getClass();
                TextStylePanel.setButtonChecked(mbStrikethrough, !mbStrikethrough.isChecked());
                LayoutMarker layoutMarker2 = editor.listener;
                if (layoutMarker2 != null) {
                    StrikethroughEffect strikethroughEffect = Effects.STRIKETHROUGH;
                    Boolean checked2 = mbStrikethrough.isChecked();
                    ((EditorState) layoutMarker2).applyEffect(strikethroughEffect, checked2);
                    return;
                }
                return;
            // Subscript: same toggle-then-apply steps as case 0.
            case 2:
                MaterialButton mbSubscript = ((TextEditBinding) editor.activity.getBinding()).mbSubscript;
                mbSubscript.getClass();
                TextStylePanel.setButtonChecked(mbSubscript, !mbSubscript.isChecked());
                LayoutMarker layoutMarker3 = editor.listener;
                if (layoutMarker3 != null) {
                    SubscriptEffect subscriptEffect = Effects.SUBSCRIPT;
                    Boolean checked3 = mbSubscript.isChecked();
                    ((EditorState) layoutMarker3).applyEffect(subscriptEffect, checked3);
                    return;
                }
                return;
            // Superscript: same toggle-then-apply steps as case 0.
            case 3:
                MaterialButton mbSuperscript = ((TextEditBinding) editor.activity.getBinding()).mbSuperscript;
                mbSuperscript.getClass();
                TextStylePanel.setButtonChecked(mbSuperscript, !mbSuperscript.isChecked());
                LayoutMarker layoutMarker4 = editor.listener;
                if (layoutMarker4 != null) {
                    SuperscriptEffect superscriptEffect = Effects.SUPERSCRIPT;
                    Boolean checked4 = mbSuperscript.isChecked();
                    ((EditorState) layoutMarker4).applyEffect(superscriptEffect, checked4);
                    return;
                }
                return;
            // Left alignment checks only the left button and clears center and right before the
            // panel applies the alignment.
            case 4:
                BindingActivity bindingActivity = editor.activity;
                ((TextEditBinding) bindingActivity.getBinding()).mbAlignLeft.setChecked(true);
                ((TextEditBinding) bindingActivity.getBinding()).mbAlignCenter.setChecked(false);
                ((TextEditBinding) bindingActivity.getBinding()).mbAlignRight.setChecked(false);
                // ALIGN_NORMAL is the leading edge of the text, which is the left side only for
                // left-to-right text.
                editor.applyAlignment(Layout.Alignment.ALIGN_NORMAL);
                return;
            case 5:
                // The font list is loaded only the first time it is opened.
                if (!editor.isVisible) {
                    // The flag is set before the loader starts, so a second click while loading
                    // starts no second FontLoader. The load runs in the activity's lifecycle
                    // scope.
                    editor.isVisible = true;
                    BindingActivity bindingActivity2 = editor.activity;
                    new FontLoader(editor).start(CoroutineBuilders.getLifecycleScope(bindingActivity2));
                }
                RecyclerView recyclerView = ((TextEditBinding) editor.activity.getBinding()).recyclerViewFont;
                recyclerView.getClass();
                // A visibility of 0 is View.VISIBLE; INVISIBLE and GONE both count as hidden.
                if (recyclerView.getVisibility() == 0) {
                    visible = true;
                }
                // The target state is taken before resetRecyclerViews runs. For example, if the
                // list is showing, visible is true and z is false, so the list ends hidden. If it
                // is hidden, z is true and the list ends shown.
                boolean z = !visible;
                editor.resetRecyclerViews();
                RecyclerView recyclerView2 = ((TextEditBinding) editor.activity.getBinding()).recyclerViewFont;
                recyclerView2.getClass();
                UiHelpersKt.setVisible(recyclerView2, z);
                return;
            // Center alignment checks only the center button, as case 4 does for left.
            case 6:
                BindingActivity bindingActivity3 = editor.activity;
                ((TextEditBinding) bindingActivity3.getBinding()).mbAlignLeft.setChecked(false);
                ((TextEditBinding) bindingActivity3.getBinding()).mbAlignCenter.setChecked(true);
                ((TextEditBinding) bindingActivity3.getBinding()).mbAlignRight.setChecked(false);
                editor.applyAlignment(Layout.Alignment.ALIGN_CENTER);
                return;
            // Right alignment checks only the right button.
            case 7:
                BindingActivity bindingActivity4 = editor.activity;
                ((TextEditBinding) bindingActivity4.getBinding()).mbAlignLeft.setChecked(false);
                ((TextEditBinding) bindingActivity4.getBinding()).mbAlignCenter.setChecked(false);
                ((TextEditBinding) bindingActivity4.getBinding()).mbAlignRight.setChecked(true);
                // ALIGN_OPPOSITE is the trailing edge, the right side for left-to-right text.
                editor.applyAlignment(Layout.Alignment.ALIGN_OPPOSITE);
                return;
            case 8:
                AtomicInteger atomicInteger = TextStylePanel.instanceCounter;
                // Unlike fonts, colors are loaded on every click, whether this click opens the
                // list or closes it.
                editor.loadColors();
                RecyclerView recyclerView3 = ((TextEditBinding) editor.activity.getBinding()).recyclerViewColor;
                recyclerView3.getClass();
                if (recyclerView3.getVisibility() == 0) {
                    visible = true;
                }
                // Same toggle as for fonts: the state read before the reset decides whether the
                // color list ends shown or hidden.
                boolean z2 = !visible;
                editor.resetRecyclerViews();
                RecyclerView recyclerView4 = ((TextEditBinding) editor.activity.getBinding()).recyclerViewColor;
                recyclerView4.getClass();
                UiHelpersKt.setVisible(recyclerView4, z2);
                return;
            case 9:
                AtomicInteger atomicInteger2 = TextStylePanel.instanceCounter;
                // Background colors use the same loadColors call as text colors, then toggle their
                // own list.
                editor.loadColors();
                RecyclerView recyclerView5 = ((TextEditBinding) editor.activity.getBinding()).recyclerViewBgColor;
                recyclerView5.getClass();
                if (recyclerView5.getVisibility() == 0) {
                    visible = true;
                }
                // The before-reset visibility again decides the final state of the background
                // color list.
                boolean z3 = !visible;
                editor.resetRecyclerViews();
                RecyclerView recyclerView6 = ((TextEditBinding) editor.activity.getBinding()).recyclerViewBgColor;
                recyclerView6.getClass();
                UiHelpersKt.setVisible(recyclerView6, z3);
                return;
            // Bold: same toggle-then-apply steps as case 0.
            case 10:
                MaterialButton mbBold = ((TextEditBinding) editor.activity.getBinding()).mbBold;
                mbBold.getClass();
                TextStylePanel.setButtonChecked(mbBold, !mbBold.isChecked());
                LayoutMarker layoutMarker5 = editor.listener;
                if (layoutMarker5 != null) {
                    BoldEffect boldEffect = Effects.BOLD;
                    Boolean checked5 = mbBold.isChecked();
                    ((EditorState) layoutMarker5).applyEffect(boldEffect, checked5);
                    return;
                }
                return;
            // Index 11 and any unmatched index land here and toggle italic.
            default:
                MaterialButton mbItalic = ((TextEditBinding) editor.activity.getBinding()).mbItalic;
                mbItalic.getClass();
                TextStylePanel.setButtonChecked(mbItalic, !mbItalic.isChecked());
                LayoutMarker layoutMarker6 = editor.listener;
                // As in the other toggles, a missing listener leaves only the button state
                // changed.
                if (layoutMarker6 != null) {
                    ItalicEffect italicEffect = Effects.ITALIC;
                    Boolean checked6 = mbItalic.isChecked();
                    ((EditorState) layoutMarker6).applyEffect(italicEffect, checked6);
                    return;
                }
                return;
        }
    }
}
