/*
 * Coroutine context element that records which store an update runs for. Through a it links to the
 * element of any enclosing update. It is keyed by the shared j.a instance, so the standard context
 * lookups find, replace or remove it by that key. b walks the chain outward from this element and
 * throws if the given store appears at any level.
 */
package androidx.navigation;

public final class u0 implements kotlin.coroutines.j {
    public final u0 a;
    public final T b;

    public u0(u0 parent, T store) {
        this.a = parent;
        this.b = store;
    }

    // Rejects an update nested inside another update of the same store.
    public final void b(T store) {
        // Stores are compared by reference, so two separate instances never conflict.
        if (this.b == store) {
            throw new IllegalStateException("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
        }
        u0 parent = this.a;
        if (parent != null) {
            // The recursion depth equals the number of enclosing elements and ends at the element
            // whose parent is null.
            parent.b(store);
        }
    }

    @Override
    public final Object fold(Object initial, kotlin.jvm.functions.c operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final kotlin.coroutines.j get(kotlin.coroutines.k key) {
        return com.google.firebase.crashlytics.internal.model.u0.f(this, key);
    }

    @Override
    public final kotlin.coroutines.k getKey() {
        return j.a;
    }

    @Override
    public final kotlin.coroutines.l minusKey(kotlin.coroutines.k key) {
        return com.google.firebase.crashlytics.internal.model.u0.r(this, key);
    }

    @Override
    public final kotlin.coroutines.l plus(kotlin.coroutines.l context) {
        return kotlin.coroutines.i.a(this, context);
    }
}
