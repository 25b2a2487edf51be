/*
 * Factory that builds a new SessionHandler on each get. It takes six dependencies from providers:
 * a product page delegate, config, session store, auth handler, SDK dependency and tag. It also
 * creates a fresh ServiceHelper, so no two handlers share one through this factory. The
 * constructor order of its parameters differs from the order of the fields, so call sites must
 * follow the constructor signature.
 */
package spay.payment;

public final class SessionFactory2 implements dagger.internal.Factory {
    public final javax.inject.Provider authHandlerProvider;
    public final ConfigProvider configProvider;
    public final javax.inject.Provider productPageDelegateProvider;
    public final dagger.internal.Provider sdkDependencyProvider;
    public final dagger.internal.Provider sessionStoreProvider;
    public final ServiceFactory serviceFactory;
    public final dagger.internal.Provider tagProvider;

    public SessionFactory2(dagger.internal.Provider productPageDelegateProvider, ConfigProvider configProvider, dagger.internal.Provider sessionStoreProvider, dagger.internal.Provider authHandlerProvider, dagger.internal.Provider sdkDependencyProvider, dagger.internal.Provider tagProvider, ServiceFactory serviceFactory) {
        this.productPageDelegateProvider = productPageDelegateProvider;
        this.configProvider = configProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.authHandlerProvider = authHandlerProvider;
        this.sdkDependencyProvider = sdkDependencyProvider;
        this.tagProvider = tagProvider;
        this.serviceFactory = serviceFactory;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The providers are queried in this order on every call, and each result is cast to its
        // expected type. A provider returning another type throws ClassCastException before
        // anything is built.
        ProductPageDelegate productPageDelegate = (ProductPageDelegate) this.productPageDelegateProvider.get();
        PaymentConfig paymentConfig = (PaymentConfig) this.configProvider.get();
        SessionStore sessionStore = (SessionStore) this.sessionStoreProvider.get();
        AuthHandler authHandler = (AuthHandler) this.authHandlerProvider.get();
        SdkDependency sdkDependency = (SdkDependency) this.sdkDependencyProvider.get();
        Tag2 tag2 = (Tag2) this.tagProvider.get();
        ServiceModule serviceModule = this.serviceFactory.serviceModule;
        // Built directly here instead of through serviceFactory.get, which also returns a new
        // ServiceHelper.
        ServiceHelper serviceHelper = new ServiceHelper();
        return new SessionHandler(productPageDelegate, paymentConfig, sessionStore, authHandler, sdkDependency, tag2, serviceHelper);
    }
}
