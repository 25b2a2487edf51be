/*
 * Lazily builds an SdkComponent on the first get call, caches it and returns the same instance
 * afterwards. Building prepares and runs the ObjectProvider, then wraps its result in a
 * ContextComponent. When that component is a MetaComponent, get also registers it in the Registry2
 * singleton and notifies the registry listeners.
 */
package device.signals;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.LinkedHashSet;

import zone.bi.mobile.sdk.SdkComponent;
import zone.bi.mobile.sdk.SdkSettings;
import zone.bi.mobile.sdk.core.di.meta.MetaComponent;

public final class LazySdkProvider implements ValueSupplier {

    /**
     * Null until the first get finishes building; get itself takes no lock around this check.
     */
    public SdkComponent component;

    public final ObjectProvider builder;

    public final androidx.media3.extractor.f0 factory;

    public final SdkSettings settings;

    public LazySdkProvider(@NonNull ObjectProvider builder,
                           @NonNull androidx.media3.extractor.f0 factory,
                           @NonNull SdkSettings settings) {
        this.builder = builder;
        this.factory = factory;
        this.settings = settings;
    }

    @NonNull
    @Override
    public final Object get() {
        if (this.component == null) {
            ObjectProvider provider = this.builder;
            // prepare must run before create. ObjectProvider's default prepare throws, so any
            // provider passed here has to override it.
            provider.prepare();
            ComponentProvider componentProvider = (ComponentProvider) provider.create();
            // Each getClass call throws NullPointerException on null, acting as a null check on
            // the provider result, the factory and the settings.
            componentProvider.getClass();
            this.factory.getClass();
            this.settings.getClass();
            SdkComponent component =
                    new ContextComponent(componentProvider);
            this.component = component;
            if (component instanceof MetaComponent) {
                Registry2 registry = Registry2.instance;
                // Double-checked creation under the class lock leaves a single shared Registry2.
                if (registry == null) {
                    synchronized (Registry2.class) {
                        registry = Registry2.instance;
                        if (registry == null) {
                            registry = new Registry2();
                            Registry2.instance = registry;
                        }
                    }
                }
                MetaComponent metaComponent =
                        (MetaComponent) component;
                metaComponent.getClass();
                // The component is stored with its runtime class as the key.
                registry.components.put(metaComponent.getClass(), metaComponent);
                // notify a snapshot so listeners may change the set while being called
                Iterator iterator = new LinkedHashSet<>(registry.listeners).iterator();
                while (iterator.hasNext()) {
                    ((RegistryListener) iterator.next()).onRegistryChanged();
                }
            }
        }
        return this.component;
    }
}
