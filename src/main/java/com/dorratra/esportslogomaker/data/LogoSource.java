/*
 * The one source that LogoCatalog.loadLogos passes to load.
 */
package com.dorratra.esportslogomaker.data;

/**
 * Where LogoCatalog loads from: DEFAULT is the logos in the app's drawables and the fonts,
 * backgrounds and effects in its assets.
 */
public enum LogoSource {
    DEFAULT
}
