/*
 * Dagger factory that assembles a new PaymentSession from seventeen injected sources each time get
 * is called. The constructor stores every argument in the field of the same name. get then asks
 * each source once, casts the result to the type PaymentSession expects, and passes all seventeen
 * values in the same order as the constructor parameters. Some sources are concrete factory
 * classes and some are generic providers, but all are used only through get, so any of them can be
 * replaced by another provider that yields the right type. Nothing is cached here, so repeated get
 * calls build separate sessions.
 */
package spay.payment;

public final class PaymentSessionProvider implements dagger.internal.Factory {
    public final dagger.internal.Provider cardsRepositoryProvider;
    public final javax.inject.Provider markerProvider;
    public final dagger.internal.Provider sdkDependencyProvider;
    public final ActionDispatcherFactory actionDispatcherProvider;
    public final PaymentListenerFactory paymentListenerProvider;
    /**
     * Stored as a plain provider, and its result is cast to AuthHandler. A provider that yields
     * another type fails with ClassCastException only when get runs, not at construction.
     */
    public final javax.inject.Provider authHandlerProvider;
    public final PaymentHandlerFactory paymentHandlerProvider;
    /**
     * Its result is cast to SessionData and becomes the session's eighth argument.
     */
    public final SessionFactory2 sessionFactoryProvider;
    public final TransactionFactory transactionFactoryProvider;
    public final PaymentComponentFactory paymentComponentFactoryProvider;
    public final PaymentOptionsFactory paymentOptionsFactoryProvider;
    public final PaymentSettingsFactory settingsProvider;
    /**
     * Its result is cast to FingerprintComponent, not to a view-model factory type, and the cast
     * in get relies on that.
     */
    public final FingerprintViewModelFactory fingerprintViewModelFactoryProvider;
    public final javax.inject.Provider featuresHandlerProvider;
    public final javax.inject.Provider merchantOptionsProvider;
    /**
     * Same kind of tag source that NonNullFieldProvider checks for null. This factory does not
     * check it, so a null tag reaches PaymentSession unchanged.
     */
    public final dagger.internal.Provider tagProvider;
    public final DeeplinkHandlerFactory deeplinkProvider;

    /**
     * The parameter order is fixed, and call sites pass providers by position. Several parameters
     * are typed dagger.internal.Provider but stored as javax.inject.Provider, so only get() is used on
     * them.
     */
    public PaymentSessionProvider(dagger.internal.Provider cardsRepositoryProvider, dagger.internal.Provider markerProvider, dagger.internal.Provider sdkDependencyProvider, ActionDispatcherFactory actionDispatcherProvider, PaymentListenerFactory paymentListenerProvider, dagger.internal.Provider authHandlerProvider, PaymentHandlerFactory paymentHandlerProvider, SessionFactory2 sessionFactoryProvider, TransactionFactory transactionFactoryProvider, PaymentComponentFactory paymentComponentFactoryProvider, PaymentOptionsFactory paymentOptionsFactoryProvider, PaymentSettingsFactory settingsProvider, FingerprintViewModelFactory fingerprintViewModelFactoryProvider, dagger.internal.Provider featuresHandlerProvider, dagger.internal.Provider merchantOptionsProvider, dagger.internal.Provider tagProvider, DeeplinkHandlerFactory deeplinkProvider) {
        this.cardsRepositoryProvider = cardsRepositoryProvider;
        this.markerProvider = markerProvider;
        this.sdkDependencyProvider = sdkDependencyProvider;
        this.actionDispatcherProvider = actionDispatcherProvider;
        this.paymentListenerProvider = paymentListenerProvider;
        this.authHandlerProvider = authHandlerProvider;
        this.paymentHandlerProvider = paymentHandlerProvider;
        this.sessionFactoryProvider = sessionFactoryProvider;
        this.transactionFactoryProvider = transactionFactoryProvider;
        this.paymentComponentFactoryProvider = paymentComponentFactoryProvider;
        this.paymentOptionsFactoryProvider = paymentOptionsFactoryProvider;
        this.settingsProvider = settingsProvider;
        this.fingerprintViewModelFactoryProvider = fingerprintViewModelFactoryProvider;
        this.featuresHandlerProvider = featuresHandlerProvider;
        this.merchantOptionsProvider = merchantOptionsProvider;
        this.tagProvider = tagProvider;
        this.deeplinkProvider = deeplinkProvider;
    }

    @Override
    public final Object get() {
        // Sources are resolved strictly in constructor-parameter order. If one of them throws, the
        // later ones are never asked and no session is built.
        CardsRepository cardsRepository = (CardsRepository) cardsRepositoryProvider.get();
        Marker marker = (Marker) markerProvider.get();
        SdkDependency sdkDependency = (SdkDependency) sdkDependencyProvider.get();
        ActionDispatcher actionDispatcher = (ActionDispatcher) actionDispatcherProvider.get();
        PaymentListener2 paymentListener = (PaymentListener2) paymentListenerProvider.get();
        AuthHandler authHandler = (AuthHandler) authHandlerProvider.get();
        PaymentHandler paymentHandler = (PaymentHandler) paymentHandlerProvider.get();
        SessionData sessionHolder = (SessionData) sessionFactoryProvider.get();
        TransactionConfig config = (TransactionConfig) transactionFactoryProvider.get();
        PaymentComponent paymentComponent = (PaymentComponent) paymentComponentFactoryProvider.get();
        PaymentOptions paymentOptions = (PaymentOptions) paymentOptionsFactoryProvider.get();
        PaymentSettings settings = (PaymentSettings) settingsProvider.get();
        FingerprintComponent fingerprintViewModelFactory = (FingerprintComponent) fingerprintViewModelFactoryProvider.get();
        FeaturesHandler featuresHandler = (FeaturesHandler) featuresHandlerProvider.get();
        MerchantOptionsRepository merchantOptions = (MerchantOptionsRepository) merchantOptionsProvider.get();
        Tag2 tag = (Tag2) tagProvider.get();
        DeeplinkHandler deeplink = (DeeplinkHandler) deeplinkProvider.get();
        // Each local has a distinct static type after its cast, so passing them in a different
        // order only compiles if PaymentSession's constructor accepts the swapped types.
        return new PaymentSession(cardsRepository, marker, sdkDependency, actionDispatcher, paymentListener, authHandler, paymentHandler, sessionHolder, config, paymentComponent, paymentOptions, settings, fingerprintViewModelFactory, featuresHandler, merchantOptions, tag, deeplink);
    }
}
