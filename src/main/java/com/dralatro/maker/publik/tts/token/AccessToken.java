package com.dralatro.maker.publik.tts.token;

import java.io.IOException;

/**
 * The speech service's access token, obtained with the app's access keys. No token service is
 * reachable here, so apply fails and no token is held.
 */
public class AccessToken {

    private final String accessKeyId;
    private final String accessKeySecret;
    private String token;

    public AccessToken(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    public void apply() throws IOException {
        throw new IOException("no token service for key " + accessKeyId);
    }

    public String getToken() {
        return token;
    }
}
