package unnamed;

/**
 * Stand-in for the file downloader library's (PRDownloader) listener.
 */
public interface DownloadListener {
    void onProgress(DownloadProgress progress);

    void onComplete();
}
