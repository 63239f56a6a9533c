package com.google.firebase.database;

import android.app.ActivityThread;

import java.io.File;

/**
 * Stand-in for the Firebase Realtime Database. It keeps what the app writes in a folder of the
 * app's own files, firebase/database, one folder for each path of the tree.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final File root;

    private FirebaseDatabase(File root) {
        this.root = root;
    }

    /** The app's database, kept in the files of the application the process runs. */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(new File(ActivityThread.currentApplication().getFilesDir(), "firebase/database"));
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        // Paths are not checked here, whereas Firebase rejects paths that hold ".", "#", "$", "["
        // or "]".
        return new DatabaseReference(new File(root, path));
    }
}
