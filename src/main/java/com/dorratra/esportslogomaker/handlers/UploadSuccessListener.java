/*
 * One instance per uploaded picture holds its storage reference and its index. On success it asks
 * for that file's download URL, and only after getting it does it move on to the next picture.
 */
package com.dorratra.esportslogomaker.handlers;

import com.dorratra.esportslogomaker.ui.UploadLogoActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

/**
 * A picture was uploaded: adds its download URL under the database's Wallpaper node, then uploads
 * the next one.
 */
public class UploadSuccessListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    public final StorageReference reference;
    public final UploadLogoActivity activity;
    public final int index;

    public UploadSuccessListener(StorageReference reference, UploadLogoActivity activity, int index) {
        this.reference = reference;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot snapshot) {
        reference.getDownloadUrl().addOnSuccessListener(uri -> {
            // push() adds a child with a newly generated key, so each URL becomes its own entry.
            // uploadSelected(index + 1) then continues, so after index 0 it asks for 1; a failed
            // URL lookup goes to UploadFailureListener instead.
            activity.wallpaperReference.push().setValue(uri.toString());
            activity.uploadSelected(index + 1);
        }).addOnFailureListener(new UploadFailureListener(activity));
    }
}
