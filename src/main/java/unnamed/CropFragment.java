package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.activity.backgroundactivity.BGImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the picked image and, on "Crop", cuts the largest centred part of it at the aspect ratio
 * (such as "2:3", width:height; without a ratio the whole image), writes it as a JPEG into the app's
 * "crop" folder and hands its Uri and the ratio back to BGImageActivity.onBackgroundPicked, which
 * itself knows whether it returns a result (fromActivityResult).
 */
public class CropFragment extends Fragment {

    private static final String KEY_URI = "uri";
    private static final String KEY_RATIO = "aspectRatio";

    private Bitmap source;

    public static CropFragment newInstance(Uri uri, boolean fromActivityResult, String aspectRatio) {
        CropFragment fragment = new CropFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_URI, uri);
        args.putString(KEY_RATIO, aspectRatio);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop, container, false);
        Uri uri = requireArguments().getParcelable(KEY_URI);
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            source = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e("CropFragment", "Cannot read " + uri, e);
        }
        ((ImageView) view.findViewById(R.id.cropImage)).setImageBitmap(source);
        view.findViewById(R.id.btnCrop).setOnClickListener(v -> cropAndReturn());
        return view;
    }

    private void cropAndReturn() {
        if (source == null) {
            Toast.makeText(requireContext(), "Image Not Retrived", Toast.LENGTH_SHORT).show();
            return;
        }
        String ratio = requireArguments().getString(KEY_RATIO);
        Bitmap cropped = crop(source, ratio);
        Context context = requireContext();
        File folder = new File(NativeAdUtils.getAppDirectory(context), "crop");
        folder.mkdirs();
        File file = new File(folder, System.currentTimeMillis() + "_crop.jpeg");
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e("CropFragment", "Cannot write " + file, e);
            return;
        }
        ((BGImageActivity) requireActivity()).onBackgroundPicked(Uri.fromFile(file), ratio);
    }

    /**
     * The largest part of the bitmap with the ratio's shape, from its centre.
     */
    public static Bitmap crop(Bitmap bitmap, String ratio) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        String[] parts = ratio == null ? new String[0] : ratio.split(":");
        if (parts.length != 2) {
            return bitmap;
        }
        float ratioWidth = Float.parseFloat(parts[0].trim());
        float ratioHeight = Float.parseFloat(parts[1].trim());
        int cropWidth = width;
        int cropHeight = Math.round(width * ratioHeight / ratioWidth);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * ratioWidth / ratioHeight);
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }
}
