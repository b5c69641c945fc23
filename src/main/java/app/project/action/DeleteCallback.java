/*
 * Abstract type with no members beyond a public no-argument constructor.
 */
package app.project.action;

public abstract class DeleteCallback {

  public DeleteCallback() {
  }
}
