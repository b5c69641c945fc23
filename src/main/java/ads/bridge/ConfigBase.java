/*
 * Keeps retry and enablement settings as plain mutable fields on top of ArgumentReader.
 */
package ads.bridge;

public abstract class ConfigBase extends ArgumentReader {
	public int attempts;
	public boolean enabled;
	public int delayMillis;
	public int maxRetries;
}
