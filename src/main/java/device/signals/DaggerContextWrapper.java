/*
 * Wraps a Context and builds a SettingsStore in which ComponentProvider is bound to a ValueHolder
 * from a double-checked Dagger provider. prepare looks up that binding. create returns a
 * ComponentProvider instance and tracks the types being resolved, so a request for a type that is
 * still being resolved raises DependencyCycleException instead of recursing.
 */
package device.signals;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

public final class DaggerContextWrapper extends ContextWrapper implements ObjectProvider {
    @NonNull
    public final SettingsStore component;

    public DaggerContextWrapper(@NonNull Context context) {
        super(context);
        ValueHolder holder = (ValueHolder) dagger.internal.DoubleCheck.provider(dagger.internal.l.a(new GotoReceivingMethodsRef(this))).get();
        SettingsStore store = holder.source.createStore();
        // The same holder both creates the store and becomes the value bound to ComponentProvider
        // in it.
        Map map = Collections.singletonMap(ComponentProvider.class, holder);
        store.bindings.putAll(map);
        this.component = store;
    }

    @Override
    @NonNull
    public final void prepare() {
        this.component.getProvider(ComponentProvider.class);
    }

    @Override
    @NonNull
    public final Object create() {
        SettingsStore store = this.component;
        DependencyNode node = store.resolution;
        // Without a resolution node no cycle tracking is active, so the store's plain lookup is
        // used.
        if (node == null) {
            return store.get(ComponentProvider.class);
        } else if (!node.resolving.add(ComponentProvider.class)) {
            // The same type is already being resolved: a dependency cycle
            node.cycleType = ComponentProvider.class;
            throw new DependencyCycleException(node);
        } else {
            Object instance = store.getProvider(ComponentProvider.class).create();
            // The type is removed only after create returns normally, so later requests that are
            // not nested can resolve it again.
            store.resolution.resolving.remove(ComponentProvider.class);
            return instance;
        }
    }
}
