/*
 * Tests the template browser against a local ContentServer. Category lists come from
 * templates.json, the "gaming" category is shown in pages, and its download button opens
 * DownloadActivity. serveTemplates writes the main list and an empty one, and category builds the
 * JSON for one category with consecutive post ids. templates counts adapter items of view type 0,
 * which these tests take as templates as opposed to the loading footer. Other tests point
 * ActivityHelper.apiUrl at an empty list, a list filled in late, or a closed server with no active
 * network, and check the no-data, no-internet and retry paths.
 */
package com.dorratra.eSportsDorraTra.activity.uiactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.dorratra.eSportsDorraTra.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.activity.editingactivity.EditingActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;
import unnamed.ActivityHelper;

@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

    @ClassRule
    public static final TemporaryFolder data = new TemporaryFolder();

    private static ContentServer server;

    /** Two categories: "gaming" with posts 1..12 and "other" with posts 21..23. */
    @BeforeClass
    public static void serveTemplates() throws IOException {
        Path api = data.newFolder("gaminglogo", "API", "V1").toPath();
        StringBuilder json = new StringBuilder("{\"data\":[");
        // "other" comes first and " gaming " has spaces around it. The first test's counts of 10
        // and 12, together with cat_id 3, show that the gaming list is the one displayed anyway.
        json.append(category("7", "other", 21, 3)).append(',').append(category("3", " gaming ", 1, 12)).append("]}");
        Files.write(api.resolve("templates.json"), json.toString().getBytes(StandardCharsets.UTF_8));
        // A second tree whose list has no categories, reached through apiUrl by
        // noDataOpensABlankCanvas.
        Files.write(data.newFolder("empty", "API", "V1").toPath().resolve("templates.json"),
                "{\"data\":[]}".getBytes(StandardCharsets.UTF_8));
        server = new ContentServer(data.getRoot().toPath());
        System.setProperty("keys.baseUrl", server.baseUrl());
    }

    private static String category(String id, String name, int firstPost, int count) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // For example, category("3", " gaming ", 1, 12) yields posts 1 to 12, each with
            // thumbnail {{baseUrl}}gaminglogo/thumb/<id>.png and ratio 1:1; the comma is left out
            // before the first entry.
            list.append(i == 0 ? "" : ",").append("{\"post_id\":").append(firstPost + i)
                    .append(",\"post_thumb\":\"{{baseUrl}}gaminglogo/thumb/").append(firstPost + i).append(".png\",\"ratio\":\"1:1\"}");
        }
        // cat_id and cat_name are written as JSON strings, while post_id is written as a number.
        return "{\"cat_id\":\"" + id + "\",\"cat_name\":\"" + name + "\",\"thumb_img\":\"\",\"poster_list\":[" + list + "]}";
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static int templates(RecyclerView.Adapter<?> adapter) {
        int n = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Only view type 0 is counted, so the loading footer row is left out.
            n += adapter.getItemViewType(i) == 0 ? 1 : 0;
        }
        return n;
    }

    @Test
    public void showsTenGamingTemplatesThenTwelveAfterScrollAndDownloadOpensDownloadActivity() {
        Templates activity = Robolectric.buildActivity(Templates.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        waitFor(() -> recycler.getAdapter() != null && templates(recycler.getAdapter()) > 0);
        // The first page shows 10 of the 12 gaming posts, and the footer row makes 11 items in
        // all.
        assertEquals(10, templates(recycler.getAdapter()));
        assertEquals(11, recycler.getAdapter().getItemCount()); // the loading footer

        // Scrolling to the footer brings the next page, after which all 12 templates are shown and
        // no footer remains, for 12 items.
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        waitFor(() -> templates(recycler.getAdapter()) == 12);
        assertEquals(12, recycler.getAdapter().getItemCount());
        // Matched by prefix, so the list request counts even if anything follows the path.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/gaminglogo/API/V1/templates.json")));

        recycler.scrollToPosition(0);
        waitFor(() -> recycler.findViewHolderForAdapterPosition(1) != null);
        // After scrolling back to the top, adapter position 1 holds the second post, so post_id 2
        // is expected.
        recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("cat_id", -1));
        assertEquals(2, next.getIntExtra("post_id", -1));
        // The {{baseUrl}} placeholder in post_thumb has been replaced by the server's base URL.
        assertEquals(server.baseUrl() + "gaminglogo/thumb/2.png", next.getStringExtra("thumbUrl"));
    }

    @Test
    public void serverDownShowsNoInternet() throws IOException {
        // The server is started only to obtain a base URL and then closed, so nothing answers at
        // apiUrl.
        ContentServer down = new ContentServer(data.getRoot().toPath());
        ActivityHelper.apiUrl = down.baseUrl() + "gaminglogo/API/V1/";
        down.close();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network as well, the no-internet panel is expected.
        shadowOf(cm).setActiveNetworkInfo(null);

        Templates activity = Robolectric.buildActivity(Templates.class).setup().get();
        // Idling runs what setup posted; the panel must be visible without any waitFor.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noInternetConnected).getVisibility());
    }

    @Test
    public void noDataOpensABlankCanvas() {
        // An empty data array leads to the no-data panel, whose offline button opens the editor
        // with a white "#FFFFFF" canvas.
        ActivityHelper.apiUrl = server.baseUrl() + "empty/API/V1/";
        Templates activity = Robolectric.buildActivity(Templates.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.btn_offline).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("#FFFFFF", next.getStringExtra("hex"));
    }

    @Test
    public void retryAsksAgainHidesNoDataAndAll41TemplatesAreReachable() throws IOException {
        // The late folder has no templates.json yet, so the first fetch finds nothing.
        Path api = data.newFolder("late", "API", "V1").toPath();
        ActivityHelper.apiUrl = server.baseUrl() + "late/API/V1/";
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored before the retry.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Templates offline = Robolectric.buildActivity(Templates.class).setup().get();
        // The no-internet panel shows right after setup, while the no-data panel appears later and
        // has to be waited for.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.noInternetConnected).getVisibility());
        waitFor(() -> offline.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
        // This is the number of late-list requests so far; the retry must add exactly one.
        long asked = listRequests();

        // The list is written only now, with 41 gaming posts, so only the retry can find it.
        Files.write(api.resolve("templates.json"), ("{\"data\":[" + category("3", "gaming", 1, 41) + "]}").getBytes(StandardCharsets.UTF_8));
        shadowOf(cm).setActiveNetworkInfo(network);
        offline.findViewById(R.id.btn_reconnect).performClick();
        // The reconnect click hides the no-internet panel at once, before any response has
        // arrived.
        assertEquals(View.GONE, offline.findViewById(R.id.noInternetConnected).getVisibility());
        waitFor(() -> listRequests() == asked + 1);
        RecyclerView list = offline.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter() != null && templates(list.getAdapter()) > 0);
        assertEquals(View.GONE, offline.findViewById(R.id.noData).getVisibility());
        // Each poll scrolls to the last item to fetch the next page, until reachedEnd is true; 41
        // posts take several pages.
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return offline.reachedEnd;
        });
        // All 41, bound once: no loading footer left between them.
        assertEquals(41, list.getAdapter().getItemCount());
        assertEquals(41, templates(list.getAdapter()));
    }

    private static long listRequests() {
        // Counts only the requests for the late list, matched by path prefix.
        return server.requests.stream().filter(r -> r.startsWith("/late/API/V1/templates.json")).count();
    }

}
