package me.drakeet.multitype;

import androidx.annotation.NonNull;

/**
 * Lookup table from item classes to their binders.
 */
public interface TypePool {

    @NonNull Linker<?> getLinker(final int index);

    int firstIndexOf(@NonNull final Class<?> clazz);

    @NonNull ItemViewBinder<?, ?> getItemViewBinder(final int index);

}
