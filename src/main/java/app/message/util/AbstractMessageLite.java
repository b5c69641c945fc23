/*
 * Empty abstract base class that cannot be instantiated directly.
 */
package app.message.util;

public abstract class AbstractMessageLite {}
