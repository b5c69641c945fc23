/*
 * Lists SpeakerModel voices as plain centred text cells and marks one as checked through the
 * inherited lastCheck, set either by setChecked or by a tap. onBindViewHolder styles each cell
 * from three values: whether it is checked, whether playing is on (adds a music note) and whether
 * current is on (amber instead of white). Every setter redraws the whole list.
 */
package com.dralatro.maker.publik.tts;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.maker.publik.adapter.BaseRVAdapter;

import java.util.ArrayList;
import java.util.List;

/** The voices of the dubbing panel; the checked one shows whether it is speaking. */
public class SpeakerAdapter extends BaseRVAdapter<SpeakerAdapter.Holder> {

    private final ArrayList<SpeakerModel> list = new ArrayList<>();
    private boolean playing;
    private boolean current;

    public void addAll(List<SpeakerModel> speakers) {
        // The list is replaced, not appended to; null leaves it empty.
        list.clear();
        if (speakers != null) {
            list.addAll(speakers);
        }
        notifyDataSetChanged();
    }

    public SpeakerModel getItem(int position) {
        // Out-of-range positions, including -1, give null instead of throwing.
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    /**
     * Only moves the check; unlike a tap, it does not call the item click listener.
     */
    public void setChecked(int position) {
        lastCheck = position;
        notifyDataSetChanged();
    }

    public int getLastCheck() {
        return lastCheck;
    }

    /** The checked voice is speaking (true) or silent. */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        notifyDataSetChanged();
    }

    /** The checked voice is the one of the current caption's dubbing. */
    public void setCurrent(boolean current) {
        this.current = current;
        notifyDataSetChanged();
    }

    /** Stops showing any voice as speaking. */
    public void setVoiseCancel() {
        playing = false;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(24, 12, 24, 12);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SpeakerModel speaker = list.get(position);
        TextView textView = (TextView) holder.itemView;
        boolean checked = position == lastCheck;
        String name = speaker.getName();
        // Only the checked cell shows the note, and only while playing is true.
        textView.setText(checked && playing ? name + " \u266A" : name);
        // Checked cells are amber when current is true and opaque white otherwise; the others are
        // white with alpha 0x99, about 60% opaque.
        textView.setTextColor(checked ? (current ? 0xFFFFD54F : 0xFFFFFFFF) : 0x99FFFFFF);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** The holder of a voice's cell. */
    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Holder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAbsoluteAdapterPosition();
            // The adapter position can be -1 while the list is changing, so out-of-range taps are
            // ignored.
            if (position < 0 || position >= list.size()) {
                return;
            }
            // The check moves before the listener runs, so the listener already sees the new
            // getLastCheck().
            lastCheck = position;
            notifyDataSetChanged();
            if (mOnItemClickListener != null) {
                mOnItemClickListener.OnItemClick(view, list.get(position), position);
            }
        }
    }
}
