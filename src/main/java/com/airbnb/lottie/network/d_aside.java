// Moved aside from d.java, unchanged, and left out of the build: the pieces of the first commit's
// d.java that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 10-30
import androidx.appcompat.widget.k0;
import androidx.core.app.k;
import androidx.core.app.l;
import androidx.core.view.accessibility.f;
import androidx.datastore.core.O;
import androidx.media3.common.S;
import androidx.media3.exoplayer.dash.o;
import androidx.media3.exoplayer.hls.x;
import androidx.media3.exoplayer.rtsp.w;
import androidx.media3.exoplayer.rtsp.y;
import androidx.media3.exoplayer.source.c0;
import androidx.media3.exoplayer.source.d0;
import androidx.media3.exoplayer.source.n0;
import androidx.media3.exoplayer.upstream.r;
import androidx.media3.exoplayer.upstream.u;
import androidx.mediarouter.media.B;

import com.airbnb.lottie.C;
import com.airbnb.lottie.model.animatable.e;
import com.android.billingclient.api.g;
import com.garlano.coreprovider.billing.BillingManager;
// lines 54-63
import com.bumptech.glide.load.engine.i;
import com.bumptech.glide.load.model.p_2;
import com.bumptech.glide.load.model.q;
import com.bumptech.glide.load.model.v;
import com.bumptech.glide.load.model.z;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
import com.bumptech.glide.manager.h;
import com.obrazo.sdk.utils.location.LocationCallback;
import com.criteo.publisher.advancednative.CriteoNativeAdListener;
import com.criteo.publisher.adview.t;
// lines 83-88
import kotlinx.coroutines.P;
import kotlinx.coroutines.m;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
// lines 110-132
    /**
     * The second argument is ignored; this form always selects role 0 with the given cache.
     */
    public d(c cache, io.valnetra.c valnetra) {
        this.a = 0;
        this.b_4 = cache;
    }

    /**
     * Kind 4 gets an f bound to this instance, and every other kind gets a fresh l(0), so b_4 is
     * never left null here.
     */
    public d(int kind) {
        this.a = kind;
        switch (kind) {
            case 4:
                this.b_4 = new f(this);
                break;
            default:
                this.b_4 = new l(0);
                break;
        }
    }
