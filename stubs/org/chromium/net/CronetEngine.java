package org.chromium.net;

/**
 * Stand-in for Cronet's network engine (Chromium's HTTP stack, which no registry here serves).
 * It only carries the user agent; the HTTP work is done by the platform connection that
 * {@link cronet.CronetHttpFactory} hands out.
 */
public class CronetEngine {

    private final String userAgent;

    public CronetEngine(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getDefaultUserAgent() {
        return userAgent;
    }
}
