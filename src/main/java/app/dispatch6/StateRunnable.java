/*
 * Holds an n1 target and a case number so that later a Runnable can call either n1.c or n1.b with
 * that target.
 */
package app.dispatch6;

import com.inmobi.media.n1;

public final class StateRunnable implements Runnable
{
    // Dispatches to n1.c when caseIndex is 0, otherwise to n1.b.
    public final int caseIndex;
    public final n1 target;

    public StateRunnable(final n1 n1,int i)
    {
        this.caseIndex = i;
        this.target = n1;
    }

    @Override
    public final void run()
    {
        // For example, caseIndex 3 is not 0, so run() calls n1.b(target).
        switch (caseIndex)
        {
            case (0):
                n1.c(target);
                break ;
            default:
                n1.b(target);
                break ;
        }
    }
}
