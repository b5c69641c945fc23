/*
 * Wraps one inflated font panel item layout and resolves its child views by ID, failing fast with
 * an exception when any required view is absent. inflate builds the view tree, looks up each child
 * in a fixed nested order, and returns a binding whose root, imageCard and itemText fields the
 * caller reads directly.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.dralatro.particle.ly.lyrical.status.maker.R;

public final class FontItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialCardView imageCard;
    public final TextView itemText;

    private FontItemBinding(ConstraintLayout root,
                            ConstraintLayout layoutRoot,
                            MaterialCardView imageCard,
                            AppCompatImageView itemImage,
                            AppCompatImageView itemImagePro,
                            AppCompatImageView itemImageSelection,
                            TextView itemText) {
        this.root = root;
        this.imageCard = imageCard;
        this.itemText = itemText;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static FontItemBinding inflate(LayoutInflater inflater,
                                          ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller decides
        // when to add the returned view; a null parent is accepted by LayoutInflater and yields no
        // parent-derived parameters.
        View root = inflater.inflate(R.layout.font_panel_item, parent, false);
        // Throws ClassCastException unless the layout's top view is a ConstraintLayout; the same
        // object is later passed as both root arguments.
        ConstraintLayout layoutRoot = (ConstraintLayout) root;
        // id always holds the ID currently being looked up, so after a failed lookup it names the
        // first missing view; e.g. if mcvImage is found but panelItemImage is not, the exception
        // reports panelItemImage.
        int id = R.id.mcvImage;
        MaterialCardView imageCard = (MaterialCardView) ViewBindings.findChildViewById(root, R.id.mcvImage);
        if (imageCard != null) {
            id = R.id.panelItemImage;
            AppCompatImageView itemImage = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.panelItemImage);
            if (itemImage != null) {
                id = R.id.panelItemImagePro;
                AppCompatImageView itemImagePro = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.panelItemImagePro);
                if (itemImagePro != null) {
                    id = R.id.panelItemImageSelection;
                    AppCompatImageView itemImageSelection = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.panelItemImageSelection);
                    if (itemImageSelection != null) {
                        id = R.id.panelItemTextView;
                        TextView itemText = (TextView) ViewBindings.findChildViewById(root, R.id.panelItemTextView);
                        if (itemText != null) {
                            return new FontItemBinding(layoutRoot,
                                    layoutRoot, imageCard, itemImage, itemImagePro,
                                    itemImageSelection, itemText);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the stored id into
        // its full package:type/entry name for the message.
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
