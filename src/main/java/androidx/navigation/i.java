/*
 * Exposes a data flow and a method taking a transform and a continuation.
 */
package androidx.navigation;

public interface i {
    kotlinx.coroutines.flow.h getData();

    Object a(kotlin.jvm.functions.c transform, kotlin.coroutines.f continuation);
}
