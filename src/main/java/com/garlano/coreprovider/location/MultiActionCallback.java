/*
 * Invoke casts both its argument and target according to kind, so whoever constructs an instance
 * must pair each kind with the matching target type or a ClassCastException follows. Kind 0
 * cancels a CancellationTokenSource, kind 1 turns a Location into a GeoPoint and resumes a
 * continuation, kinds 2 to 4 work with types from kotlin.reflect.jvm.internal.impl, and every
 * other kind aborts a still-active job.
 */
package com.garlano.coreprovider.location;

import android.location.Location;

import com.google.android.gms.tasks.CancellationTokenSource;

import kotlin.Unit;
import kotlin.coroutines.n;
import kotlin.j;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.builtins.h;
import kotlin.reflect.jvm.internal.impl.descriptors.g;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.A;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.x;
import kotlin.reflect.jvm.internal.impl.types.z;

import kotlinx.coroutines.flow.internal.AbortFlowException;
import kotlinx.coroutines.k0;
import kotlinx.coroutines.t0;

/**
 * Single-argument callback whose behaviour is selected by {@code kind}; {@code target} holds the
 * object the selected behaviour works on.
 */
public final class MultiActionCallback implements Function1 {
    public final int kind;
    public final Object target;

    public MultiActionCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // Whatever throwable arrives, including null, the token source in target is
                // cancelled.
                Throwable error = (Throwable) obj;
                ((CancellationTokenSource) this.target).cancel();
                return Unit.INSTANCE;
            }
            case 1: {
                Location location = (Location) obj;
                GeoPoint geoPoint;
                if (location != null) {
                    geoPoint = new GeoPoint(location.getLatitude(), location.getLongitude());
                } else {
                    geoPoint = null;
                }
                // A null location still resumes target, passing j built from null.
                j result = new j(geoPoint);
                ((n) this.target).resumeWith(result);
                return Unit.INSTANCE;
            }
            case 2: {
                // Looks up a built-in class descriptor by name in the built-ins package
                kotlin.reflect.jvm.internal.impl.name.f name = (kotlin.reflect.jvm.internal.impl.name.f) obj;
                A module = ((h) this.target).k();
                kotlin.reflect.jvm.internal.impl.name.c packageName = kotlin.reflect.jvm.internal.impl.builtins.n.l;
                kotlin.reflect.jvm.internal.impl.resolve.scopes.j memberScope = ((x) module.d0(packageName)).h;
                // A null scope ends in h.a(11) followed by throw null, so the lookup below never
                // runs without a scope.
                if (memberScope == null) {
                    h.a(11);
                    throw null;
                }
                g classifier = memberScope.b(name, kotlin.reflect.jvm.internal.impl.incremental.components.b.FROM_BUILTINS);
                // The two checks below turn an unknown name, or a classifier that is not of type
                // e, into an AssertionError naming what was requested or what was found.
                if (classifier == null) {
                    throw new AssertionError("Built-in class " + packageName.c(name) + " is not found");
                }
                if (!(classifier instanceof kotlin.reflect.jvm.internal.impl.descriptors.e)) {
                    throw new AssertionError("Must be a class descriptor " + name + ", but was " + classifier);
                }
                return (kotlin.reflect.jvm.internal.impl.descriptors.e) classifier;
            }
            case 3: {
                kotlin.reflect.jvm.internal.impl.types.checker.f refiner = (kotlin.reflect.jvm.internal.impl.types.checker.f) obj;
                kotlin.reflect.jvm.internal.impl.descriptors.impl.a_2 descriptor = (kotlin.reflect.jvm.internal.impl.descriptors.impl.a_2) this.target;
                // getClass() here only makes a null refiner fail with NullPointerException; the
                // refiner does not affect the returned value.
                refiner.getClass();
                return (z) descriptor.b.b_4.invoke();
            }
            case 4: {
                kotlin.reflect.jvm.internal.impl.descriptors.c descriptor = (kotlin.reflect.jvm.internal.impl.descriptors.c) obj;
                // A null descriptor throws IllegalArgumentException before target is touched.
                if (descriptor == null) {
                    throw new IllegalArgumentException("Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils$1$1.invoke must not be null");
                }
                ((kotlin.reflect.jvm.internal.impl.load.java.components.a_2) this.target).c.b(descriptor);
                return Unit.INSTANCE;
            }
            default: {
                Throwable error = (Throwable) obj;
                t0 job = (k0) this.target;
                // An inactive job is left alone; an active one gets w called with an
                // AbortFlowException built from the job itself.
                if (job.isActive()) {
                    job.w(new AbortFlowException(job));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
