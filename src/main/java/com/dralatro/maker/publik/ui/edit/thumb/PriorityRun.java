/*
 * Single-method callback that RunnablePriority invokes when it runs.
 */
package com.dralatro.maker.publik.ui.edit.thumb;

public interface PriorityRun {

    void run();
}
