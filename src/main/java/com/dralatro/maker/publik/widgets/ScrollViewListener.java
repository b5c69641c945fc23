/*
 * Callbacks for the begin, progress and end of a scroll, each given the view, the x and y offsets
 * and a from-user flag.
 */
package com.dralatro.maker.publik.widgets;

import android.view.View;

public interface ScrollViewListener {

    void onScrollProgress(View view, int scrollX, int scrollY, boolean fromUser);

    void onScrollEnd(View view, int scrollX, int scrollY, boolean fromUser);

    void onScrollBegin(View view, int scrollX, int scrollY, boolean fromUser);

}
