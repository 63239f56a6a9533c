package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's Ad: what every ad is, and what the listeners are handed.
 */
public interface Ad {
}
