package com.garlano.android.fragment;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.fragment.app.FragmentActivity;

import com.tordato.radios.mx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeHolderTest {

    @Test
    public void theBindingIsHeldWhileTheFragmentsViewLivesAndDroppedWithIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment(R.layout.v_best_list_item);
        MultiTypeHolder holder = new MultiTypeHolder(fragment);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        holder.setValue(fragment.requireView());

        assertSame(fragment.requireView(), holder.requireBinding());
        // The screen's own observers of its view, told of the view's end, still read the binding.
        Object[] readAtTheEnd = new Object[1];
        fragment.getViewLifecycleOwner().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                readAtTheEnd[0] = holder.requireBinding();
            }
        });
        Object view = fragment.requireView();
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();

        assertSame(view, readAtTheEnd[0]);

        assertNull(holder.target);
        assertThrows(IllegalStateException.class, holder::requireBinding);
    }
}
