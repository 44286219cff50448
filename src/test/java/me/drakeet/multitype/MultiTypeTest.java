/*
 * Robolectric tests of the MultiTypePool lookups and the ItemViewBinder defaults, using a binder
 * that records each plain bind in a list.
 */
package me.drakeet.multitype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeTest {

    /**
     * A minimal holder is needed because ItemViewBinder requires a ViewHolder subclass and
     * RecyclerView.ViewHolder is abstract.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    /** Records each plain bind. */
    static class RecordingBinder<T> extends ItemViewBinder<T, Holder> {
        final List<T> bound = new ArrayList<>();

        @NonNull @Override protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new Holder(new View(parent.getContext()));
        }

        @Override protected void onBindViewHolder(@NonNull Holder holder, @NonNull T item) {
            bound.add(item);
        }
    }

    @Test
    public void itemClassFindsItsOwnOrItsSuperclassBinder() {
        MultiTypePool pool = new MultiTypePool();
        RecordingBinder<CharSequence> textBinder = new RecordingBinder<>();
        // Kept in a variable so that the same linker can be checked by identity below.
        Linker<Integer> numberLinker = (position, item) -> 0;
        pool.register(CharSequence.class, textBinder, (position, item) -> 0);
        // Integer goes to index 1, after CharSequence at 0.
        pool.register(Integer.class, new RecordingBinder<Integer>(), numberLinker);

        // Integer is found at 1 by the exact-match lookup.
        assertEquals(1, pool.firstIndexOf(Integer.class));
        // String is not registered but implements CharSequence, so the fallback loop returns 0.
        assertEquals(0, pool.firstIndexOf(String.class));
        // Long matches no entry and is assignable to neither class, so the result is -1.
        assertEquals(-1, pool.firstIndexOf(Long.class));
        assertSame(textBinder, pool.getItemViewBinder(0));
        assertSame(numberLinker, pool.getLinker(1));
    }

    @Test
    public void bindWithPayloadsFallsBackToThePlainBind() {
        RecordingBinder<String> binder = new RecordingBinder<>();
        Holder holder = new Holder(new View(RuntimeEnvironment.getApplication()));
        // An empty payload list goes through the default three-argument bind, which calls the
        // recording two-argument bind once.
        binder.onBindViewHolder(holder, "item", Collections.emptyList());
        assertEquals(Collections.singletonList("item"), binder.bound);
        assertEquals(RecyclerView.NO_ID, binder.getItemId("item"));
    }
}
