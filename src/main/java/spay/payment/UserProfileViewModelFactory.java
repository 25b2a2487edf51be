/*
 * Builds a new UserProfileViewModel on each get() call from eight injected sources. One of them is
 * an AccountFactory that builds a fresh SPayTransactionUseCase on every call.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserProfileViewModelFactory implements Factory {
    public final ActionDispatcherFactory actionDispatcherProvider;
    public final javax.inject.Provider productPageDelegateProvider;
    public final Provider sdkDependencyProvider;
    public final Provider sPayStorageProvider;
    public final javax.inject.Provider authHandlerProvider;
    /**
     * Held as the concrete AccountFactory rather than a provider, so each view model gets its own
     * use case built from that factory's four providers.
     */
    public final AccountFactory sPayTransactionUseCaseFactory;
    public final javax.inject.Provider cookieStateProvider;
    public final Provider tagProvider;

    public UserProfileViewModelFactory(ActionDispatcherFactory actionDispatcherFactory, Provider productPageDelegate, Provider sdkDependency, Provider sPayStorage, Provider authHandler, AccountFactory accountFactory, Provider cookieState, Provider tag) {
        this.actionDispatcherProvider = actionDispatcherFactory;
        this.productPageDelegateProvider = productPageDelegate;
        this.sdkDependencyProvider = sdkDependency;
        this.sPayStorageProvider = sPayStorage;
        this.authHandlerProvider = authHandler;
        this.sPayTransactionUseCaseFactory = accountFactory;
        this.cookieStateProvider = cookieState;
        this.tagProvider = tag;
    }

    @Override
    public Object get() {
        // Values are fetched in constructor order and cast to each parameter type. A provider that
        // returns a different type fails here with ClassCastException; for example, the tag
        // provider's value must be a Tag2.
        return new UserProfileViewModel(
                (ActionDispatcher) this.actionDispatcherProvider.get(),
                (ProductPageDelegate) this.productPageDelegateProvider.get(),
                (SdkDependency) this.sdkDependencyProvider.get(),
                (SPayStorage) this.sPayStorageProvider.get(),
                (AuthHandler) this.authHandlerProvider.get(),
                (SPayTransactionUseCase) this.sPayTransactionUseCaseFactory.get(),
                (CookieState) this.cookieStateProvider.get(),
                (Tag2) this.tagProvider.get()
        );
    }
}
