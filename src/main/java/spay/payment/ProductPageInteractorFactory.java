package spay.payment;

/**
 * Factory that builds a new ProductPageInteractor on each get, around the ProductPageDelegate
 * returned by the provider.
 */
public final class ProductPageInteractorFactory implements dagger.internal.Factory {
    public final javax.inject.Provider delegateProvider;

    public ProductPageInteractorFactory(dagger.internal.Provider delegateProvider) {
        this.delegateProvider = delegateProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new ProductPageInteractor((ProductPageDelegate) this.delegateProvider.get());
    }
}
