/*
 * Empty abstract base with no members; ConsentRequest accepts one but never reads it.
 */
package app.consent;

public abstract class ConsentFormOptions {}
