/*
 * Factory that builds a new PaymentRepository on each get. It pulls a config, a product page
 * delegate, an SDK dependency and a storage from its four providers.
 */
package spay.payment;

public final class PaymentRepositoryFactory implements dagger.internal.Factory {
    public final ConfigProvider configProvider;
    public final javax.inject.Provider productPageDelegateProvider;
    public final dagger.internal.Provider sdkDependencyProvider;
    public final dagger.internal.Provider storageProvider;

    public PaymentRepositoryFactory(ConfigProvider configProvider, dagger.internal.Provider productPageDelegateProvider, dagger.internal.Provider sdkDependencyProvider, dagger.internal.Provider storageProvider) {
        this.configProvider = configProvider;
        this.productPageDelegateProvider = productPageDelegateProvider;
        this.sdkDependencyProvider = sdkDependencyProvider;
        this.storageProvider = storageProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Each dependency is fetched fresh on every call and cast to its expected type. A provider
        // returning another type throws ClassCastException before the repository is built.
        PaymentConfig paymentConfig = (PaymentConfig) this.configProvider.get();
        ProductPageDelegate productPageDelegate = (ProductPageDelegate) this.productPageDelegateProvider.get();
        SdkDependency sdkDependency = (SdkDependency) this.sdkDependencyProvider.get();
        SPayStorage sPayStorage = (SPayStorage) this.storageProvider.get();
        return new PaymentRepository(paymentConfig, productPageDelegate, sdkDependency, sPayStorage);
    }
}
