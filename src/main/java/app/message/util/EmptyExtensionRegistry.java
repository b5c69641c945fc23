/*
 * Final ExtensionRegistryLite implementation that declares no members of its own.
 */
package app.message.util;

public final class EmptyExtensionRegistry implements ExtensionRegistryLite {}
