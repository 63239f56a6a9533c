package com.dorratra.esportslogomaker.ui;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import d.f.d.b0.r;
import d.f.d.b0.y;
import d.f.d.p.f_2;
import d.f.d.p.h_2;
import d.f.d.p.r.j_2;
import d.f.d.p.r.v0.g_2;
import d.f.d.p.r.v0.n;
import d.f.d.p.r.v0.o;
import d.f.d.p.r.x;
import com.dorratra.esportslogomaker.base.BaseActivity;
import com.dorratra.esportslogomaker.dialogs.LoadingDialog;
import com.dorratra.esportslogomaker.handlers.ChooseImageListener;
import com.dorratra.esportslogomaker.handlers.ChooseMultipleListener;
import com.dorratra.esportslogomaker.handlers.UploadFailureListener;
import com.dorratra.esportslogomaker.handlers.UploadSuccessListener;
import com.dorratra.esportslogomaker.handlers.UploadClickListener;
import com.dorratra.esportslogomaker.handlers.UploadBackListener;
import com.dorratra.esportslogomaker.handlers.UploadMultipleListener;

import f.n.b.i_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Lets the user pick one or several images and upload each to Storage under "wallpaper/". It also
 * holds a database reference to the "Wallpaper" node.
 */
public final class UploadLogoActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public Map<Integer, View> viewCache;
    public LoadingDialog loadingDialog;
    public h_2 database;
    public f_2 wallpaperReference;
    public ArrayList<Uri> selectedUris = new ArrayList<Uri>();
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
        f_2 reference = null;
        if (dialog == null) {
            i_2.h("loadingDialog");
        }

        // The dialog cannot be dismissed by the user. uploadSelected dismisses it once the index
        // passes the end of the selection.
        dialog.setCancelable(false);

        // Resolve the database URL from the app options, falling back to the project's default host
        d.f.d.h_2 firebaseApp = d.f.d.h_2.c();
        firebaseApp.b();
        String databaseUrl = firebaseApp.c_4.c;
        if (databaseUrl == null) {
            firebaseApp.b();
            if (firebaseApp.c_4.g == null) {
                throw new d.f.d.p.d_2("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }

            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append("https://");
            firebaseApp.b();
            urlBuilder.append(firebaseApp.c_4.g);
            urlBuilder.append("-default-rtdb.firebaseio.com");
            databaseUrl = urlBuilder.toString();
        }

        h_2 databaseInstance;
        // The checks and the component lookup run under the class-wide lock. The URL must be
        // non-empty and must point at the database root, with no path.
        synchronized (h_2.class) {
            if (TextUtils.isEmpty(databaseUrl)) {
                throw new d.f.d.p.d_2("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }

            d.f.b.b.d.a.i(firebaseApp, "Provided FirebaseApp must not be null.");
            firebaseApp.b();
            d.f.d.p.i_2 databaseComponent = firebaseApp.d_4.a(d.f.d.p.i_2.class);
            d.f.b.b.d.a.i(databaseComponent, "Firebase Database component is not present.");
            g_2 parsedUrl = n.c(databaseUrl);
            if (!parsedUrl.b.isEmpty()) {
                throw new d.f.d.p.d_2("Specified Database URL '" + databaseUrl + "' is invalid. It should point to the root of a Firebase Database but it includes a path: " + parsedUrl.b.toString());
            }

            databaseInstance = databaseComponent.a(parsedUrl.a);
        }

        this.database = databaseInstance;
        if (databaseInstance != null) {
            synchronized (databaseInstance) {
                // The repo is created lazily and only once, under the instance's own lock.
                if (databaseInstance.c == null) {
                    Objects.requireNonNull(databaseInstance.a);
                    databaseInstance.c = x.a(databaseInstance.b, databaseInstance.a, databaseInstance);
                }
            }

            // The child name is validated before the reference is built.
            o.b("Wallpaper");
            j_2 wallpaperPath = new j_2("Wallpaper");
            reference = new f_2(databaseInstance.c, wallpaperPath);
        }

        this.wallpaperReference = reference;
        ((ImageView) this.findCachedView(com.dorratra.esportslogomaker.R.id.img_back)).setOnClickListener(new UploadBackListener(this));
        ((Button) this.findCachedView(com.dorratra.esportslogomaker.R.id.btn_choose)).setOnClickListener(new ChooseImageListener(this));
        ((Button) this.findCachedView(com.dorratra.esportslogomaker.R.id.btn_upload)).setOnClickListener(new UploadClickListener(this));
        ((Button) this.findCachedView(com.dorratra.esportslogomaker.R.id.btn_multiple_choose)).setOnClickListener(new ChooseMultipleListener(this));
        ((Button) this.findCachedView(com.dorratra.esportslogomaker.R.id.btn_upload_multiple)).setOnClickListener(new UploadMultipleListener(this));
    }

    // Uploads the selected image at the given index; when none is left, clears the selection and hides the loading dialog
    public final void uploadSelected(final int index) {
        if (this.selectedUris.size() > index) {
            y storageReference = r.a().c();
            UUID uuid = UUID.randomUUID();
            i_2.d(uuid, "randomUUID()");
            // A random UUID file name means the same image uploaded twice lands at two different
            // paths.
            final y fileReference = storageReference.c(i_2.g("wallpaper/", uuid));
            i_2.d(fileReference, "getInstance().reference.…tring()\n                )");
            d.f.d.b0.z uploadTask = fileReference.g(this.selectedUris.get(index));
            // The success listener gets the file reference and the index of the image just sent.
            uploadTask.u(new UploadSuccessListener(fileReference, this, index));
            uploadTask.t(new UploadFailureListener(this));
        } else {
            this.selectedUris.clear();
            Dialog dialog = this.loadingDialog;
            if (dialog == null) {
                i_2.h("loadingDialog");
            }

            dialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the single pick and 101 the multiple pick. -1 is RESULT_OK.
        if (requestCode == 100 && resultCode == -1 && data != null && data.getData() != null) {
            this.selectedUri = data.getData();
            ((ImageView) this.findCachedView(com.dorratra.esportslogomaker.R.id.image)).setImageURI(this.selectedUri);
        } else if (requestCode == 101 && resultCode == -1) {
            ClipData clipData;
            if (data == null) {
                clipData = null;
            } else {
                clipData = data.getClipData();
            }

            i_2.b(clipData);
            int count = clipData.getItemCount();
            Log.i("count", i_2.g("", (Object) count));

            for (int i = 0; i < count; ++i) {
                clipData = data.getClipData();
                i_2.b(clipData);
                Uri uri = clipData.getItemAt(i).getUri();
                Log.i("uri", uri.toString());
                // Picks are appended, so earlier selections stay until the last upload clears the
                // list.
                this.selectedUris.add(uri);
            }

        }
    }

    /**
     * Caches only non-null views, so a missing id is looked up again on every call.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = Z().e(id);
            if (view != null) {
                cache.put(id, view);
            }
        }

        return view;
    }
}
