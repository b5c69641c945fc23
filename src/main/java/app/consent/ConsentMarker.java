package app.consent;

/**
 * Declares no methods; implementing it adds no behavior.
 */
public interface ConsentMarker {}
