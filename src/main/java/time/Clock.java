package time;

/**
 * A source of time; a Reading is one point read from it.
 */
public interface Clock {
    interface Reading {}
}
