package me.drakeet.multitype;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * Maps a data item to a non-negative index.
 *
 * @param <T> the class of data item
 */
public interface o0O0O0oO<T> {


    /**
     * @param position the adapter position
     * @param item    the item object of your data set
     * @return a non-negative index
     */
    @IntRange(from = 0) int oO00o(int position, @NonNull T item);

}
