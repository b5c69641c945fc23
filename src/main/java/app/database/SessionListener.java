/*
 * Exposes a name and accepts a DeleteCallback to hold.
 */
package app.database;

public interface SessionListener {
    String getName();

    void setCallback(DeleteCallback deleteCallback);
}
