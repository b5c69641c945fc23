/*
 * Inflates the rich-text editing screen layout without a parent and holds typed references to its
 * toolbar buttons, undo and redo icons, color and font lists, the RTEditText and the scrolling
 * toolbar. The static inflate method is the only way to build it. It inflates the layout, then
 * fetches each required child by ID in a fixed order, nesting every lookup inside the success of
 * the previous one. The private constructor is called only when every lookup succeeds; any miss
 * ends in a NullPointerException that names the missing ID. Callers reach the top-level view
 * through getRoot.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.onegravity.rteditor.RTEditText;
import com.dralatro.particle.ly.lyrical.status.maker.R;

/**
 * Fields are public and final and are set once by the constructor, so a binding never changes
 * after inflate returns and callers read views directly from it.
 */
public final class TextEditBinding implements ViewBinding {
    /**
     * The layout's top-level view, cast from the inflated root; getRoot returns it.
     */
    public final ConstraintLayout root;

    /**
     * Found by the ID frameLayout2, not by an ID matching this field's name.
     */
    public final FrameLayout frameLayout;

    public final AppCompatImageView imgBack;

    public final AppCompatImageView imgMenu;

    public final AppCompatImageView ivRedo;

    public final AppCompatImageView ivUndo;

    public final MaterialButton mbAlignCenter;

    public final MaterialButton mbAlignLeft;

    public final MaterialButton mbAlignRight;

    public final MaterialButton mbBgColor;

    public final MaterialButton mbBold;

    public final MaterialButton mbColor;

    public final MaterialButton mbFont;

    public final MaterialButton mbItalic;

    public final MaterialButton mbStrikethrough;

    public final MaterialButton mbSubscript;

    public final MaterialButton mbSuperscript;

    public final MaterialButton mbUnderline;

    /**
     * The background color, text color and font lists are looked up in that order after all the
     * buttons, so a missing list is reported only when every button exists.
     */
    public final RecyclerView recyclerViewBgColor;

    public final RecyclerView recyclerViewColor;

    public final RecyclerView recyclerViewFont;

    /**
     * Found by the ID rtEditText_1.
     */
    public final RTEditText rtEditText;

    /**
     * Found by the ID rte_toolbar_container.
     */
    public final HorizontalScrollView toolbarContainer;

    /**
     * Private, so only inflate can create a binding, and only after every lookup has passed; each
     * argument is therefore non-null when it arrives.
     */
    private TextEditBinding(ConstraintLayout root, FrameLayout frameLayout,
            AppCompatImageView imgBack, AppCompatImageView imgMenu,
            AppCompatImageView ivRedo, AppCompatImageView ivUndo,
            ConstraintLayout rootLayout, MaterialButton mbAlignCenter,
            MaterialButton mbAlignLeft, MaterialButton mbAlignRight,
            MaterialButton mbBgColor, MaterialButton mbBold, MaterialButton mbColor,
            MaterialButton mbFont, MaterialButton mbItalic,
            MaterialButton mbStrikethrough, MaterialButton mbSubscript,
            MaterialButton mbSuperscript, MaterialButton mbUnderline,
            RecyclerView recyclerViewBgColor, RecyclerView recyclerViewColor,
            RecyclerView recyclerViewFont, RTEditText rtEditText,
            ScrollView rteContent, HorizontalScrollView toolbarContainer) {
        // Each field takes the matching argument; the views still belong to the inflated
        // hierarchy, and the binding only points into it.
        this.root = root;
        this.frameLayout = frameLayout;
        this.imgBack = imgBack;
        this.imgMenu = imgMenu;
        this.ivRedo = ivRedo;
        this.ivUndo = ivUndo;
        this.mbAlignCenter = mbAlignCenter;
        this.mbAlignLeft = mbAlignLeft;
        this.mbAlignRight = mbAlignRight;
        this.mbBgColor = mbBgColor;
        this.mbBold = mbBold;
        this.mbColor = mbColor;
        this.mbFont = mbFont;
        this.mbItalic = mbItalic;
        this.mbStrikethrough = mbStrikethrough;
        this.mbSubscript = mbSubscript;
        this.mbSuperscript = mbSuperscript;
        this.mbUnderline = mbUnderline;
        this.recyclerViewBgColor = recyclerViewBgColor;
        this.recyclerViewColor = recyclerViewColor;
        this.recyclerViewFont = recyclerViewFont;
        this.rtEditText = rtEditText;
        this.toolbarContainer = toolbarContainer;
    }

