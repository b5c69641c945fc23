/*
 * Identifies a transition either by a numeric id or by a TransitionType. Each constructor sets
 * only one of the two, leaving the other as 0 or null.
 */
package com.core.models.internal;

import com.core.models.TransitionType;
import com.core.models.customfilter.ITransition;

public class TransitionItem implements ITransition {
    private int id;
    private TransitionType transitionType;

    public TransitionItem(int id) {
        this.id = id;
    }

    public TransitionItem(TransitionType transitionType) {
        this.transitionType = transitionType;
    }

    @Override
    public int getId() {
        return id;
    }


    @Override
    public TransitionType getTransitionType() {
        return transitionType;
    }
}
