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

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    /** Records each plain bind. */
    static class RecordingBinder<T> extends oO00o<T, Holder> {
        final List<T> bound = new ArrayList<>();

        @NonNull @Override protected Holder oO0000oO(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new Holder(new View(parent.getContext()));
        }

        @Override protected void o0O0O0oO(@NonNull Holder holder, @NonNull T item) {
            bound.add(item);
        }
    }

    @Test
    public void itemClassFindsItsOwnOrItsSuperclassBinder() {
        o00000oO pool = new o00000oO();
        RecordingBinder<CharSequence> textBinder = new RecordingBinder<>();
        o0O0O0oO<Integer> numberLinker = (position, item) -> 0;
        pool.register(CharSequence.class, textBinder, (position, item) -> 0);
        pool.register(Integer.class, new RecordingBinder<Integer>(), numberLinker);

        assertEquals(1, pool.o0O0O0oO(Integer.class));
        assertEquals(0, pool.o0O0O0oO(String.class));
        assertEquals(-1, pool.o0O0O0oO(Long.class));
        assertSame(textBinder, pool.oO00o(0));
        assertSame(numberLinker, pool.o00000oO(1));
    }

    @Test
    public void bindWithPayloadsFallsBackToThePlainBind() {
        RecordingBinder<String> binder = new RecordingBinder<>();
        Holder holder = new Holder(new View(RuntimeEnvironment.getApplication()));
        binder.o00000oO(holder, "item", Collections.emptyList());
        assertEquals(Collections.singletonList("item"), binder.bound);
        assertEquals(RecyclerView.NO_ID, binder.oO00o("item"));
    }
}
