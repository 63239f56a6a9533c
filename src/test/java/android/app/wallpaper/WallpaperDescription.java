package android.app.wallpaper;

/**
 * Test support only: Robolectric 4.18's ShadowWallpaperManager names this Android 16 class, which
 * the SDK 35 jar lacks, so WallpaperManager cannot load without it. Nothing uses it.
 */
public final class WallpaperDescription {
}
