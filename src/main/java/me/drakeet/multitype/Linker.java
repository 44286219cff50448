package me.drakeet.multitype;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * Maps a data item to a non-negative index.
 *
 * @param <T> the class of data item
 */
public interface Linker<T> {


    /**
     * @param position the adapter position
     * @param item    the item object of your data set
     * @return a non-negative index
     */
    @IntRange(from = 0) int index(int position, @NonNull T item);

}
