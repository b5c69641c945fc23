/*
 * Holds the ProgressTarget that a progress bar reports to, fixed at construction.
 */
package app.progress2;

import app.story.popup.ProgressTarget;

public final class ProgressOwner {

  public ProgressOwner(ProgressTarget target) {
    this.target = target;
  }

  public final ProgressTarget target;
}
