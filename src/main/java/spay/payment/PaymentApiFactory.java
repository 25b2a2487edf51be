/*
 * Dagger factory that builds a new PaymentApi2 from eight providers on every get call. The
 * providers are stored as given, and each is queried once per call in constructor argument order.
 * The field names do not always match the provider types, so the constructor's parameter order is
 * what ties each provider to its argument.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentApiFactory implements Factory {
    public final ViewModelFactory2 sberPayProvider;
    public final PaymentSettingsFactory settingsProvider;
    public final ProfileViewFactory repositoryContextProvider;
    public final SessionFactory sessionProvider;
    public final Provider productPageDelegateProvider;
    public final dagger.internal.Provider sPayStorageProvider;
    public final dagger.internal.Provider paymentHintsProvider;
    public final Provider merchantOptionsProvider;

    /**
     * Only stores the providers; no dependency is resolved until get runs.
     */
    public PaymentApiFactory(ViewModelFactory2 viewModelFactory2, PaymentSettingsFactory paymentSettingsFactory, ProfileViewFactory profileViewFactory, SessionFactory sessionFactory, dagger.internal.Provider productPageDelegateProvider, dagger.internal.Provider sPayStorageProvider, dagger.internal.Provider paymentHintsProvider, dagger.internal.Provider merchantOptionsProvider) {
        this.sberPayProvider = viewModelFactory2;
        this.settingsProvider = paymentSettingsFactory;
        this.repositoryContextProvider = profileViewFactory;
        this.sessionProvider = sessionFactory;
        this.productPageDelegateProvider = productPageDelegateProvider;
        this.sPayStorageProvider = sPayStorageProvider;
        this.paymentHintsProvider = paymentHintsProvider;
        this.merchantOptionsProvider = merchantOptionsProvider;
    }

    @Override
    public final Object get() {
        // Each result is cast to the matching PaymentApi2 parameter type, so a provider of the
        // wrong type fails here with a ClassCastException.
        return new PaymentApi2((SberPayCallbackSuccess) this.sberPayProvider.get(), (PaymentSettings) this.settingsProvider.get(), (SPayRepositoryContext) this.repositoryContextProvider.get(), (Session) this.sessionProvider.get(), (ProductPageDelegate) this.productPageDelegateProvider.get(), (SPayStorage) this.sPayStorageProvider.get(), (PaymentHintsProvider) this.paymentHintsProvider.get(), (MerchantOptionsRepository) this.merchantOptionsProvider.get());
    }
}
