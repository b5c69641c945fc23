/*
 * Declares one method by which implementers report an integer identifier.
 */
package app.config3;

public interface Identifiable {
    int getId();
}
