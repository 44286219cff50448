package androidx.lifecycle.component;

/**
 * A page's lifecycle proxy, made by class name in {@code me.g.decent.Q#getProxy(String)}.
 */
public interface IActivityLifecycle {
}
