package com.dorratra.eSportsDorraTra.activity.editingactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.activity.backgroundactivity.BGImageActivity;
import com.dorratra.eSportsDorraTra.activity.stickeractivity.StickerImageActivity;
import com.xiaopo.flying.sticker.widget.CanvasView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class EditingActivityTest {

    @BeforeClass
    public static void pointKeysAtThisMachine() {
        System.setProperty("keys.baseUrl", "http://127.0.0.1:8181/");
    }

    /** Opens the editor as MainActivity's "create" button does. */
    static EditingActivity openBlankCanvas() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditingActivity.class);
        intent.putExtra("ratio", "1:1");
        intent.putExtra("saveSize", "1080:1080");
        intent.putExtra("loadUserFrame", true);
        intent.putExtra("profile", "");
        intent.putExtra("hex", "#FFFFFF");
        EditingActivity activity = Robolectric.buildActivity(EditingActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void blankCanvasShowsWithItsBottomTools() {
        EditingActivity activity = openBlankCanvas();
        CanvasView canvas = activity.findViewById(R.id.posterView);
        assertNotNull(canvas.getStickerView());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.itemBackground).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.itemText).getVisibility());
    }

    @Test
    public void backgroundToolAsksBGImageActivityForAResult() {
        EditingActivity activity = openBlankCanvas();
        activity.findViewById(R.id.itemBackground).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BGImageActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(9082, started.requestCode);
        assertEquals("1:1", started.intent.getStringExtra("isRatio"));
        assertTrue(started.intent.getBooleanExtra("isActivityResult", false));
    }

    @Test
    public void artToolAsksStickerImageActivityForAResult() {
        EditingActivity activity = openBlankCanvas();
        activity.findViewById(R.id.itemArt).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(StickerImageActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(9092, started.requestCode);
    }
}
