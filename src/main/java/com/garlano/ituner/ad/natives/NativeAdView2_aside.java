// Moved aside from NativeAdView2.java, unchanged, and left out of the build: the pieces of the first commit's
// NativeAdView2.java that the built class no longer holds (kinds and members that nothing in the app builds or
// calls, library internals among them, and the lines that mends replaced), each under the lines
// it stood on.
// lines 24-30
import io.reactivex.android.schedulers.e;
import io.reactivex.h;
import io.reactivex.internal.fuseable.f;
import io.reactivex.internal.operators.maybe.o;
import io.reactivex.internal.operators.observable.g;
import io.reactivex.internal.operators.observable.i;
import io.reactivex.j;
// lines 66-81
        io.reactivex.internal.functions.b.b(2, "prefetch");
        j mapped;
        if ((Object) sourceObservable instanceof f) {
            Object value = ((f) (Object) sourceObservable).call();
            mapped = value == null ? io.reactivex.internal.operators.observable.j.a
                    : new io.reactivex.internal.operators.mixed.a_2(value, mapper, 1);
        } else {
            mapped = new g(sourceObservable, mapper);
        }
        i firstResult = new i(mapped);
        io.reactivex.n workScheduler = io.reactivex.schedulers.f.b;
        io.reactivex.internal.functions.b.a(workScheduler, "scheduler is null");
        e mainScheduler = io.reactivex.android.schedulers.b.a;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
// lines 87-113
        io.reactivex.internal.operators.maybe.b observer = new io.reactivex.internal.operators.maybe.b(nativeAdCallback, nativeAdCallback2, nativeAdCallback3);
        try {
            h observeOnObserver = new o(observer, mainScheduler);
            try {
                io.reactivex.internal.operators.completable.a_2 parent = new io.reactivex.internal.operators.completable.a_2(observeOnObserver);
                observeOnObserver.a(parent);
                io.reactivex.disposables.b task = workScheduler.b(new com.unity3d.scar.adapter.common.h(parent, firstResult, false, 2));
                io.reactivex.disposables.c upstream = (io.reactivex.disposables.c) parent.b_4;
                upstream.getClass();
                io.reactivex.internal.disposables.a_2.d(upstream, task);
            } catch (NullPointerException ex) {
                throw ex;
            } catch (Throwable th) {
                p_2.v(th);
                NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
                nullPointerException.initCause(th);
                throw nullPointerException;
            }
        } catch (NullPointerException ex2) {
            throw ex2;
        } catch (Throwable th2) {
            p_2.v(th2);
            NullPointerException nullPointerException2 = new NullPointerException("subscribeActual failed");
            nullPointerException2.initCause(th2);
            throw nullPointerException2;
        }
        this.disposables.a(observer);
