/*
 * Immutable pair tying an ActivityQuotesBinding.ViewBinding to an AbstractShape; both are set once
 * in the constructor.
 */
package app.model4;

import app.quotes.AbstractShape;
import app.quotes.ActivityQuotesBinding;

public final class TrackClipPair
{
    public final ActivityQuotesBinding.ViewBinding binding;
    public final AbstractShape shape;

    public TrackClipPair(ActivityQuotesBinding.ViewBinding viewBinding, AbstractShape abstractShape)
    {
        binding = viewBinding;
        shape = abstractShape;
    }
}
