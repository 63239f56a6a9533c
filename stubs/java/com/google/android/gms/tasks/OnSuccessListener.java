package com.google.android.gms.tasks;

/**
 * Stand-in for the tasks library's success listener.
 */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
