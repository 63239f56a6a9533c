package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdSettings. Test devices mean nothing here, since no ad
 * is fetched.
 */
public class AdSettings {

    /**
     * Does nothing here, unlike Audience Network, which registers the hash for test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }
}
