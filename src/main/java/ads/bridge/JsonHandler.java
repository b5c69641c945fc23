/*
 * Contract that takes a name and a JSON payload and returns a JSONObject.
 */
package ads.bridge;

import org.json.JSONObject;

public interface JsonHandler {
	JSONObject handle(String name, JSONObject payload);
}
