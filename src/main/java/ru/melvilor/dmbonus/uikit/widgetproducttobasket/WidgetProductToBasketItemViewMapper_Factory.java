/*
 * Dagger factory for WidgetProductToBasketItemViewMapper: it keeps a provider of ResourceProvider,
 * and get resolves one from it and passes it to newInstance, which calls the mapper's constructor.
 */
package ru.melvilor.dmbonus.uikit.widgetproducttobasket;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.utils.resources.ResourceProvider;

public final class WidgetProductToBasketItemViewMapper_Factory implements Factory<WidgetProductToBasketItemViewMapper> {
    private final Provider<ResourceProvider> resManagerProvider;

    public WidgetProductToBasketItemViewMapper_Factory(Provider<ResourceProvider> resManagerProvider) {
        this.resManagerProvider = resManagerProvider;
    }

    public static WidgetProductToBasketItemViewMapper_Factory create(Provider<ResourceProvider> resManager) {
        return new WidgetProductToBasketItemViewMapper_Factory(resManager);
    }

    public static WidgetProductToBasketItemViewMapper newInstance(ResourceProvider resManager) {
        return new WidgetProductToBasketItemViewMapper(resManager);
    }

    @Override // javax.inject.Provider
    public WidgetProductToBasketItemViewMapper get() {
        // A new mapper is built on every get and the factory holds none, so two calls yield two
        // distinct mappers.
        return newInstance(this.resManagerProvider.get());
    }
}
