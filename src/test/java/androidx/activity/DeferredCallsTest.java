/*
 * Robolectric tests that run i_2 and b_2 of each kind and check that each one reaches its target,
 * mostly through the last logcat entry ShadowLog captured under that target's tag. The font tests
 * build a font file in memory, write it to the cache folder and load it through m_2.b_2 with a
 * listener that records either the metadata or the error message. The load ends in work posted to
 * the main looper, so that looper is idled before anything is checked.
 */
package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.p1_2;
import androidx.core.view.MenuProvider;
import androidx.emoji2.text.flatbuffer.FlatBufferBuilder;
import androidx.emoji2.text.flatbuffer.MetadataItem;
import androidx.emoji2.text.flatbuffer.MetadataList;
import androidx.emoji2.text.g_2;
import androidx.emoji2.text.m_2;
import androidx.emoji2.text.o_2;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.locationaware.LocationAwareGdprImpl;
import com.smaato.sdk.core.locationaware.LocationAwareLgpdImpl;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity$b;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerModel;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter$b;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter$c;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

import androidx.core.provider.FontsContractCompat.FontInfo;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import state.StateController;

@RunWith(RobolectricTestRunner.class)
public class DeferredCallsTest {

    /**
     * The data-map tag the loader accepts; the failure test shows that another tag gives "Cannot
     * read metadata."
     */
    private static final int EMJI = 0x456D6A69;
    /**
     * The Robolectric application, whose cache folder receives the font files.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static List<ShadowLog.LogItem> logs(String tag) {
        return ShadowLog.getLogsForTag(tag);
    }

    private static String last(String tag) {
        List<ShadowLog.LogItem> items = logs(tag);
        // Null when nothing was logged, so a missing entry fails the assertEquals instead of
        // throwing.
        return items.isEmpty() ? null : items.get(items.size() - 1).msg;
    }

    /** Runs the call and expects its target's stand-in to have logged message last under tag. */
    private static void sees(Runnable call, String tag, String message) {
        // The call runs on this thread and only the newest entry is compared, so earlier entries
        // under the same tag do not matter.
        call.run();
        assertEquals(message, last(tag));
    }

    /** A font file whose one table, meta, holds one data map with this tag: a MetadataList. */
    private static byte[] font(int tag) {
        FlatBufferBuilder fb = new FlatBufferBuilder();
        // One codepoint, U+1F600, which the success test reads back.
        int codepoints = MetadataItem.createCodepointsVector(fb, new int[] {0x1F600});
        int item = MetadataItem.createMetadataItem(fb, 7, true, (short) 0, (short) 0, (short) 9, (short) 9, codepoints);
        // Version 2 of the list, which the success test also checks after loading.
        fb.finish(MetadataList.createMetadataList(fb, 2, MetadataList.createListVector(fb, new int[] {item}), 0));
        // sizedByteArray copies only the finished bytes, not the builder's spare space.
        byte[] list = fb.sizedByteArray();
        // 56 bytes come before the list: a 12-byte header, one 16-byte table record, a 16-byte
        // meta header and one 12-byte data-map record. The meta table starts at 28 (12 + 16), its
        // data map's offset 28 counts from there (16 + 12), and the meta length is those 28 bytes
        // plus the list.
        return ByteBuffer.allocate(56 + list.length)
                .putInt(0x10000).putShort((short) 1).putShort((short) 0).putInt(0) // 1 table
                .putInt(0x6D657461).putInt(0).putInt(28).putInt(28 + list.length) // meta at 28
                .putInt(1).putInt(0).putInt(0).putInt(1) // meta header: 1 data map
                .putInt(tag).putInt(28).putInt(list.length).put(list).array();
    }

    /** Loads the font (null: no file) through b_2 kind 1, whose c() posts i_2 kind 3. */
    private List<Object> load(byte[] font, int resultCode) throws Exception {
        // A null font points at a name this test never writes, which gives "Unable to open file."
        File file = new File(context.getCacheDir(), font == null ? "missing" : "font");
        if (font != null) {
            Files.write(file.toPath(), font);
        }
        List<Object> heard = new ArrayList<>();
        // The result code is passed through in the FontInfo; a code of 1 gives "fetchFonts result
        // is not OK. (1)".
        m_2.b_2 loader = new m_2.b_2(context, new FontInfo(Uri.fromFile(file), 0, 400, false, resultCode));
        // The listener records the metadata on success and only the throwable's message on
        // failure, so every outcome lands in one list.
        loader.h = new g_2.h_2() {
            @Override
            public void b(o_2 metadata) {
                heard.add(metadata);
            }

            @Override
            public void a(Throwable throwable) {
                heard.add(throwable.getMessage());
            }
        };
        new b_2(loader, 1).run();
        // Runs the work the load posted to the main looper; without this step heard would still be
        // empty.
        shadowOf(Looper.getMainLooper()).idle();
        return heard;
    }

