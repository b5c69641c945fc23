/*
 * RecyclerView adapter that lists AEMediaInfo text layers, showing each layer's text in its own
 * font beside an edit control. Rows are inflated from one layout. Each holder sends row and edit
 * clicks through ItemClickListener to the listener inherited from BaseRVAdapter. bindText does the
 * display work, whether it is reached from a plain bind or a payload bind.
 */
package app.preview.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.maker.l.model.AEMediaInfo;
import com.dralatro.maker.publik.adapter.BaseRVAdapter;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;
import java.util.List;

public class TextLayerAdapter extends BaseRVAdapter {

    /**
     * Backing list: RecyclerView positions map directly to indexes here, and getItemCount reports
     * its size.
     */
    public final ArrayList items = new ArrayList();

    public class TextViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;

        public final TextView text;
        public final View edit;
        // Enclosing adapter, used by the click listeners
        final TextLayerAdapter outer = TextLayerAdapter.this;

        public TextViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tvText);
            edit = itemView.findViewById(R.id.tvEdit);
            // Action 0 handles row taps and action 1 handles the edit view; ItemClickListener
            // treats both the same way.
            itemView.setOnClickListener(new ItemClickListener(this, 0));
            edit.setOnClickListener(new ItemClickListener(this, 1));
        }
    }

    /**
     * The context argument is not kept; the inflater is taken from the parent in
     * onCreateViewHolder instead.
     */
    public TextLayerAdapter(Context context) {
    }

    public static BaseRVAdapter.OnItemClickListener getOnItemClickListener(TextLayerAdapter adapter) {
        return adapter.mOnItemClickListener;
    }

    public static BaseRVAdapter.OnItemClickListener getClickListener(TextLayerAdapter adapter) {
        return adapter.mOnItemClickListener;
    }

    @Override
    public final int getItemViewType(int position) {
            // Uses the ordinal of the item's type as the view type. onCreateViewHolder ignores
            // this value and inflates the same layout for every type.
            return getItem(position).getType().ordinal();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final void bindText(TextViewHolder holder, int position) {
        AEMediaInfo info = (AEMediaInfo) items.get(position);

        TextView textView = holder.text;
        textView.setVisibility(View.VISIBLE);
        // With null or empty text, the view is cleared and reset to the default typeface.
        if (!TextUtils.isEmpty(info.getText())) {
            textView.setText(info.getText());

            String ttf = info.getTtf();
            String fontPath;
            // A ttf value starting with "/" is used as an absolute file path. Otherwise, for
            // example when it is empty or relative, the path comes from the layer's text info.
            if (!TextUtils.isEmpty(ttf) && ttf.startsWith("/")) {
                fontPath = ttf;
            } else {
                fontPath = info.getAETextLayerInfo().getTtfPath();
            }

            // If createFromFile fails, the exception is caught and logged, and the view keeps
            // whatever typeface it had before.
            try {
                textView.setTypeface(Typeface.createFromFile(fontPath));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            textView.setText("");
            textView.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        TextViewHolder textHolder = (TextViewHolder) holder;
        // With no payloads, the bind goes to the base class; with any payload, only the text and
        // font are rebound here.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(textHolder, position, payloads);
        } else {
            bindText(textHolder, position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindText((TextViewHolder) holder, position);
    }

    public final AEMediaInfo getItem(int position) {
        // Returns null outside 0..size-1. With three items, positions 0 to 2 return items, while
        // -1 or 3 return null.
        return position >= 0 && position <= items.size() - 1 ? (AEMediaInfo) items.get(position) : null;
    }

    public LayoutInflater inflater;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for later rows.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params come from it.
        View itemView = inflater.inflate(R.layout.item_vae_text_layout, parent, false);
        return new TextViewHolder(itemView);
    }
}
