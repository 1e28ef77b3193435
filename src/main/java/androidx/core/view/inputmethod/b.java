/*
 * Wraps an input connection so that content committed by an input method becomes a clip payload,
 * which is passed with the callback's target to a0.j. When the input method grants read access,
 * permission is requested first and the content info is added to a copy of the extras. The payload
 * carries the content URI with its description, the link URI and the extras. If a0.j returns null
 * the call reports true; otherwise, or when the permission request fails, the wrapped connection
 * handles the original arguments.
 */
package androidx.core.view.inputmethod;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.z;
import androidx.core.view.a0;
import androidx.core.view.h;

import com.android.billingclient.api.e;
import com.android.billingclient.api.f;

/**
 * Passes content committed by an input method on to the receiving view.
 */
public final class b extends InputConnectionWrapper {
    public final a_2 a;

    public b(InputConnection inputConnection, a_2 callback) {
        // Passing false makes the wrapper non-mutable, so its target connection cannot be swapped
        // later.
        super(inputConnection, false);
        this.a = callback;
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        f fVar;
        if (inputContentInfo == null) {
            fVar = null;
        } else {
            fVar = new f(new e(inputContentInfo, 4), 4);
        }
        a_2 callback = this.a;
        Bundle extras;
        // flag 1: the input method grants read access to the content URI
        if ((i & 1) != 0) {
            try {
                ((InputContentInfo) ((e) fVar.b_4).b).requestPermission();
            } catch (Exception exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception);
                return super.commitContent(inputContentInfo, i, bundle);
            }
            InputContentInfo contentInfo = (InputContentInfo) ((e) fVar.b_4).b;
            // The caller's bundle is copied, so adding the key does not change it.
            extras = bundle == null ? new Bundle() : new Bundle(bundle);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
        } else {
            extras = bundle;
        }
        e wrapped;
        ClipData clipData = new ClipData(((InputContentInfo) ((e) fVar.b_4).b).getDescription(), new ClipData.Item(((InputContentInfo) (wrapped = (e) fVar.b_4).b).getContentUri()));
        androidx.core.view.e builder;
        // From API 31 one builder is used; older levels fill the compat builder's fields directly.
        // Both get the same clip and the same value 2.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new f(clipData, 2);
        } else {
            androidx.core.view.f compatBuilder = new androidx.core.view.f();
            builder = compatBuilder;
            compatBuilder.b = clipData;
            compatBuilder.c = 2;
        }
        builder.d(((InputContentInfo) wrapped.b).getLinkUri());
        builder.setExtras(extras);
        h payload = builder.build();
        // Only a null result counts as handled; any other result falls through to the wrapped
        // connection.
        if (a0.j((z) callback.b_4, payload) == null) {
            return true;
        }
        return super.commitContent(inputContentInfo, i, bundle);
    }
}
