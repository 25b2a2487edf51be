/*
 * Factory that builds a new PaymentViewModelImpl on every get. Its inputs are the dispatcher,
 * marker, SDK source, cards repository, payment repository, binding coordinator, card storage, and
 * the SPayEventHandler taken from the BNPL factory, all supplied by injected sources.
 */
package spay.payment;

public final class PaymentViewModelFactory implements dagger.internal.Factory {
    public final ProvidersModule dispatcherModule;
    public final javax.inject.Provider markerProvider;
    public final dagger.internal.Provider sdkSourceProvider;
    public final dagger.internal.Provider cardsRepositoryProvider;
    public final PaymentRepositoryModule paymentRepositoryModule;
    public final BindingCoordinatorFactory bindingCoordinatorFactory;
    public final StorageFactory storageFactory;
    public final BnplFactory bnplFactory;

    public PaymentViewModelFactory(ProvidersModule providersModule, dagger.internal.Provider markerProvider, dagger.internal.Provider sdkSourceProvider, dagger.internal.Provider cardsRepositoryProvider, PaymentRepositoryModule paymentRepositoryModule, BindingCoordinatorFactory bindingCoordinatorFactory, StorageFactory storageFactory, BnplFactory bnplFactory, HelperFactory helperFactory) {
        this.dispatcherModule = providersModule;
        this.markerProvider = markerProvider;
        this.sdkSourceProvider = sdkSourceProvider;
        this.cardsRepositoryProvider = cardsRepositoryProvider;
        this.paymentRepositoryModule = paymentRepositoryModule;
        this.bindingCoordinatorFactory = bindingCoordinatorFactory;
        this.storageFactory = storageFactory;
        this.bnplFactory = bnplFactory;
    }

    @Override
    public final Object get() {
        // The last argument is a ChooseRecipientFragment created right here, so each view model
        // gets its own instance rather than one taken from a source. The other arguments are read
        // from their sources in constructor order and cast, and a source that yields the wrong
        // type fails at its cast.
        PaymentViewModelImpl impl = new PaymentViewModelImpl((ActionDispatcher) this.dispatcherModule.get(), (Marker) this.markerProvider.get(), (SdkSource) this.sdkSourceProvider.get(), (CardsRepository) this.cardsRepositoryProvider.get(), (PaymentRepository) this.paymentRepositoryModule.get(), (BindingCoordinator) this.bindingCoordinatorFactory.get(), (CardStorage) this.storageFactory.get(), (SPayEventHandler) this.bnplFactory.get(), new ChooseRecipientFragment());
        return impl;
    }
}
