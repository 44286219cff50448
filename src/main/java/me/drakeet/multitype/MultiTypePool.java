/*
 * Keeps three parallel lists, so index i in classes, binders and linkers belongs to one
 * registration. register appends to all three, and firstIndexOf gives the index that getLinker and
 * getItemViewBinder then read.
 */
package me.drakeet.multitype;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class MultiTypePool implements TypePool {

    @NonNull private final List<Class<?>> classes;
    @NonNull private final List<ItemViewBinder<?, ?>> binders;
    @NonNull private final List<Linker<?>> linkers;

    public MultiTypePool() {
        this.classes = new ArrayList<>();
        this.binders = new ArrayList<>();
        this.linkers = new ArrayList<>();
    }


    /**
     * Registers the binder and linker of an item class, all three at one index.
     */
    public <T> void register(@NonNull final Class<? extends T> clazz,
            @NonNull final ItemViewBinder<T, ?> binder, @NonNull final Linker<T> linker) {
        // There is no duplicate check: registering a class twice adds a second entry, and
        // firstIndexOf returns the earlier one.
        classes.add(clazz);
        binders.add(binder);
        linkers.add(linker);
    }


    /**
     * A bad index, including the -1 from firstIndexOf, throws IndexOutOfBoundsException.
     */
    @NonNull @Override public Linker<?> getLinker(final int index) {
        return linkers.get(index);
    }


    @Override public int firstIndexOf(@NonNull final Class<?> clazz) {
        final int index = classes.indexOf(clazz);
        if (index != -1) {
            return index;
        }
        // Fall back to the first registered superclass or interface of the class.
        for (int i = 0; i < classes.size(); i++) {
            // Registration order decides, not closeness: with Object at 0 and CharSequence at 1, a
            // String maps to 0.
            if (classes.get(i).isAssignableFrom(clazz)) {
                return i;
            }
        }
        return -1;
    }


    @NonNull @Override public ItemViewBinder<?, ?> getItemViewBinder(final int index) {
        return binders.get(index);
    }

}