// lines 139-180
    /**
     * Sets big-endian order on the caller's buffer object itself, which the two-byte read in a()
     * relies on.
     */
    public d(ByteBuffer byteBuffer) {
        this.a = 24;
        this.b_4 = byteBuffer;
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    public d(Context context) {
        this(new n(context, null), 29);
    }

    @Override
    public List D0() {
        return (ArrayList) this.b_4;
    }

    @Override
    public boolean F0() {
        // True only for exactly one keyframe whose c() holds. An empty list gives false without
        // touching element 0.
        return ((ArrayList) this.b_4).size() == 1 && ((com.airbnb.lottie.value.a_2) ((ArrayList) this.b_4).get(0)).c();
    }

    @Override
    public void w(r loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        w task = (w) loadable;
    }

    @Override
    public p_2 C0(v factory) {
        // Role 22 expects an AssetManager in b_4, and any other role expects Resources.
        switch (this.a) {
            case 22:
                AssetManager assets = (AssetManager) this.b_4;
                return new com.bumptech.glide.load.model.b(0, assets, this);
            default:
                return new com.bumptech.glide.load.model.b((Resources) this.b_4, z.b);
        }
    }
// lines 186-195
    @Override
    public void t() {
    }

    @Override
    public void j(d0 mediaPeriod) {
        x period = (x) mediaPeriod;
        androidx.media3.exoplayer.hls.r hlsPeriod = (androidx.media3.exoplayer.hls.r) this.b_4;
        hlsPeriod.s.j(hlsPeriod);
    }
// lines 205-291
    public com.bumptech.glide.load.data.e n(AssetManager assetManager, String str) {
        return new com.bumptech.glide.load.data.k(assetManager, str, 1);
    }

    /**
     * Picks the decoder from the content type first and the URL path second. A missing content
     * type is treated as JSON.
     */
    public C k(Context context, String url, InputStream stream, String contentType, String cacheKey) throws IOException {
        if (contentType == null) {
            contentType = "application/json";
        }
        c cache = (c) this.b_4;
        b extension;
        C result;
        // The query string is cut before the suffix test: "x/anim.lottie?v=2" is tested as
        // "x/anim.lottie". Zip is checked before gzip, so a type naming both is read as zip.
        if (contentType.contains("application/zip") || contentType.contains("application/x-zip")
                || contentType.contains("application/x-zip-compressed")
                || url.split("\\?")[0].endsWith(".lottie")) {
            com.airbnb.lottie.utils.c.a();
            extension = b.ZIP;
            // With a cache key, the stream is first written to a cache file by J and parsed from
            // that file. Without one, it is parsed directly and nothing is cached. Only the key's
            // nullness matters here.
            if (cacheKey != null) {
                File file = cache.J(url, stream, extension);
                result = com.airbnb.lottie.o.g(context, new ZipInputStream(new FileInputStream(file)), url);
            } else {
                result = com.airbnb.lottie.o.g(context, new ZipInputStream(stream), null);
            }
        } else if (contentType.contains("application/gzip") || contentType.contains("application/x-gzip")
                || url.split("\\?")[0].endsWith(".tgs")) {
            com.airbnb.lottie.utils.c.a();
            extension = b.GZIP;
            if (cacheKey != null) {
                File file = cache.J(url, stream, extension);
                result = com.airbnb.lottie.o.d(new GZIPInputStream(new FileInputStream(file)), url);
            } else {
                result = com.airbnb.lottie.o.d(new GZIPInputStream(stream), null);
            }
        } else {
            com.airbnb.lottie.utils.c.a();
            extension = b.JSON;
            if (cacheKey != null) {
                File file = cache.J(url, stream, extension);
                result = com.airbnb.lottie.o.d(new FileInputStream(file.getAbsolutePath()), url);
            } else {
                result = com.airbnb.lottie.o.d(stream, null);
            }
        }
        // On success, move the temporary cache file to its final name
        if (cacheKey != null && result.a != null) {
            String fileName = c.e(url, extension, true);
            File tempFile = new File(cache.H(), fileName);
            // The final name is the temporary name with ".temp" removed, so later lookups find the
            // file only after this rename.
            String finalPath = tempFile.getAbsolutePath().replace(".temp", "");
            File finalFile = new File(finalPath);
            boolean renamed = tempFile.renameTo(finalFile);
            finalFile.toString();
            com.airbnb.lottie.utils.c.a();
            if (!renamed) {
                com.airbnb.lottie.utils.c.b("Unable to rename cache file " + tempFile.getAbsolutePath() + " to "
                        + finalFile.getAbsolutePath() + ".");
            }
        }
        return result;
    }

    @Override
    public androidx.media3.exoplayer.upstream.p_2 e(r loadable, long elapsedRealtimeMs, long loadDurationMs,
            IOException error, int errorCount) {
        w task = (w) loadable;
        if (!((y) this.b_4).f) {
            com.android.billingclient.api.w pending = ((y) this.b_4).a;
        }
        // Every load error gets the same u.e result, whatever the error or the error count.
        return u.e;
    }

    public androidx.core.view.accessibility.e c(int i) {
        return null;
    }

    @Override
    public void i(com.criteo.publisher.adview.l mediaController) {
// lines 390-393
     * The two branches are chosen by controller identity. A descriptor from the pending controller
     * z builds a new route, hands it to j along with y and z, and then clears both. For the
     * current controller e, the descriptor refreshes the selected route and routes go to it. Other
     * controllers are ignored.
// lines 395-409
    public void x(androidx.mediarouter.media.p_2 controller, androidx.mediarouter.media.l descriptor, ArrayList routes) {
        androidx.mediarouter.media.d router = (androidx.mediarouter.media.d) this.b_4;
        // A null descriptor from z does nothing and keeps y and z pending.
        if (controller == router.z && descriptor != null) {
            B provider = router.y.a;
            String id = descriptor.d();
            String uniqueId = router.b(provider, id);
            androidx.mediarouter.media.C route = new androidx.mediarouter.media.y(provider, id, uniqueId);
            route.i(descriptor);
            // The route was just constructed, so it is a different object from router.d whenever
            // this line is reached.
            if (router.d != route) {
                router.j(router, route, router.z, 3, true, router.y, routes);
                router.y = null;
                router.z = null;
// lines 440-471
            case 8:
                androidx.media3.exoplayer.hls.r hlsPeriod = (androidx.media3.exoplayer.hls.r) b_4;
                // Counts down one call per pending adjuster. The track groups are built only when
                // the count reaches zero or below.
                int remainingTimestampAdjusters = hlsPeriod.t - 1;
                hlsPeriod.t = remainingTimestampAdjusters;
                if (remainingTimestampAdjusters <= 0) {
                    x[] wrappers = hlsPeriod.v;
                    int totalEmbeddedTrackCount = 0;
                    // The first pass only sums the group counts to size the array. The second pass
                    // fills it in wrapper order. For example, wrappers with 2 and 3 groups give 5
                    // slots: indices 0–1 from the first and 2–4 from the second.
                    for (x wrapper : wrappers) {
                        wrapper.h();
                        totalEmbeddedTrackCount += wrapper.I.a;
                    }
                    S[] trackGroupArr = new S[totalEmbeddedTrackCount];
                    x[] wrappers2 = hlsPeriod.v;
                    int trackGroupCount = 0;
                    for (x wrapper : wrappers2) {
                        wrapper.h();
                        int trackCount = wrapper.I.a;
                        for (int i = 0; i < trackCount; i++) {
                            wrapper.h();
                            trackGroupArr[trackGroupCount] = wrapper.I.a(i);
                            trackGroupCount++;
                        }
                    }
                    hlsPeriod.u = new n0(trackGroupArr);
                    hlsPeriod.s.h(hlsPeriod);
                }
                return;
// lines 561-569

    @Override
    public long skip(long j) {
        ByteBuffer bb = (ByteBuffer) b_4;
        // Never moves past the limit. Taking the minimum with remaining also keeps the int cast in
        // range: remaining 10 and j 100 skip 10.
        int r = (int) Math.min(bb.remaining(), j);
        bb.position(bb.position() + r);
        return (long) r;
// lines 571-688

    @Override
    public int a() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        // Java evaluates the left b() first, so the first byte is the high one: 0x12 then 0x34
        // gives 0x1234, which is 4660. With one byte left, that byte is consumed before the
        // exception.
        return b() << 8 | b();
    }

    @Override
    public short b() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        ByteBuffer bb = (ByteBuffer) b_4;
        if (bb.remaining() >= 1) {
            // Masking with 0xFF makes the byte unsigned, so a stored -1 returns 255.
            return (short) (bb.get() & 0xFF);
        }
        throw new DefaultImageHeaderParser$Reader$EndOfFileException();
    }

    @Override
    public Object create() {
        com.criteo.publisher.model.e model = (com.criteo.publisher.model.e) b_4;
        return new i((HomeTabsSource) model.c_3, (UnavailableDependencies) model.d);
    }

    @Override
    public com.airbnb.lottie.animation.keyframe.e z0() {
        // Expects at least one keyframe. An empty list throws IndexOutOfBoundsException. The first
        // keyframe's c() alone picks j over m.
        if (((com.airbnb.lottie.value.a_2)((ArrayList)this.b_4).get(0)).c()) {
            return new com.airbnb.lottie.animation.keyframe.j((ArrayList)this.b_4,1);
        }
        return new com.airbnb.lottie.animation.keyframe.m((ArrayList)this.b_4);
    }

    public void A(Activity activity) {
        l aggregator = (l) this.b_4;
        ArrayList activities = (ArrayList) aggregator.c;
        Iterator iterator = activities.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            // Removes only the first weak reference to this activity. Breaking right after the
            // list removal keeps the iterator from being advanced after the list changed.
            Reference next = (WeakReference) iterator.next();
            if (next.get() == activity) {
                activities.remove(next);
                break;
            }
        }
        // The frame-metrics listener is removed even when no matching entry was found.
        activity.getWindow().removeOnFrameMetricsAvailableListener((k) aggregator.d);
    }

    @Override
    public void s(r loadable, long elapsedRealtimeMs, long loadDurationMs) {
        w task = (w) loadable;
    }

    @Override
    public String toString() {
        switch (this.a) {
            case 25:
                return super.toString() + "{fragment=" + (com.bumptech.glide.manager.f) this.b_4 + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void r(){
        com.criteo.publisher.advancednative.a_2 notifier = (com.criteo.publisher.advancednative.a_2) b_4;
        com.criteo.publisher.advancednative.e executor = notifier.d;
        // If c yields no listener, nothing is queued. r and f differ only in the command kind
        // passed to d, 1 or 2.
        CriteoNativeAdListener listener = (CriteoNativeAdListener) notifier.c.get();
        if (listener == null) {
            return;
        }

        com.criteo.publisher.advancednative.d command = new com.criteo.publisher.advancednative.d(listener, 1);
        executor.a.a(command);
    }

    @Override
    public void f() {
        com.criteo.publisher.advancednative.a_2 notifier = (com.criteo.publisher.advancednative.a_2) b_4;
        com.criteo.publisher.advancednative.e executor = notifier.d;
        CriteoNativeAdListener listener = (CriteoNativeAdListener) notifier.c.get();
        if (listener == null) {
            return;
        }

        com.criteo.publisher.advancednative.d command = new com.criteo.publisher.advancednative.d(listener, 2);
        executor.a.a(command);
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        kotlinx.coroutines.n continuation = (kotlinx.coroutines.n) b_4;
        // Resumes with the failure wrapped in kotlin.i only when v() is false. Otherwise the
        // exception is dropped.
        if (!continuation.v()) {
            continuation.resumeWith(new kotlin.i(iOException));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        kotlinx.coroutines.n continuation = (kotlinx.coroutines.n) b_4;
        // When v() is true, the response is not handed to the continuation at all.
        if (!continuation.v()) {
            O onCancel = new O(response, 8);
            continuation.B(response, continuation.c, new m(onCancel, 0));
        }
    }
}
