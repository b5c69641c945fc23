/*
 * Memberless abstract base type; only subclasses can be instantiated.
 */
package app.message.util;

public abstract class MessageInfoBase {}