    @Test
    public void i2Kind3LoadsTheEmojiMetadataOfAFont() throws Exception {
        List<Object> heard = load(font(EMJI), 0);
        // Exactly one success callback, carrying a typeface and the list's version and codepoint
        // read back as written.
        assertEquals(1, heard.size());
        o_2 metadata = (o_2) heard.get(0);
        assertNotNull(metadata.typeface);
        assertEquals(2, metadata.metadataList.version());
        assertEquals(0x1F600, metadata.metadataList.list(0).codepoints(0));
        assertEquals(1, logs("b_2").size()); // clean-up
    }

    @Test
    public void i2Kind3ReportsFontsItCannotLoad() throws Exception {
        // Each failure reports one message: for the unknown tag, for a result code of 1 and for a
        // file that does not exist. Each load also logs once under b_2, three entries in all, as
        // it does on success.
        assertEquals(List.of("Cannot read metadata."), load(font(0x6E6F7065), 0));
        assertEquals(List.of("fetchFonts result is not OK. (1)"), load(font(EMJI), 1));
        assertEquals(List.of("Unable to open file."), load(null, 0));
        assertEquals(3, logs("b_2").size());
    }

    @Test
    public void i2Kind1CollapsesTheToolbarsExpandedActionView() {
        Toolbar toolbar = new Toolbar(context);
        MenuItem item = toolbar.getMenu().add("x").setActionView(new View(context));
        // expandActionView succeeds only for an item flagged COLLAPSE_ACTION_VIEW, which the next
        // check needs.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        assertTrue(item.expandActionView());
        assertTrue(toolbar.hasExpandedActionView());
        // Kind 1 is expected to collapse the expanded view, and both the toolbar and the item must
        // show it.
        new i_2(toolbar, 1).run();
        assertFalse(toolbar.hasExpandedActionView());
        assertFalse(item.isActionViewExpanded());
    }

    @Test
    public void eachOtherKindOfI2ReachesItsTarget() {
        // Kinds 1 and 3 are covered above; the rest, 0 and 2 to 19, are checked here by the log
        // each target leaves. A message ending in the argument's toString pins the exact instance
        // that was passed on.
        j_2 j = new j_2();
        sees(new i_2(j, 0), "j_2", "a " + j);
        sees(new i_2(new p1_2(), 2), "p1_2", "a");
        com.applovin.exoplayer2.m.a.i_2 exo = new com.applovin.exoplayer2.m.a.i_2();
        sees(new i_2(exo, 4), "i_2", "a " + exo);
        BannerViewModel banner = new BannerViewModel();
        sees(new i_2(banner, 5), "BannerViewModel", "o " + banner);
        ExpirationBasedDnsResourceCache cache = new ExpirationBasedDnsResourceCache();
        sees(new i_2(cache, 6), "ExpirationBasedDnsResourceCache", "a " + cache);
        // Kind 7 is expected to run the given Runnable itself.
        sees(new i_2((Runnable) () -> Log.e("link", "ran"), 7), "link", "ran");
        sees(new i_2(new LocationAwareGdprImpl(), 8), "LocationAwareGdprImpl", "checkConsentCountry");
        Consumer<Object> consumer = value -> { };
        sees(new i_2(consumer, 9), "SmaatoSdkRepository", "g " + consumer);
        sees(new i_2(new SmaatoSdkViewModel(), 10), "SmaatoSdkViewModel", "onExecuteCtaLinkSuccess");
        View view = new View(context);
        sees(new i_2(view, 11), "OMVideoViewabilityTracker", "a " + view);
        WebView webView = new WebView(context);
        sees(new i_2(webView, 12), "OMWebViewViewabilityTracker", "b " + webView);
        InterstitialAdActivity$b close = new InterstitialAdActivity$b(new InterstitialAdActivity());
        sees(new i_2(close, 13), "InterstitialAdActivity", "onCloseClicked");
        sees(new i_2(new RewardedCsmAdLoader(), 14), "RewardedCsmAdLoader", "loadAd");
        sees(new i_2(new MraidInteractor(), 15), "MraidInteractor", "handleVisibilityParamsCheck");
        VastVideoPlayerModel model = new VastVideoPlayerModel();
        VastVideoPlayer.EventListener listener = new VastVideoPlayer.EventListener() { };
        // Kind 16 is expected to hand the listener stored in model.c to ListenerAction; the model
        // also leaves its own last entry, which is checked next.
        model.c.set(listener);
        sees(new i_2(model, 16), "ListenerAction", "accept " + listener);
        assertEquals("c SMAATO_VIEWABLE_IMPRESSION", last("VastVideoPlayerModel"));
        VastVideoAdPlayerView player = new VastVideoAdPlayerView();
        VastVideoPlayerPresenter presenter = new VastVideoPlayerPresenter(player);
        // Kind 17 goes through the presenter's $c wrapper: the view action receives the player,
        // and the state machine's last event is CLICKED.
        sees(new i_2(new VastVideoPlayerPresenter$c(presenter), 17), "ViewAction", "accept " + player);
        assertEquals("onEvent CLICKED", last("VastVideoPlayerStateMachine"));
        VideoPlayerView videoView = new VideoPlayerView();
        sees(new i_2(videoView, 18), "VideoPlayerView", "i " + videoView);
        sees(new i_2(player, 19), "VastVideoAdPlayerView", "b " + player);
    }

