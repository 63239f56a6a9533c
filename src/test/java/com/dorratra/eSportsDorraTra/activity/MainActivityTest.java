/*
 * Tests MainActivity's buttons, its interstitial handling and its font download against a
 * ContentServer serving a temporary folder. Class setup lays out that folder to match the URLs the
 * application derives from keys.baseUrl. Each test then writes ads.json with its own flag before
 * starting the activity and waits until the app has read it. Static app state is shared across
 * tests in this JVM, so advertise is cleared after each test and ad counts are compared as
 * differences.
 */
package com.dorratra.eSportsDorraTra.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.dorratra.eSportsDorraTra.Waits.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratra.eSportsDorraTra.R;
import com.dorratra.eSportsDorraTra.activity.editingactivity.EditingActivity;
import com.dorratra.eSportsDorraTra.activity.uiactivity.Templates;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import contentserver.ContentServer;
import unnamed.ActivityHelper;
import unnamed.AdmobInterstitialAd;
import unnamed.FontListAdapter;
import unnamed.NativeAdUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @ClassRule
    public static final TemporaryFolder data = new TemporaryFolder();

    private static ContentServer server;
    /**
     * Length of the font asset that both served files are copied from; a downloaded file of this
     * length is complete.
     */
    private static final long FONT_SIZE = new File("src/main/assets/font/Default.ttf").length();

    /** Two fonts, Server-One.ttf and Server-Two.ttf, in the font list; the ad settings are set per test. */
    @BeforeClass
    public static void serveFontsAndAds() throws IOException {
        data.newFolder("ads");
        Path fonts = data.newFolder("gaminglogo", "font").toPath();
        Files.copy(Paths.get("src/main/assets/font/Default.ttf"), fonts.resolve("one.ttf"));
        Files.copy(Paths.get("src/main/assets/font/Default.ttf"), fonts.resolve("two.ttf"));
        // The font list JSON under gaminglogo/API/V1/. font_name gives the saved file name, and
        // files gives the location under gaminglogo/.
        Files.write(data.newFolder("gaminglogo", "API", "V1").toPath().resolve("fonts.json"),
                ("[{\"id\":\"1\",\"font_name\":\"Server-One.ttf\",\"files\":\"font/one.ttf\"},"
                        + "{\"id\":\"2\",\"font_name\":\"Server-Two.ttf\",\"files\":\"font/two.ttf\"}]").getBytes(StandardCharsets.UTF_8));
        server = new ContentServer(data.getRoot().toPath());
        // Set in class setup, before Robolectric creates the application for the first test.
        System.setProperty("keys.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** The other tests' screens load no interstitial. */
    @After
    public void forgetAdSettings() {
        // advertise is a static field, so without this a value left by one test would reach the
        // next test's application.
        ActivityHelper.advertise = null;
    }

    private static MainActivity start(int flag) throws IOException {
        // Written before the activity starts so that its ad settings request reads this flag; each
        // test overwrites the same file.
        Files.write(data.getRoot().toPath().resolve("ads/ads.json"), ("{\"flag\":" + flag + ",\"admob_intertial\":\"admob-1\","
                + "\"facebook_intertial\":\"fb-1\",\"admob_native\":\"admob-2\",\"facebook_native\":\"fb-2\"}").getBytes(StandardCharsets.UTF_8));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the requested flag, not just any value, so an older setting cannot satisfy the
        // wait.
        waitFor(() -> ActivityHelper.advertise != null && ActivityHelper.advertise.getFlag() == flag);
        return activity;
    }

    @Test
    public void showsItsSixButtons() throws IOException {
        MainActivity activity = start(0);
        for (int id : new int[]{R.id.ivTemplates, R.id.ivCreate, R.id.ivEdit, R.id.ivSaveImages, R.id.ivShareApp, R.id.ivMoreApp}) {
            assertTrue(activity.findViewById(id).isShown());
        }
    }

    @Test
    public void withAdMobSettingsTemplatesOpensWhenTheInterstitialCloses() throws IOException {
        MainActivity activity = start(1);
        // Waits until the activity holds a loaded AdMob interstitial, so the click below can show
        // it.
        waitFor(() -> activity.admobInterstitial != null && activity.admobInterstitial.isLoaded());
        // showCount is a running static total across tests, so only the increase caused by this
        // click is checked.
        int shown = AdmobInterstitialAd.showCount;
        activity.findViewById(R.id.ivTemplates).performClick();
        assertEquals(shown + 1, AdmobInterstitialAd.showCount);
        assertEquals(Templates.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAdsTemplatesOpensAtOnce() throws IOException {
        MainActivity activity = start(0);
        int shown = AdmobInterstitialAd.showCount;
        activity.findViewById(R.id.ivTemplates).performClick();
        // With flag 0 the count must stay the same and Templates must still start.
        assertEquals(shown, AdmobInterstitialAd.showCount);
        assertEquals(Templates.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareAppSharesTheTextAndTheStoreLink() throws IOException {
        MainActivity activity = start(0);
        activity.findViewById(R.id.ivShareApp).performClick();
        // The button starts a chooser that wraps the actual SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=com.dorratra.eSportsDorraTra",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theListedFontsAreDownloadedIntoTheEditorsFontFolderAndItsFontList() throws IOException {
        MainActivity activity = start(0);
        File folder = NativeAdUtils.getFontDirectory(RuntimeEnvironment.getApplication());
        // Both copies must reach the asset's full length, so a half-written file does not pass.
        waitFor(() -> new File(folder, "Server-One.ttf").length() == FONT_SIZE && new File(folder, "Server-Two.ttf").length() == FONT_SIZE);

        activity.findViewById(R.id.ivCreate).performClick();
        // Builds the editor from the intent the Create button started, because Robolectric does
        // not open it.
        EditingActivity editor = Robolectric.buildActivity(EditingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        FontListAdapter fonts = (FontListAdapter) ((RecyclerView) editor.findViewById(R.id.font_recycler)).getAdapter();
        // Names are sorted so the check does not depend on listing order; only the two server
        // fonts are expected in the folder.
        List<String> names = ((List<File>) FontListAdapter.getFontFiles(fonts)).stream().map(File::getName).sorted().collect(Collectors.toList());
        assertEquals(List.of("Server-One.ttf", "Server-Two.ttf"), names);
    }

}
