package app.db.dao;

/**
 * Declares no members, so implementing it adds no methods.
 */
public interface Marker {}
