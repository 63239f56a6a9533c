/*
 * Tests the list of the user's saved designs. Designs are inserted directly into LogoDatabase as
 * "USER" rows with a thumbnail file, then EditTemplates is started and its RecyclerView is
 * checked. noDesigns empties the logos table before each test, so each test sees only the designs
 * it saves itself. A tap on a row must open EditingActivity at that row's position, and an empty
 * table must show the no-data panel.
 */
package com.dorratra.eSportsDorraTra.activity.uiactivity;

import static com.dorratra.eSportsDorraTra.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.activity.editingactivity.EditingActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActivityHelper;
import unnamed.LayerItem;
import unnamed.LogoDatabase;

@RunWith(RobolectricTestRunner.class)
public class EditTemplatesTest {

    @BeforeClass
    public static void pointKeysAtThisMachine() {
        // No server is started in this class; the property only needs to hold an address before
        // any activity is built.
        System.setProperty("keys.baseUrl", "http://127.0.0.1:8181/");
    }

    @Before
    public void noDesigns() {
        // A null where clause deletes every row of the logos table.
        LogoDatabase.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("logos", null, null);
    }

    /** A design as the editor saves it: its thumbnail file and a "USER" row. */
    private static void saveDesign(String name) {
        LayerItem design = new LayerItem();
        design.setName(name);
        design.setType("USER");
        // The value returned by saveThumbnail is stored as the row's thumbnail path, so the list
        // has an image file to show.
        design.setThumbnailPath(ActivityHelper.saveThumbnail(RuntimeEnvironment.getApplication(),
                Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
        LogoDatabase.getInstance(RuntimeEnvironment.getApplication()).insertLogo(design);
    }

    @Test
    public void showsTwoSavedDesignsAndOpensTheTappedOneInTheEditor() {
        saveDesign("first");
        saveDesign("second");
        EditTemplates activity = Robolectric.buildActivity(EditTemplates.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvPosters);
        // The adapter may not yet be set when setup() returns, so the test waits until it exists
        // and row 1 has a view holder to click.
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // With two rows present, the no-data panel stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.noData).getVisibility());

        // Position 1 is the second of the two saved designs.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditingActivity.class.getName(), next.getComponent().getClassName());
        // The editor receives the tapped adapter index as position, together with loadUserFrame
        // false and Temp_Type "MY_TEMP".
        assertEquals(1, next.getIntExtra("position", -1));
        assertFalse(next.getBooleanExtra("loadUserFrame", true));
        assertEquals("MY_TEMP", next.getStringExtra("Temp_Type"));
    }

    @Test
    public void withoutDesignsShowsNoData() {
        EditTemplates activity = Robolectric.buildActivity(EditTemplates.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
        // An empty table shows the NoDesigns string resource as the message text.
        assertEquals(activity.getString(R.string.NoDesigns), ((TextView) activity.findViewById(R.id.txt_dialog)).getText().toString());
    }
}
