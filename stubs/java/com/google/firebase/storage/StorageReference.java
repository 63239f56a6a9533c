package com.google.firebase.storage;

import android.app.ActivityThread;
import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for a Firebase Storage reference: a file under the storage stand-in's folder. putFile()
 * copies the content at the given URI there; the download URL is that file's URI.
 */
public class StorageReference {

    private final File root;
    private final String path;

    StorageReference(File root, String path) {
        this.root = root;
        this.path = path;
    }

    public String getPath() {
        return "/" + path;
    }

    public StorageReference child(String childPath) {
        return new StorageReference(root, path.isEmpty() ? childPath : path + "/" + childPath);
    }

    public UploadTask putFile(Uri uri) {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (InputStream in = ActivityThread.currentApplication().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long total = 0;
            for (int n; (n = in.read(buffer)) > 0; total += n) {
                out.write(buffer, 0, n);
            }
            return new UploadTask(new UploadTask.TaskSnapshot(this, total), null);
        } catch (IOException | RuntimeException e) {
            return new UploadTask(null, e);
        }
    }

    public Task<Uri> getDownloadUrl() {
        File file = new File(root, path);
        // Firebase gives an https download URL and fails with a StorageException for a missing
        // object; here it is a file URI and an IOException.
        return file.exists() ? new Task<>(Uri.fromFile(file), null) : new Task<>(null, new IOException("Object does not exist: " + path));
    }
}
