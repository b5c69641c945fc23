/*
 * Holds a kb target and a case number so that one of three static kb methods can be run later as a
 * Runnable, with the target as its argument.
 */
package app.dispatch6;

import com.inmobi.media.kb;

public final class ActionRunnable implements Runnable
{
    // Dispatches to kb.c, kb.a or (for any other caseIndex) kb.b.
    public final int caseIndex;
    public final kb target;

    public ActionRunnable(final kb kb,int i)
    {
        this.caseIndex = i;
        this.target = kb;
    }

    @Override
    public final void run()
    {
        // For example, new ActionRunnable(x, 7).run() takes the default branch and calls kb.b(x).
        switch (caseIndex)
        {
            case (0):
                kb.c(target);
                break ;
            case (1):
                kb.a(target);
                break ;
            default:
                kb.b(target);
                break ;
        }
    }
}
