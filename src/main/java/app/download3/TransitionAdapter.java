/*
 * Shows transition choices in a RecyclerView, with each row binding a TransitionInfo's name and
 * cover. One row is highlighted when its position equals lastCheck, a field inherited from
 * BaseRVAdapter. setItems and setChecked change the list or the highlight and then redraw every
 * row. Each bound row gets a fresh ItemClickListener, and StickerAOnItemClick passes a tapped
 * position and its item to mOnItemClickListener.
 */
package app.download3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.maker.publik.adapter.BaseRVAdapter;
import com.dralatro.maker.publik.listener.OnItemClickListener;
import com.dralatro.maker.publik.model.IApiInfo;
import com.dralatro.maker.publik.model.TransitionInfo;
import com.dralatro.maker.publik.ui.VRoundRectSimpleDraweeView;
import com.dralatro.maker.publik.utils.glide.GlideUtils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class TransitionAdapter extends BaseRVAdapter {
	public final LayoutInflater inflater;
	/**
	 * Raw list; every element must be a TransitionInfo, since onBindViewHolder casts each one to
	 * that type.
	 */
	public final ArrayList items;
	/**
	 * Title colours: the accent colour for the checked row and transparent white for all others.
	 */
	public final int selectedColor;
	public final int normalColor;

	public TransitionAdapter(Context context) {
		// Throws NullPointerException right away when context is null.
		context.getClass();
		this.selectedColor = context.getColor(R.color.colorAccent);
		this.normalColor = context.getColor(R.color.transparent_white);
		this.items = new ArrayList();
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		layoutInflater.getClass();
		this.inflater = layoutInflater;
	}

	/**
	 * Does nothing when no listener is set; otherwise position must be a valid index into items,
	 * or get throws.
	 */
	public static final void StickerAOnItemClick(TransitionAdapter adapter, int position) {
		OnItemClickListener listener = adapter.mOnItemClickListener;
		if (listener != null) {
			listener.onItemClick(position, adapter.items.get(position));
		}

	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	/**
	 * Replaces the whole list, so a null or empty list leaves the adapter empty, though lastCheck
	 * is still stored.
	 */
	public final void setItems(int lastCheck, List list) {
		ArrayList items = this.items;
		items.clear();
		if (list != null && list.size() > 0) {
			items.addAll((Collection) list);
		}

		this.lastCheck = lastCheck;
		this.notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		TransitionAdapter.ItemHolder holder = (TransitionAdapter.ItemHolder) viewHolder;
		holder.getClass();
		TextView titleText = holder.titleText;
		VRoundRectSimpleDraweeView icon = holder.icon;
		Object item = this.items.get(position);
		item.getClass();
		// Throws ClassCastException if an element is not a TransitionInfo.
		IApiInfo info = (TransitionInfo) item;
		boolean checked;
		// With lastCheck 2, only row 2 is checked and gets the accent title. A value that matches
		// no position, such as -1, leaves every row unchecked.
		if (this.lastCheck == position) {
			checked = true;
		} else {
			checked = false;
		}

		icon.setChecked(checked);
		titleText.setText(info.getName());
		GlideUtils.setCover(icon, info.getCover(), 5);
		titleText.setTextColor(checked ? this.selectedColor : this.normalColor);
		// The listener captures the position at bind time; a full refresh rebinds rows and keeps
		// it current.
		holder.itemView.setOnClickListener(new ItemClickListener(this, position, 0));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
		group.getClass();
		// attachToRoot is false because RecyclerView attaches the row itself.
		View itemView = Objects.requireNonNull(this.inflater.inflate(R.layout.transiton_item_layout, group, false));
		return this.new ItemHolder(itemView);
	}

	/**
	 * Redraws every row, since both the old and the new checked rows have to change.
	 */
	public final void setChecked(int lastCheck) {
		this.lastCheck = lastCheck;
		this.notifyDataSetChanged();
	}

	public final class ItemHolder extends RecyclerView.ViewHolder {
		public final TextView titleText;
		public final VRoundRectSimpleDraweeView icon;

		/**
		 * If either view id is missing from the layout, getClass throws NullPointerException here
		 * rather than later at bind.
		 */
		public ItemHolder(View view) {
			super(view);
			view.getClass();
			View iconView = view.findViewById(R.id.transition_item_icon);
			iconView.getClass();
			this.icon = ((VRoundRectSimpleDraweeView) iconView);
			View textView = view.findViewById(R.id.transition_item_text);
			textView.getClass();
			this.titleText = ((TextView) textView);
		}
	}
}
