/*
 * LogoAdapter checks for Ads to show the label and drop the tap handler.
 */
package d.app.core.model;

/**
 * A tile of the logo grid: a logo, or an ad.
 */
public enum LogoType {
    Logo, Ads
}
