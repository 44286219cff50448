/*
 * Abstract base that binds one item class to its view holder. A subclass supplies holder creation
 * and the plain bind, and may override the other hooks, which return defaults or do nothing.
 */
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
public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {


    @NonNull protected abstract VH onCreateViewHolder(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent);


    protected abstract void onBindViewHolder(@NonNull VH holder, @NonNull T item);


    /**
     * Ignores the payloads and does a full bind, so partial updates need an override.
     */
    protected void onBindViewHolder(
            @NonNull VH holder, @NonNull T item, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, item);
    }


    protected long getItemId(@NonNull T item) {
        // RecyclerView.NO_ID, which is -1, meaning the item has no stable id.
        return RecyclerView.NO_ID;
    }


    protected boolean onFailedToRecycleView(@NonNull VH holder) {
        return false;
    }


    protected void oOOOO(@NonNull VH holder) {
    }


    protected void ooO0o(@NonNull VH holder) {
    }


    protected void ooO0o0O(@NonNull VH holder) {
    }
}
