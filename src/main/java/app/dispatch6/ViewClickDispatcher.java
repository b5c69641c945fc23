/*
 * Acts as a click listener that forwards each click, along with the bf target stored at
 * construction, to one of two static bf methods.
 */
package app.dispatch6;

import android.view.View;

import com.inmobi.media.bf;

public final class ViewClickDispatcher implements android.view.View.OnClickListener
{
    // Dispatches to bf.a(bf, View) when caseIndex is 0, otherwise to bf.b(bf, View).
    public final int caseIndex;
    public final bf target;

    public ViewClickDispatcher(final bf f,int i)
    {
        this.caseIndex = i;
        this.target = f;
    }

    @Override
    public final void onClick(final View view)
    {
        // The clicked view is passed through unchanged, so both bf methods see the same view that
        // Android gave onClick.
        switch (caseIndex)
        {
            case (0):
                bf.a(target,view);
                break ;
            default:
                bf.b(target,view);
                break ;
        }
    }
}
