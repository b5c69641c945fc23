package app.message.util;

/**
 * The registry of message extensions that parsing is given (protobuf-lite's ExtensionRegistryLite);
 * EmptyExtensionRegistry is the one with none.
 */
public interface ExtensionRegistryLite {
}
