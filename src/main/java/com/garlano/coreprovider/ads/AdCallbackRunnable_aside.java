// Moved aside from AdCallbackRunnable.java, unchanged, and left out of the build: the pieces of the first commit's
// AdCallbackRunnable.java that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 26-64
import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.obrazo.sdk.database.ConnectionType;
import com.obrazo.sdk.networking.beans.request.DeviceInfoMetric;
import com.obrazo.sdk.networking.beans.request.PageLoadMetric;
import com.obrazo.sdk.networking.beans.request.TimeToInteractionMetric;
import com.obrazo.sdk.shortformvideo.PlayerConstants;
import com.obrazo.sdk.shortformvideo.listeners.ShortFormVideoPlayerListener;
import com.obrazo.sdk.shortformvideo.player.ShortFormVideoPlayerBridge;
import com.obrazo.sdk.shortformvideo.player.WebViewShortFormVideoPlayer;
import com.obrazo.sdk.shortformvideo.player.d;
import com.obrazo.sdk.trafficprofile.TrafficProfileMeasurementUtils;
import com.obrazo.sdk.trafficprofile.models.TrafficProfileErrorType;
import com.obrazo.sdk.trafficprofile.udp.UdpMessageReceiver;
import com.obrazo.sdk.trafficprofile.udp.UdpMessageSender;
import com.obrazo.sdk.trafficprofile.udp.UdpMessageType;
import com.obrazo.sdk.trafficprofile.udp.messages.UdpHandshakeMessage;
import com.obrazo.sdk.trafficprofile.udp.messages.UdpMessage;
import com.obrazo.sdk.trafficprofile.udp.messages.UdpPackageMessage;
import com.obrazo.sdk.utils.ThreadPoolProvider;
import com.obrazo.sdk.utils.TrackingHelper;
import com.obrazo.sdk.workers.CollectCdnDownloadMetricsWorker;
import com.obrazo.sdk.workers.CollectDeviceInfoWorker;
import com.obrazo.sdk.workers.CollectFileTransferMetricsWorker;
import com.obrazo.sdk.workers.CollectPageLoadMetricsWorker;
import com.obrazo.sdk.workers.CollectTtiMetricsWorker;
import com.obrazo.sdk.workers.l;
import com.criteo.publisher.Bid;
import com.criteo.publisher.BidResponseListener;
import com.criteo.publisher.advancednative.CriteoNativeAd;
import com.criteo.publisher.advancednative.CriteoNativeLoader;
import com.criteo.publisher.adview.c;
import com.criteo.publisher.f;
import com.criteo.publisher.logging.LogMessage;
import com.criteo.publisher.m;
import com.criteo.publisher.s;
// lines 69-75
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Set;
// lines 146-498
            case 5:
                AppLovinFullscreenActivity.b((AppLovinFullscreenActivity) target, (Long) payload);
                break;
            case 6:
                com.applovin.impl.adview.a_2.a((com.applovin.impl.adview.a_2) target, (MotionEvent) payload);
                break;
            case 7:
                com.applovin.impl.adview.a_2.t((com.applovin.impl.adview.a_2) target, (WebView) payload);
                break;
            case 8:
                com.applovin.impl.adview.a_2.n((com.applovin.impl.adview.a_2) target, (AppLovinAd) payload);
                break;
            case 9:
                com.applovin.impl.sdk.nativeAd.b.e((com.applovin.impl.sdk.nativeAd.b) target, (AppLovinNativeAdImpl) payload);
                break;
            case 10:
                ImageViewUtils.b(
                        (ImageView) target,
                        (Bitmap) payload
                );
                break;
            case 11:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) target, (AppLovinAd) payload);
                break;
            case 12:
                String state = (String) payload;
                ShortFormVideoPlayerBridge shortFormVideoPlayerBridge = (ShortFormVideoPlayerBridge) target;
                PlayerConstants.PlayerState playerState;
                try {
                    // Any letter case of a constant name matches; null or unrecognised text
                    // becomes UNKNOWN instead of throwing.
                    playerState = PlayerConstants.PlayerState.valueOf(state.toUpperCase());
                } catch (IllegalArgumentException | NullPointerException ignored) {
                    playerState = PlayerConstants.PlayerState.UNKNOWN;
                }
                // Every registered listener receives the same state.
                for (ShortFormVideoPlayerListener stateListener : shortFormVideoPlayerBridge.a.getListeners()) {
                    stateListener.d(playerState);
                }
                return;
            case 13:
                // reading the static field makes sure the class is initialised
                int playerClassInit = WebViewShortFormVideoPlayer.c;
                ((WebViewShortFormVideoPlayer) target).evaluateJavascript((String) payload, null);
                return;
            case 14:
                // Each listener gets only the HTTP_RECEIVE domain; no detail from the response
                // reaches it.
                for( com.obrazo.sdk.shortformvideo.listeners.ShortFormVideoPlayerListener shortFormVideoPlayerListener : (Set<ShortFormVideoPlayerListener>) ((d)target).c.a ) {
                    ((WebResourceResponse) payload).toString();
                    shortFormVideoPlayerListener.e(
                            WebViewShortFormVideoPlayer.ErrorDomain.HTTP_RECEIVE
                    );
                }
                break;
            case 15:
                // As in case 14, only the RECEIVE domain is passed on.
                for( com.obrazo.sdk.shortformvideo.listeners.ShortFormVideoPlayerListener shortFormVideoPlayerListener : (Set<ShortFormVideoPlayerListener>) ((d)target).c.a ) {
                    ((WebResourceError) payload).toString();
                    shortFormVideoPlayerListener.e(
                            WebViewShortFormVideoPlayer.ErrorDomain.RECEIVE
                    );
                }
                break;
            case 16:
                // As in case 14, only the SSL domain is passed on.
                for( com.obrazo.sdk.shortformvideo.listeners.ShortFormVideoPlayerListener shortFormVideoPlayerListener : (Set<ShortFormVideoPlayerListener>) ((d)target).c.a ) {
                    ((SslError) payload).toString();
                    shortFormVideoPlayerListener.e(
                            WebViewShortFormVideoPlayer.ErrorDomain.SSL
                    );
                }
                break;
            case 17:
                UdpMessageReceiver udpMessageReceiver = (UdpMessageReceiver) target;
                udpMessageReceiver.getClass();
                // 65536 bytes holds any UDP datagram, whose length field is 16 bits; the same
                // buffer is reused for every packet.
                byte[] data = new byte[65536];
                DatagramPacket datagramPacket = new DatagramPacket(data, 65536);
                // Runs until the thread is interrupted; a receive that throws IOException is
                // skipped and the loop waits again.
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        udpMessageReceiver.a.receive(datagramPacket);
                        // Stamped right after receive returns, with the same offset that case 18
                        // adds when sending.
                        long receivedAt = System.currentTimeMillis() + TrafficProfileMeasurementUtils.b().a;
                        ByteBuffer header = ByteBuffer.wrap(data);
                        header.order(ByteOrder.BIG_ENDIAN);
                        // The first four bytes, read big-endian, are the type code: bytes 00 00 00
                        // 02 give 2.
                        int typeCode = header.getInt();
                        UdpMessageType[] types = UdpMessageType.values();
                        int length = types.length;
                        UdpMessageType messageType = null;
                        int index = 0;
                        while (index < length) {
                            UdpMessageType candidate = types[index];
                            if (candidate.a == typeCode) {
                                messageType = candidate;
                                break;
                            }
                            index++;
                        }
                        UdpMessage udpMessage = null;
                        // An unknown type code reports UDP_CONNECTION_FAILURE but keeps the loop
                        // running.
                        if (messageType == null) {
                            ((com.obrazo.sdk.trafficprofile.a_2)payload).a.o.f(TrafficProfileErrorType.UDP_CONNECTION_FAILURE);
                        } else {
                            // case number of the message type in the library's switch table
                            int messageKind = com.obrazo.sdk.trafficprofile.udp.a_2.$SwitchMap$com$obrazo$sdk$trafficprofile$udp$UdpMessageType[messageType.ordinal()];
                            // Kinds 2 and 4 both become a plain UdpMessage; any other kind is
                            // dropped without a report.
                            if (messageKind == 1) {
                                UdpHandshakeMessage handshake = new UdpHandshakeMessage( data );
                                ByteBuffer handshakeBuffer = ByteBuffer.wrap(data);
                                handshakeBuffer.order(ByteOrder.BIG_ENDIAN);
                                // Handshake layout from byte 16: one skipped int, a big-endian
                                // address length at bytes 20 to 23, then that many address bytes.
                                handshakeBuffer.position(16);
                                handshakeBuffer.getInt();
                                int addressLength = handshakeBuffer.getInt();
                                // The length is used only when positive and no larger than what is
                                // left, so get() cannot underflow; a length of 4 reads bytes 24 to
                                // 27.
                                if (addressLength > 0 && addressLength <= handshakeBuffer.remaining()) {
                                    byte[] address = new byte[addressLength];
                                    handshakeBuffer.get(address);
                                    try {
                                        InetAddress.getByAddress(address).getHostAddress();
                                    } catch (UnknownHostException ignored) {
                                    }
                                }
                                udpMessage = handshake;
                            } else if (messageKind == 3) {
                                // Only package messages get the received length; the other kinds
                                // are built from the whole buffer.
                                udpMessage = new UdpPackageMessage( data, datagramPacket.getLength() );
                            } else if (messageKind != 2) {
                                if (messageKind == 4) {
                                    udpMessage = new UdpMessage( data );
                                }
                            } else {
                                udpMessage = new UdpMessage( data );
                            }
                            if (udpMessage != null) {
                                ((com.obrazo.sdk.trafficprofile.a_2)payload).a( udpMessage, receivedAt );
                            }
                        }
                    } catch (IOException ignored) {
                    }
                }
                break;
            case 18:
                UdpMessage outgoingMessage = (UdpMessage) payload;
                UdpMessageSender udpMessageSender = (UdpMessageSender) target;
                udpMessageSender.getClass();
                // A failed name lookup or send drops this message silently.
                try {
                    // The send timestamp is taken just before serialising, with the same offset
                    // the receiver adds.
                    byte[] bytes = outgoingMessage.a(System.currentTimeMillis() + TrafficProfileMeasurementUtils.b().a);
                    // The host name is resolved again on every send.
                    DatagramPacket outgoingPacket = new DatagramPacket(
                            bytes,
                            bytes.length,
                            InetAddress.getByName(udpMessageSender.a),
                            udpMessageSender.b
                    );
                    udpMessageSender.c.send(outgoingPacket);
                } catch (IOException ignored) {
                }
                break;
            case 19:
                Context cdnContext = (Context) payload;
                // Reading the static field makes sure the worker class is initialised first, as in
                // cases 20 to 25.
                int cdnWorkerInit = CollectCdnDownloadMetricsWorker.v;
                CollectCdnDownloadMetricsWorker collectCdnDownloadMetricsWorker = (CollectCdnDownloadMetricsWorker) target;
                collectCdnDownloadMetricsWorker.getClass();
                try {
                    ConnectionType cdnConnectionType = TrackingHelper.e().c(cdnContext);
                    // The counter goes up only when the connection type differs from the last one
                    // seen; the new type is stored either way.
                    if (cdnConnectionType != collectCdnDownloadMetricsWorker.o) {
                        collectCdnDownloadMetricsWorker.p++;
                    }
                    collectCdnDownloadMetricsWorker.o = cdnConnectionType;
                    return;
                } catch (OutOfMemoryError | Exception ignored) {
                    // Any failure, including OutOfMemoryError, lands here with the counter and
                    // stored type unchanged.
                    return;
                }
            case 20:
                DeviceInfoMetric deviceInfoMetric = (DeviceInfoMetric) target;
                Context deviceInfoContext = (Context) payload;
                int deviceInfoWorkerInit = CollectDeviceInfoWorker.m;
                try {
                    // Creating a WebView needs a thread with a Looper, normally the main thread;
                    // on failure userAgent keeps its earlier value.
                    deviceInfoMetric.userAgent = new WebView(deviceInfoContext).getSettings().getUserAgentString();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 21:
                Context fileTransferContext = (Context) payload;
                int fileTransferWorkerInit = CollectFileTransferMetricsWorker.x;
                CollectFileTransferMetricsWorker collectFileTransferMetricsWorker = (CollectFileTransferMetricsWorker) target;
                collectFileTransferMetricsWorker.getClass();
                try {
                    ConnectionType fileTransferConnectionType = TrackingHelper.e().c(fileTransferContext);
                    // Same change counting as case 19.
                    if (fileTransferConnectionType != collectFileTransferMetricsWorker.q) {
                        collectFileTransferMetricsWorker.r++;
                    }
                    collectFileTransferMetricsWorker.q = fileTransferConnectionType;
                    return;
                } catch (OutOfMemoryError | Exception ignored) {
                    return;
                }
            case 22:
                Context pageLoadContext = (Context) payload;
                int pageLoadWorkerInit = CollectPageLoadMetricsWorker.v;
                CollectPageLoadMetricsWorker collectPageLoadMetricsWorker = (CollectPageLoadMetricsWorker) target;
                collectPageLoadMetricsWorker.getClass();
                try {
                    ConnectionType pageLoadConnectionType = TrackingHelper.e().c(pageLoadContext);
                    // Same change counting as case 19.
                    if (pageLoadConnectionType != collectPageLoadMetricsWorker.m) {
                        collectPageLoadMetricsWorker.n++;
                    }
                    collectPageLoadMetricsWorker.m = pageLoadConnectionType;
                    return;
                } catch (OutOfMemoryError | Exception ignored) {
                    return;
                }
            case 23:
                l pageLoadTask = (l) target;
                pageLoadTask.getClass();
                // The time is recorded even when there is no view to stop.
                pageLoadTask.c = System.currentTimeMillis();
                WebView realView = pageLoadTask.h.l;
                if (realView != null) {
                    // A failing stopLoading still lets the page be marked as failed.
                    try {
                        realView.stopLoading();
                    } catch (Exception ignored) {
                    }
                    ((PageLoadMetric)payload).isPageFailsToLoad(true);
                    pageLoadTask.b(pageLoadTask.d);
                    return;
                }
                return;
            case 24:
                int ttiStateWorkerInit = CollectTtiMetricsWorker.y;
                CollectTtiMetricsWorker collectTtiMetricsWorker = (CollectTtiMetricsWorker) target;
                collectTtiMetricsWorker.getClass();
                // Unlike cases 19, 21 and 22, nothing is caught here, so a failure propagates to
                // whoever runs this.
                ConnectionType ttiConnectionType = TrackingHelper.e().c((Context) payload);
                if (ttiConnectionType != collectTtiMetricsWorker.l) {
                    collectTtiMetricsWorker.m++;
                }
                collectTtiMetricsWorker.l = ttiConnectionType;
                return;
            case 25:
                TimeToInteractionMetric timeToInteractionMetric = (TimeToInteractionMetric) payload;
                int ttiReportWorkerInit = CollectTtiMetricsWorker.y;
                CollectTtiMetricsWorker ttiMetricsWorker = (CollectTtiMetricsWorker) target;
                ttiMetricsWorker.getClass();
                try {
                    // The report runs later on the pool; only errors while handing it over are
                    // swallowed here.
                    ThreadPoolProvider.c.a(new com.airbnb.lottie.d(7, ttiMetricsWorker, timeToInteractionMetric));
                    return;
                } catch (OutOfMemoryError | Exception ignored) {
                    return;
                }
            case 26:
                ((BidResponseListener)target).onResponse((Bid)payload);
                break;
            case 27:
                m mraid = (m) target;
                // viewState 0 and 4 answer with an error, 1 blanks the view, 2 and 3 close it; any
                // other value returns with no callback.
                int viewState = g.e( mraid.j );
                c criteoViewInvocation = (c) payload;
                if (viewState != 0) {
                    com.criteo.publisher.adview.g success = com.criteo.publisher.adview.g.a;

                    f criteoContainerView = mraid.p;
                    if (viewState != 1) {
                        if (viewState != 2 && viewState != 3) {
                            if (viewState == 4) {
                                criteoViewInvocation.invoke(new com.criteo.publisher.adview.f("Can't close in hidden state", "close"));
                                break;
                            }
                        } else {
                            try {
                                // A detached view cannot be closed, so the caller gets an error
                                // instead.
                                if (!criteoContainerView.isAttachedToWindow()) {
                                    criteoViewInvocation.invoke(new com.criteo.publisher.adview.f("View is detached from window", "close"));
                                    break;
                                } else {
                                    // Checks the raw field, not viewState: value 3 finishes the
                                    // hosting activity, if any, and removes the view from its
                                    // parent.
                                    if (mraid.j == 3) {
                                        Activity activity = mraid.s().b;
                                        if (activity != null) activity.finish();
                                        ((ViewGroup) criteoContainerView.getParent()).removeView(criteoContainerView);
                                    } else {
                                        mraid.x();
                                    }

                                    // Runs for both close paths before success is reported.
                                    mraid.w();
                                    criteoViewInvocation.invoke(success);
                                    break;
                                }
                            } catch (Throwable e) {
                                // Any throwable while closing is logged and reported as a failed
                                // close, so the invocation still gets one answer.
                                LogMessage logMessage = s.b(criteoContainerView.getParentContainer(), e);
                                mraid.m_3.c(logMessage);
                                criteoViewInvocation.invoke(new com.criteo.publisher.adview.f("Banner failed to close", "close"));
                                break;
                            }
                        }
                    } else {
                        // Success is reported before the blank page is loaded.
                        criteoViewInvocation.invoke(success);
                        criteoContainerView.loadUrl("about:blank");
                        break;
                    }
                } else {
                    criteoViewInvocation.invoke(new com.criteo.publisher.adview.f("Can't close in loading state", "close"));
                    break;
                }
                break;
            case 28:
                CriteoNativeLoader.a((com.criteo.publisher.advancednative.CriteoNativeLoader) target, (CriteoNativeAd) payload);
                return;
            // Every action not listed above, not only 29, lands here, so target and payload must
            // fit these casts.
            default:
                ((com.criteo.publisher.adview.e) target).c.x((String) payload, "playVideo");
                break;
