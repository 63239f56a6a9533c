package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the file downloader library (PRDownloader) that BaseActivity's font download uses:
 * create(url, folder, name).prepare().setListener(listener) downloads the file into the folder on the
 * calling thread, reporting progress and completion to the listener.
 */
public final class FontDownloader {

    private final String url;
    private final String dirPath;
    private final String fileName;

    private FontDownloader(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public static FontDownloader create(String url, String dirPath, String fileName) {
        return new FontDownloader(url, dirPath, fileName);
    }

    public FontDownloader prepare() {
        return this;
    }

    /**
     * Downloads now; a failed download leaves no file and reports no completion.
     */
    public FontDownloader setListener(DownloadListener listener) {
        // Blocks the caller until the file is written, unlike PRDownloader, which downloads on its
        // own threads and reports failures through an error callback.
        File file = new File(dirPath, fileName);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            long total = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    listener.onProgress(new DownloadProgress(done, total));
                }
            }
            listener.onComplete();
        } catch (IOException e) {
            file.delete();
        }
        return this;
    }
}
