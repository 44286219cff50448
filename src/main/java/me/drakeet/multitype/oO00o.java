package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Binds an item view.
 *
 * @param <T> the class of data item
 * @param <VH> the class of view holder
 */
public abstract class oO00o<T, VH extends RecyclerView.ViewHolder> {


    @NonNull protected abstract VH oO0000oO(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent);


    protected abstract void o0O0O0oO(@NonNull VH holder, @NonNull T item);


    protected void o00000oO(
            @NonNull VH holder, @NonNull T item, @NonNull List<Object> payloads) {
        o0O0O0oO(holder, item);
    }


    protected long oO00o(@NonNull T item) {
        return RecyclerView.NO_ID;
    }


    protected boolean Oooo0OO(@NonNull VH holder) {
        return false;
    }


    protected void oOOOO(@NonNull VH holder) {
    }


    protected void ooO0o(@NonNull VH holder) {
    }


    protected void ooO0o0O(@NonNull VH holder) {
    }
}
