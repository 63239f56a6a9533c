package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for a Firebase Realtime Database reference: a folder of the database stand-in. push()
 * names a new child by the time, and setValue() writes the value's text to the child's file
 * "value".
 */
public class DatabaseReference {

    private static long lastPushId;

    private final File folder;

    DatabaseReference(File folder) {
        this.folder = folder;
    }

    public String getKey() {
        return folder.getName();
    }

    public synchronized DatabaseReference push() {
        long id = Math.max(System.currentTimeMillis(), lastPushId + 1);
        lastPushId = id;
        return new DatabaseReference(new File(folder, "-" + id));
    }

    public Task<Void> setValue(Object value) {
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "value"))) {
            // Every value, maps and objects included, is kept as its String.valueOf text; Firebase
            // stores maps and objects as child nodes.
            out.write(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
            return new Task<>(null, null);
        } catch (IOException e) {
            return new Task<>(null, e);
        }
    }
}
