package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for a Firebase Storage upload, finished when it is made.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {

    /**
     * Real Firebase uploads run in the background and can be paused or cancelled.
     */
    UploadTask(TaskSnapshot snapshot, Exception exception) {
        super(snapshot, exception);
    }

    public static class TaskSnapshot {
        private final StorageReference storage;
        private final long bytesTransferred;

        TaskSnapshot(StorageReference storage, long bytesTransferred) {
            this.storage = storage;
            this.bytesTransferred = bytesTransferred;
        }

        public StorageReference getStorage() {
            return storage;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }
    }
}
