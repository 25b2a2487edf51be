/*
 * Dagger factory that builds a new SdkViewModel on every get call from an action dispatcher, a
 * marker and an SDK dependency.
 */
package spay.payment;

public final class ViewModelFactory3 implements dagger.internal.Factory {
    public final ActionDispatcherFactory module;
    public final javax.inject.Provider provider;
    public final dagger.internal.Provider dependency;

    /**
     * The constructor takes the two generic providers before the module, while get and
     * SdkViewModel put the module first. Callers must follow this constructor's parameter order.
     */
    public ViewModelFactory3(dagger.internal.Provider provider, dagger.internal.Provider dependency, ActionDispatcherFactory module) {
        this.module = module;
        this.provider = provider;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        ActionDispatcher actionDispatcher = (ActionDispatcher) module.get();
        Marker marker = (Marker) provider.get();
        SdkDependency spayServiceLocator = (SdkDependency) dependency.get();
        return new SdkViewModel(actionDispatcher, marker, spayServiceLocator);
    }
}
