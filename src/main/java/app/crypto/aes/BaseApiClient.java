package app.crypto.aes;

import app.secure.SecureData;

/**
 * Where an API client sends its calls: the API address (SecureData, with its setting) and the
 * version path under it.
 */
public class BaseApiClient {
    public String baseUrl = new SecureData().getUrl();
    public String basePath = "v10/";
}
