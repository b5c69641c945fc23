/*
 * Fills a grid with the fonts a caption can use and reports which one is picked. The handler
 * builds a TTFAdapter, sets it on the grid and loads it at once. After each load, row 0 is the
 * default-font entry with no path, and any other row is a font file from the folder PathUtils
 * names. A tap checks the row and then tells the listener the default font's name for row 0, or
 * the file's absolute path for any other row.
 */
package com.dralatro.maker.publik;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dralatro.maker.publik.utils.PathUtils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The font grid of the caption editor: the default font first, then the font files in the app's
 * font folder, each shown in its own face. Picking one tells the listener the font's path (or the
 * default font's name).
 */
public class TTFHandler {

    /** Hears the picked font: its file's path, or the default font's name. */
    public interface ITTFHandlerListener {
        void onItemClick(String name, int position);
    }

    /** One entry of the grid. */
    public static class TTFItem {
        public final String name;
        public final String local_path;

        public TTFItem(String name, String localPath) {
            this.name = name;
            this.local_path = localPath;
        }
    }

    public final TTFAdapter mAdapter;
    private final GridView gridView;
    private final ITTFHandlerListener listener;

    public TTFHandler(GridView gridView, ITTFHandlerListener listener, boolean showDownload, String urlKey) {
        this.gridView = gridView;
        this.listener = listener;
        this.mAdapter = new TTFAdapter(gridView.getContext());
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is checked before the listener runs, so the highlight moves even when no
                // listener is set.
                mAdapter.setCheck(position);
                if (TTFHandler.this.listener != null) {
                    TTFItem item = mAdapter.getItem(position);
                    // The default entry's local_path is null, so its shown name is passed instead.
                    // For example, a tap on row 2 passes that font file's absolute path.
                    TTFHandler.this.listener.onItemClick(position == 0 ? item.name : item.local_path, position);
                }
            }
        });
        // Loading here means the grid lists the fonts as soon as the handler exists.
        refleshData();
    }

    /** Reads the font folder again. */
    public void refleshData() {
        mAdapter.load();
    }

    /** Checks the default font. */
    public void ToReset() {
        mAdapter.setCheck(0);
    }

    public void onPasue() {
    }

    public void onDestory() {
        // Detaching the adapter leaves the grid showing no font rows.
        gridView.setAdapter(null);
    }

    /** The grid's entries, one checked. */
    public static class TTFAdapter extends BaseAdapter {
        private final Context context;
        private final ArrayList<TTFItem> items = new ArrayList<>();
        /**
         * Index of the highlighted row. It starts at 0, the default font, and load leaves it
         * unchanged, so the same index stays highlighted after a reload.
         */
        private int checked;

        TTFAdapter(Context context) {
            this.context = context;
        }

        void load() {
            // Clearing first lets refleshData run again without duplicating rows. The default
            // entry then goes back in at index 0 with a null path.
            items.clear();
            items.add(new TTFItem(context.getString(R.string.default_ttf), null));
            String path = PathUtils.getTtfPath();
            // If there is no font path, or listFiles gives null because the folder can't be
            // listed, only the default entry is left.
            File[] files = path == null ? null : new File(path).listFiles();
            if (files != null) {
                for (File file : files) {
                    // The lower-cased name makes the extension test ignore case, so FONT.TTF
                    // matches. Folders and other files are skipped, and the listing's order is
                    // kept.
                    String name = file.getName().toLowerCase();
                    if (file.isFile() && (name.endsWith(".ttf") || name.endsWith(".otf"))) {
                        // The row shows the file name in its original case.
                        items.add(new TTFItem(file.getName(), file.getAbsolutePath()));
                    }
                }
            }
            notifyDataSetChanged();
        }

        public void setCheck(int position) {
            checked = position;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public TTFItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused only if it is a TextView; otherwise a new one is made.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            TTFItem item = items.get(position);
            view.setGravity(Gravity.CENTER);
            view.setPadding(8, 16, 8, 16);
            view.setText(item.name);
            Typeface face = Typeface.DEFAULT;
            if (item.local_path != null) {
                try {
                    // The face is read from the file again on every bind; nothing caches it.
                    face = Typeface.createFromFile(item.local_path);
                } catch (RuntimeException e) {
                    face = Typeface.DEFAULT;
                }
            }
            view.setTypeface(face);
            // The checked row is full white and the others are white at 0x99 alpha, which is
            // 153/255, about 60%.
            view.setTextColor(position == checked ? Color.WHITE : 0x99FFFFFF);
            return view;
        }
    }
}
