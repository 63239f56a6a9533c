/*
 * Lets the user pick one image or several and upload the several to Firebase Storage, each under
 * "wallpaper/" with a random name, behind a loading dialog that cannot be cancelled. The choose
 * and upload buttons hand this activity to their listeners, and picker results return through
 * onActivityResult with request code 100 for a single pick and 101 for a multiple pick. Single
 * picks go to selectedUri and are previewed; multiple picks are appended to selectedUris.
 * uploadSelected starts the upload at one index and hands that index to the success listener; once
 * the index passes the end of the list, the list is cleared and the dialog dismissed.
 */
package com.dorratra.esportslogomaker.ui;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.dorratra.esportslogomaker.base.BaseActivity;
import com.dorratra.esportslogomaker.dialogs.LoadingDialog;
import com.dorratra.esportslogomaker.handlers.ChooseImageListener;
import com.dorratra.esportslogomaker.handlers.ChooseMultipleListener;
import com.dorratra.esportslogomaker.handlers.UploadFailureListener;
import com.dorratra.esportslogomaker.handlers.UploadSuccessListener;
import com.dorratra.esportslogomaker.handlers.UploadClickListener;
import com.dorratra.esportslogomaker.handlers.UploadBackListener;
import com.dorratra.esportslogomaker.handlers.UploadMultipleListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class UploadLogoActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Maps a view id to the view found for it, filled lazily by findCachedView.
     */
    public Map<Integer, View> viewCache;
    /**
     * Created in onCreate and dismissed by uploadSelected when the index passes the last selected
     * image.
     */
    public LoadingDialog loadingDialog;
    public FirebaseDatabase database;
    /**
     * Points at the "Wallpaper" node of the default database and is public for the activity's
     * listeners.
     */
    public DatabaseReference wallpaperReference;
    /**
     * Filled by the multiple pick and emptied only when uploadSelected runs past the last index.
     */
    public ArrayList<Uri> selectedUris = new ArrayList<Uri>();
    /**
     * Set by the single pick and shown in the image view; null until a pick returns.
     */
    public Uri selectedUri;

    public UploadLogoActivity() {
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.dorratra.esportslogomaker.R.layout.activity_upload_logo);
        this.loadingDialog = new LoadingDialog(this);
        LoadingDialog dialog = this.loadingDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
        }

        // Not cancellable, so the back key cannot close the dialog while uploads are running.
        dialog.setCancelable(false);

        // The database of the default app, and its "Wallpaper" node.
        this.database = FirebaseDatabase.getInstance();
        this.wallpaperReference = this.database.getReference("Wallpaper");
        ((ImageView) this.findCachedView(com.dorratra.esportslogomaker.R.id.img_back)).setOnClickListener(new UploadBackListener(this));
        ((Button) this.findCachedView(com.dorratra.esportslogomaker.R.id.btn_choose)).setOnClickListener(new ChooseImageListener(this));
        ((Button) this.findCachedView(com.dorratra.esportslogomaker.R.id.btn_upload)).setOnClickListener(new UploadClickListener(this));
        ((Button) this.findCachedView(com.dorratra.esportslogomaker.R.id.btn_multiple_choose)).setOnClickListener(new ChooseMultipleListener(this));
        ((Button) this.findCachedView(com.dorratra.esportslogomaker.R.id.btn_upload_multiple)).setOnClickListener(new UploadMultipleListener(this));
    }

    // Uploads the selected image at the given index; when none is left, clears the selection and hides the loading dialog
    public final void uploadSelected(final int index) {
        // With three selected images, indexes 0, 1 and 2 upload and index 3 takes the else branch;
        // an empty list goes there straight away.
        if (this.selectedUris.size() > index) {
            StorageReference storageReference = FirebaseStorage.getInstance().getReference();
            // A fresh random UUID gives each file its own object name, so two uploads never share
            // a path.
            UUID uuid = UUID.randomUUID();
            Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID()");
            final StorageReference fileReference = storageReference.child(Intrinsics.stringPlus("wallpaper/", uuid));
            Intrinsics.checkNotNullExpressionValue(fileReference, "getInstance().reference.…tring()\n                )");
            // putFile starts the upload asynchronously; the outcome reaches the listeners added
            // below, the success one with this index.
            UploadTask uploadTask = fileReference.putFile(this.selectedUris.get(index));
            uploadTask.addOnSuccessListener(new UploadSuccessListener(fileReference, this, index));
            uploadTask.addOnFailureListener(new UploadFailureListener(this));
        } else {
            // Clearing ends the batch so the next multiple pick starts from an empty list.
            this.selectedUris.clear();
            Dialog dialog = this.loadingDialog;
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
            }

            dialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the single pick and 101 the multiple pick.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The single pick replaces any earlier one and is shown in the preview image.
            this.selectedUri = data.getData();
            ((ImageView) this.findCachedView(com.dorratra.esportslogomaker.R.id.image)).setImageURI(this.selectedUri);
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            ClipData clipData;
            // A missing result intent is treated like an empty clip so the branch below handles
            // it.
            if (data == null) {
                clipData = null;
            } else {
                clipData = data.getClipData();
            }

            // A single pick may come back only in getData(), and a pick of none with no data.
            if (clipData == null) {
                if (data != null && data.getData() != null) {
                    this.selectedUris.add(data.getData());
                }
                return;
            }
            Intrinsics.checkNotNull(clipData);
            // The number of images chosen in this pick; it is logged before the loop.
            int count = clipData.getItemCount();
            Log.i("count", Intrinsics.stringPlus("", count));

            // Each chosen URI is appended without clearing first, so two picks in a row before an
            // upload add up in selectedUris.
            for (int i = 0; i < count; ++i) {
                // Reads the same clip data again on each pass; data is non-null here because
                // clipData came from it.
                clipData = data.getClipData();
                Intrinsics.checkNotNull(clipData);
                Uri uri = clipData.getItemAt(i).getUri();
                Log.i("uri", uri.toString());
                this.selectedUris.add(uri);
            }

        }
    }

    /**
     * Returns the cached view when present, otherwise asks the activity delegate and caches only a
     * non-null result, so an id missing from the layout yields null each time.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }

        return view;
    }
}