    @Test
    public void eachOtherKindOfB2ReachesItsTarget() {
        // A fully set-up activity, so the menu provider added below has its menus created.
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        activity.addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(Menu menu, MenuInflater inflater) {
                Log.e("menu", "created");
            }

            @Override
            public boolean onMenuItemSelected(MenuItem item) {
                return false;
            }
        });
        // Idles first so that any menu creation already pending is counted before kind 0 runs.
        shadowOf(Looper.getMainLooper()).idle();
        int menus = logs("menu").size();
        new b_2(activity, 0).run();
        shadowOf(Looper.getMainLooper()).idle();
        // Kind 0 must cause exactly one more menu creation once the main looper runs.
        assertEquals(menus + 1, logs("menu").size());

        com.applovin.exoplayer2.a.a_2 analytics = new com.applovin.exoplayer2.a.a_2();
        // The remaining kinds, 2, 3 and 5 to 14 and then 4, are each checked by their target's
        // last log; kind 1 is the font load above.
        sees(new b_2(analytics, 2), "a_2", "b0 " + analytics);
        com.applovin.exoplayer2.ui.f_2 ui = new com.applovin.exoplayer2.ui.f_2();
        sees(new b_2(ui, 3), "f_2", "u " + ui);
        sees(new b_2(new StateController(), 5), "StateController", "update true");
        ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
        sees(new b_2(owner, 6), "ProcessLifecycleOwner", "a " + owner);
        sees(new b_2((Runnable) () -> Log.e("link", "ran"), 7), "link", "ran");
        sees(new b_2(new LocationAwareLgpdImpl(), 8), "LocationAwareLgpdImpl", "checkConsentCountry");
        sees(new b_2(new SmaatoSdkViewModel(), 9), "SmaatoSdkViewModel", "onAdExpired");
        OMWebViewViewabilityTracker tracker = new OMWebViewViewabilityTracker();
        sees(new b_2(tracker, 10), "OMWebViewViewabilityTracker", "a " + tracker);
        sees(new b_2(new RichMediaWebView(), 11), "RichMediaWebView", "destroy");
        sees(new b_2(new VastVideoPlayer(), 12), "VastVideoPlayer", "onCloseClicked");
        VastVideoAdPlayerView player = new VastVideoAdPlayerView();
        VastVideoPlayerPresenter presenter = new VastVideoPlayerPresenter(player);
        // Kinds 13 and 14 take the $b and $c wrappers around the same presenter and player.
        sees(new b_2(new VastVideoPlayerPresenter$b(presenter), 13), "VastVideoPlayerPresenter", "onClickSuccess");
        sees(new b_2(new VastVideoPlayerPresenter$c(presenter), 14), "PlayerViewAction", "accept " + player);
        sees(new b_2(player, 4), "VastVideoAdPlayerView", "d " + player);
    }
}
