package errors;

/**
 * The editing engine's saved settings could not be restored (see ConfigStore.restoreConfig).
 */
public class ConfigException extends Exception {
    public ConfigException(String message) {
        super(message);
    }
}
