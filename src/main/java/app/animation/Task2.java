/*
 * Single-method unit of work, implemented by the deferred and frame update tasks.
 */
package app.animation;

public interface Task2 {
    void execute();
}
