package me.drakeet.multitype;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class o00000oO implements oO0000oO {

    @NonNull private final List<Class<?>> oO00o;
    @NonNull private final List<oO00o<?, ?>> o0O0O0oO;
    @NonNull private final List<o0O0O0oO<?>> o00000oO;

    public o00000oO() {
        this.oO00o = new ArrayList<>();
        this.o0O0O0oO = new ArrayList<>();
        this.o00000oO = new ArrayList<>();
    }


    /**
     * Registers the binder and linker of an item class, all three at one index.
     */
    public <T> void register(@NonNull final Class<? extends T> clazz,
            @NonNull final oO00o<T, ?> binder, @NonNull final o0O0O0oO<T> linker) {
        oO00o.add(clazz);
        o0O0O0oO.add(binder);
        o00000oO.add(linker);
    }


    @NonNull @Override public o0O0O0oO<?> o00000oO(final int index) {
        return o00000oO.get(index);
    }


    @Override public int o0O0O0oO(@NonNull final Class<?> clazz) {
        final int index = oO00o.indexOf(clazz);
        if (index != -1) {
            return index;
        }
        // Fall back to the first registered superclass or interface of the class.
        for (int i = 0; i < oO00o.size(); i++) {
            if (oO00o.get(i).isAssignableFrom(clazz)) {
                return i;
            }
        }
        return -1;
    }


    @NonNull @Override public oO00o<?, ?> oO00o(final int index) {
        return o0O0O0oO.get(index);
    }

}
