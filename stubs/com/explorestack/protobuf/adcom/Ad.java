/*
 * Stand-in for com.explorestack.protobuf.adcom.Ad of the BidMachine SDK's shaded protobuf (explorestack) AdCOM ad
 * message: an empty ad (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package com.explorestack.protobuf.adcom;

public class Ad {
    public String getAdomain(int index) {
        return null;
    }

    public String getBundle(int index) {
        return null;
    }

    public java.util.List getExtProtoList() {
        return java.util.Collections.emptyList();
    }

    public static class Display {
        public Object getBanner() {
            return null;
        }
    }
}
