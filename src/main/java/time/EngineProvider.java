/*
 * Declares a provider contract returning a Clock.Reading through getFactory.
 */
package time;

public interface EngineProvider {
    Clock.Reading getFactory();
}
