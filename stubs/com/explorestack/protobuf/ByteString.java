/*
 * Stand-in for com.explorestack.protobuf.ByteString of the BidMachine SDK's shaded protobuf (explorestack): bytes as
 * a string (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.explorestack.protobuf;

public class ByteString {
    private final byte[] bytes = new byte[0];

    public String toStringUtf8() {
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }
}
