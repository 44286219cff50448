package me.drakeet.multitype;

import androidx.annotation.NonNull;

/**
 * Lookup table from item classes to their binders.
 */
public interface oO0000oO {

    @NonNull o0O0O0oO<?> o00000oO(final int index);

    int o0O0O0oO(@NonNull final Class<?> clazz);

    @NonNull oO00o<?, ?> oO00o(final int index);

}
