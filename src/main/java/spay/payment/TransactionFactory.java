/*
 * Factory that builds a new TransactionService on every get from the auth handler provider and the
 * dispatcher module.
 */
package spay.payment;

public final class TransactionFactory implements dagger.internal.Factory {
    public final javax.inject.Provider authHandlerProvider;
    public final ProvidersModule dispatcherModule;

    public TransactionFactory(dagger.internal.Provider authHandlerProvider, ProvidersModule providersModule) {
        this.authHandlerProvider = authHandlerProvider;
        this.dispatcherModule = providersModule;
    }

    @Override
    public final Object get() {
        // The auth handler is fetched before the dispatcher, matching the constructor's order. A
        // wrong type from either source fails its cast.
        TransactionService service = new TransactionService((AuthHandler) this.authHandlerProvider.get(), (ActionDispatcher) this.dispatcherModule.get());
        return service;
    }
}
