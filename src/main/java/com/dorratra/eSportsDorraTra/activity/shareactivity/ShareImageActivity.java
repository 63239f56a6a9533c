/*
 * Decodes the image at imageUri straight into the ImageView and wires the share button to the
 * inherited shareImage with that same uri.
 */
package com.dorratra.eSportsDorraTra.activity.shareactivity;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.activity.BaseActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a saved image (the "uri" extra) and shares it from its share button. The "way" extra
 * ("Poster" from the editor, "Gallery" from the saved images) makes no difference to the screen.
 */
public class ShareImageActivity extends BaseActivity {
    public Uri imageUri;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share_image);
        this.imageUri = getIntent().getParcelableExtra("uri");
        // If the uri cannot be opened, the image stays empty and only a log line shows it; the try
        // closes the stream either way.
        try (InputStream in = getContentResolver().openInputStream(this.imageUri)) {
            ((ImageView) findViewById(R.id.shareImage)).setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            Log.e("ShareImageActivity", "Cannot read " + this.imageUri, e);
        }
        // The button is wired even when loading failed, and it reads the field when clicked.
        findViewById(R.id.btnShare).setOnClickListener(view -> shareImage(this.imageUri));
    }
}
