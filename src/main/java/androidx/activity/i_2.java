/*
 * Defers one of many unrelated calls behind a single Runnable, chosen by the kind and target fixed
 * at construction, with the target cast when run executes. Most cases forward to one method, but
 * two carry their own logic. Kind 3 fetches a font, builds a typeface and emoji metadata inside
 * trace sections, and reports either the metadata or any Throwable to the loader's listener while
 * holding the loader.d lock. Any kind without its own case runs a loop over a connection pool that
 * closes idle connections and sleeps until the next may expire. That loop returns only once the
 * pool holds no connections.
 */
package androidx.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.p1_2;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.os.TraceCompat;
import androidx.core.provider.FontsContractCompat.FontInfo;
import androidx.emoji2.text.n;

import callbacks.ListenerAction;
import callbacks.ViewAction;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache;
import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.locationaware.LocationAwareGdprImpl;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.OMVideoViewabilityTracker;
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity$b;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.VastBeaconEvent;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerModel;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter$c;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

import http.Connection;
import http.ConnectionPool;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.concurrent.ThreadPoolExecutor;

import net.NetUtils;

import player.PlayerEvent;

public final class i_2 implements Runnable {

    /**
     * Selects the case in run. Every value other than 0 to 19 runs the eviction loop.
     */
    public final int kind;
    public final Object target;

