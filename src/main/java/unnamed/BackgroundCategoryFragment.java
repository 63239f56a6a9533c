/*
 * newInstance puts the category's images in the fragment arguments, which survive fragment
 * recreation. onCreateView reads them back and shows them in a three-column grid through
 * SnapAdapter.ThumbnailAdapter. It also passes the category's index among the app's thumbnails,
 * found by matching the first image's id.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratra.eSportsDorraTra.LogoApplication;
import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.model.Advertise;
import com.dorratra.eSportsDorraTra.model.CategoryList;

import java.util.ArrayList;

/**
 * All the backgrounds of one category in a grid; a tap tells the activity, an
 * OnBackgroundSelectedListener.
 */
public class BackgroundCategoryFragment extends Fragment {

    private static final String KEY_IMAGES = "category_list";

    public static BackgroundCategoryFragment newInstance(ArrayList<CategoryList> images) {
        BackgroundCategoryFragment fragment = new BackgroundCategoryFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_IMAGES, images);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_background_category, container, false);
        // requireArguments throws when the fragment was created without newInstance's arguments.
        ArrayList<CategoryList> images = requireArguments().getParcelableArrayList(KEY_IMAGES);
        RecyclerView recycler = view.findViewById(R.id.categoryRecycler);
        recycler.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        // The activity, not the fragment, is handed to the adapter, so taps reach the activity.
        recycler.setAdapter(new SnapAdapter.ThumbnailAdapter(requireActivity(), images, categoryIndex(images)));
        return view;
    }

    /**
     * The category's place among the app's categories (found by its first image), as the rows of
     * SnapAdapter report it.
     */
    private static int categoryIndex(ArrayList<CategoryList> images) {
        ArrayList<Advertise.Thumbnail> thumbnails = LogoApplication.getInstance().thumbnails;
        for (int i = 0; i < thumbnails.size(); i++) {
            ArrayList<CategoryList> list = thumbnails.get(i).getCategoryList();
            // Example: if thumbnails 0 and 1 start with ids A and B and images starts with B, the
            // result is 1. Empty or null lists are skipped, so get(0) never runs on them.
            if (!images.isEmpty() && list != null && !list.isEmpty() && list.get(0).getId().equals(images.get(0).getId())) {
                return i;
            }
        }
        // An empty image list, or no match, falls back to the first category.
        return 0;
    }
}