    /**
     * Returns the same ConstraintLayout that inflate produced, so repeated calls give one view
     * instance.
     */
    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Takes no parent, so the returned root is not attached anywhere and has to be added to a
     * window or container by the caller.
     */
    public static TextEditBinding inflate(LayoutInflater inflater) {
        // Holds the ID of the lookup in progress; it is declared outside the chain so the throw at
        // the end can read whichever ID failed.
        int id;
        // A null root with attachToRoot false returns the layout's own top view, detached, without
        // resolving its layout params against any parent.
        View rootView = inflater.inflate(R.layout.activity_text_edit2, null, false);
        id = R.id.frameLayout2;
        // ViewBindings.findChildViewById searches the children of rootView and yields null when no
        // view has the ID, and the following if turns that null into the failure path.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            id = R.id.imgBack;
            AppCompatImageView imgBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgBack != null) {
                id = R.id.imgMenu;
                AppCompatImageView imgMenu = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgMenu != null) {
                    id = R.id.ivRedo;
                    AppCompatImageView ivRedo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivRedo != null) {
                        id = R.id.ivUndo;
                        AppCompatImageView ivUndo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivUndo != null) {
                            // The cast comes after the ivUndo check; it relies on the layout's top
                            // element being a ConstraintLayout and would throw ClassCastException
                            // otherwise, before any further lookup.
                            ConstraintLayout root = (ConstraintLayout)rootView;
                            id = R.id.mbAlignCenter;
                            MaterialButton mbAlignCenter = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                            if (mbAlignCenter != null) {
                                id = R.id.mbAlignLeft;
                                MaterialButton mbAlignLeft = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                                if (mbAlignLeft != null) {
                                    id = R.id.mbAlignRight;
                                    MaterialButton mbAlignRight = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                                    if (mbAlignRight != null) {
                                        id = R.id.mbBgColor;
                                        MaterialButton mbBgColor = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                                        if (mbBgColor != null) {
                                            // Worked case: if mbBold is absent, id stays at
                                            // R.id.mbBold and every enclosing if falls through.
                                            // The throw then reports a name of the form
                                            // package:id/mbBold, and no later lookup runs.
                                            id = R.id.mbBold;
                                            MaterialButton mbBold = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                                            if (mbBold != null) {
                                                id = R.id.mbColor;
                                                MaterialButton mbColor = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                                                if (mbColor != null) {
                                                    id = R.id.mbFont;
                                                    MaterialButton mbFont = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                                                    if (mbFont != null) {
                                                        id = R.id.mbItalic;
                                                        MaterialButton mbItalic = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                                                        if (mbItalic != null) {
                                                            id = R.id.mbStrikethrough;
                                                            MaterialButton mbStrikethrough = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                                                            if (mbStrikethrough != null) {
                                                                id = R.id.mbSubscript;
                                                                MaterialButton mbSubscript = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                                                                if (mbSubscript != null) {
                                                                    id = R.id.mbSuperscript;
                                                                    MaterialButton mbSuperscript = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                                                                    if (mbSuperscript != null) {
                                                                        id = R.id.mbUnderline;
                                                                        MaterialButton mbUnderline = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                                                                        if (mbUnderline != null) {
                                                                            id = R.id.recyclerViewBgColor;
                                                                            RecyclerView recyclerViewBgColor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (recyclerViewBgColor != null) {
                                                                                id = R.id.recyclerViewColor;
                                                                                RecyclerView recyclerViewColor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (recyclerViewColor != null) {
                                                                                    id = R.id.recyclerViewFont;
                                                                                    RecyclerView recyclerViewFont = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (recyclerViewFont != null) {
                                                                                        id = R.id.rtEditText_1;
                                                                                        // Cast to RTEditText, the rich-text editor view from
                                                                                        // the imported rteditor library.
                                                                                        RTEditText rtEditText = (RTEditText) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (rtEditText != null) {
                                                                                            // rte_content must be present as a ScrollView; its
                                                                                            // absence ends in the throw like any other lookup.
                                                                                            id = R.id.rte_content;
                                                                                            ScrollView rteContent = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (rteContent != null) {
                                                                                                id = R.id.rte_toolbar_container;
                                                                                                // Last lookup; reaching the return below means all
                                                                                                // 23 lookups succeeded.
                                                                                                HorizontalScrollView toolbarContainer = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (toolbarContainer != null) {
                                                                                                    // The same ConstraintLayout is passed in both the
                                                                                                    // root and rootLayout positions, since both name the
                                                                                                    // single inflated top view.
                                                                                                    return new TextEditBinding(root, frameLayout, imgBack, imgMenu, ivRedo, ivUndo, root, mbAlignCenter, mbAlignLeft, mbAlignRight, mbBgColor, mbBold, mbColor, mbFont, mbItalic, mbStrikethrough, mbSubscript, mbSuperscript, mbUnderline, recyclerViewBgColor, recyclerViewColor, recyclerViewFont, rtEditText, rteContent, toolbarContainer);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its full name of the form package:type/entry, so the message shows which view the layout
        // lacks. A ClassCastException from a view of the wrong type is not caught here and escapes
        // instead.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
