package unnamed;

/**
 * Stand-in for the file downloader library's (PRDownloader) progress: bytes so far and in all.
 */
public class DownloadProgress {
    public final long currentBytes;
    public final long totalBytes;

    public DownloadProgress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