    public i_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Closes the longest idle connection while over the limits, otherwise waits until the next one may expire.
    private final void runEvictionLoop() {
        ConnectionPool pool = (ConnectionPool) this.target;
        ThreadPoolExecutor executor = ConnectionPool.executor;
        while (true) {
            // One timestamp is taken per pass, so every idle duration in the scan is measured
            // against the same instant.
            long now = System.nanoTime();
            long waitNanos;
            evict: {
                Connection toEvict;
                // The scan, the limit check and the removal all happen under one hold of the
                // pool's monitor, so the limits are tested against the very counts the scan
                // produced.
                synchronized (pool) {
                    toEvict = null;
                    long idleDurationNanos = Long.MIN_VALUE;
                    int totalConnections = 0;
                    int inUseConnections = 0;
                    for (Connection connection : (ArrayDeque<Connection>) pool.connections) {
                        // A positive count counts the connection as in use and skips it as an
                        // eviction candidate.
                        if (pool.pruneAndGetAllocationCount(connection, now) > 0) {
                            inUseConnections++;
                            continue;
                        }
                        // Only connections with a zero count reach here, so this total leaves out
                        // those counted as in use.
                        totalConnections++;

                        long currentDurationNanos = now - connection.idleAtNanos;
                        // Strict greater-than keeps the first of equally idle connections. Because
                        // idleDurationNanos starts at Long.MIN_VALUE, the first candidate always
                        // wins.
                        if (currentDurationNanos > idleDurationNanos) {
                            toEvict = connection;
                            idleDurationNanos = currentDurationNanos;
                        }
                    }
                    waitNanos = pool.keepAliveDurationNs;
                    // Eviction happens when the longest idle time reaches keepAliveDurationNs or
                    // the zero-count connections exceed maxIdleConnections. Otherwise the loop
                    // waits out the difference: with a keep-alive of 300 s, a longest idle of 120
                    // s and 3 such connections under a limit of 5, it waits 180 s.
                    if (idleDurationNanos < waitNanos && totalConnections <= pool.maxIdleConnections) {
                        if (totalConnections > 0) {
                            waitNanos -= idleDurationNanos;
                            break evict;
                        }
                        // Only positive-count connections remain, so the full keepAliveDurationNs
                        // is waited before scanning again.
                        if (inUseConnections > 0) {
                            break evict;
                        }
                        // The pool holds no connections, so cleanupRunning is cleared and -1 makes
                        // the loop return below.
                        pool.cleanupRunning = false;
                        waitNanos = -1L;
                        break evict;
                    }
                    pool.connections.remove(toEvict);
                }
                // The socket is closed after leaving the synchronized block, so closing does not
                // hold the pool's monitor.
                NetUtils.closeQuietly(toEvict.socket);
                // Zero skips waiting and rescans at once, so several over-limit connections are
                // removed, one per pass.
                waitNanos = 0L;
            }

            if (waitNanos == -1L) return;

            if (waitNanos > 0L) {
                // Object.wait takes whole milliseconds plus a nanosecond remainder below one
                // million. For example, 1,500,000 ns becomes 1 ms and 500,000 ns.
                long waitMillis = waitNanos / 1000000L;
                waitNanos -= (1000000L * waitMillis);

                synchronized (pool) {
                    try {
                        // wait releases the pool's monitor while sleeping, and a notify on the
                        // pool or an interrupt ends it early. Either way the loop simply rescans.
                        pool.wait(waitMillis, (int) waitNanos);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                j_2.a((j_2) this.target);
                return;
            case 1:
                // Collapses the expanded action view if there is one. With none, nothing happens.
                ((Toolbar) this.target).collapseActionView();
                return;
            case 2:
                ((p1_2) this.target).a();
                return;
            case 3:
                // Loads a font through the loader, turns it into emoji metadata and reports the
                // outcome. Both the success path and the failure path end by calling loader.b().
                androidx.emoji2.text.m_2.b_2 loader = (androidx.emoji2.text.m_2.b_2) this.target;
                synchronized (loader.d) {
                    // With loader.h null under the lock, nothing is fetched and loader.b() is not
                    // called.
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    FontInfo fetchResult = loader.d();

                    int resultCode = fetchResult.getResultCode();
                    if (resultCode == 2) {
                        synchronized (loader.d) {
                        }
                    }

                    // Any nonzero result code aborts. The exception is caught below and passed to
                    // the listener like any other failure.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.o_2 metadata;
                    try {
                        // Each beginSection is paired with an end in a finally block, so the
                        // trace stays balanced when building fails.
                        TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.a;
                        FontInfo[] fontInfos = new FontInfo[1];
                        fontInfos[0] = fetchResult;
                        // The single fetched FontInfo is wrapped in a one-element array because
                        // createFromFontInfo takes an array.
                        Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, fontInfos, 0);
                        ByteBuffer buffer = TypefaceCompatUtil.mmap(loader.a, null, fetchResult.getUri());
                        // Both the typeface and the memory-mapped font bytes are needed, and
                        // either being null counts as a failure.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }

                        try {
                            TraceCompat.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new androidx.emoji2.text.o_2(typeface, n.a(buffer));
                        } finally {
                            TraceCompat.endSection();
                        }

                    } finally {
                        TraceCompat.endSection();
                    }

                    synchronized (loader.d) {
                        // loader.h is read again under the lock instead of reusing the earlier
                        // check, and the metadata is dropped if it is now null.
                        androidx.emoji2.text.g_2.h_2 listener = loader.h;
                        if (listener != null) {
                            listener.b(metadata);
                        }
                    }

                    loader.b();
                } catch (Throwable throwable) {
                    // Reached by any Throwable, so the explicit RuntimeExceptions above and any
                    // error from building the metadata or from listener.b end up in listener.a.
                    synchronized (loader.d) {
                        androidx.emoji2.text.g_2.h_2 listener = loader.h;
                        if (listener != null) {
                            listener.a(throwable);
                        }
                    }

                    loader.b();
                }
                return;
            case 4:
                com.applovin.exoplayer2.m.a.i_2.a((com.applovin.exoplayer2.m.a.i_2) this.target);
                return;
            case 5:
                BannerViewModel.o((BannerViewModel) this.target);
                return;
            case 6:
                ExpirationBasedDnsResourceCache.a((ExpirationBasedDnsResourceCache) this.target);
                return;
            case 7:
                LinkHandler.a((Runnable) this.target);
                return;
            case 8:
                ((LocationAwareGdprImpl) this.target).checkConsentCountry();
                return;
            case 9:
                SmaatoSdkRepository.g((Consumer)this.target);
                return;
            case 10:
                ((SmaatoSdkViewModel)this.target).onExecuteCtaLinkSuccess();
                break;
            case 11:
                OMVideoViewabilityTracker.a((View) this.target);
                break;
            case 12:
                OMWebViewViewabilityTracker.b((WebView) this.target);
                break;
            case 13:
                ((InterstitialAdActivity$b) this.target).this$0.onCloseClicked();
                return;
            case 14:
                ((RewardedCsmAdLoader) this.target).loadAd();
                return;
            case 15:
                ((MraidInteractor) this.target).handleVisibilityParamsCheck();
                return;
            case 16:
                VastVideoPlayerModel model = (VastVideoPlayerModel) this.target;
                model.c(VastBeaconEvent.SMAATO_VIEWABLE_IMPRESSION);
                // The viewable-impression beacon goes to model.c first. Then the listener taken
                // from the model's c reference is given ListenerAction(29) through
                // Objects.onNotNull.
                Objects.onNotNull((VastVideoPlayer.EventListener)model.c.get(), new ListenerAction(29));
                return;
            case 17:
                VastVideoPlayerPresenter$c clickListener = (VastVideoPlayerPresenter$c) this.target;
                // The state machine receives CLICKED before the view action is sent, and the view
                // is read from the presenter's reference only at that point.
                clickListener.this$0.vastVideoPlayerStateMachine.onEvent(
                        PlayerEvent.CLICKED);
                Objects.onNotNull((VastVideoAdPlayerView) clickListener.this$0.vastVideoPlayerViewReference.get(), new ViewAction(26));
                return;
            case 18:
                VideoPlayerView.i((VideoPlayerView) this.target);
                return;
            case 19:
                VastVideoAdPlayerView.b((VastVideoAdPlayerView) this.target);
                return;
            default:
                // Also reached by every kind without its own case. The thread stays in this loop
                // until the pool is empty.
                runEvictionLoop();
                break;
        }
    }
}
