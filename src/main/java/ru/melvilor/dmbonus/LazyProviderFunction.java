/*
 * Zero-argument function whose branch is picked by the type code given at construction, while
 * value holds the object that branch casts to. Type 0 treats value as MainViewModel and subscribes
 * to the Google Play Services status. Any other type treats value as BasketPaymentVariantsLoader
 * and returns whether the TinkoffDolyame flag is on.
 */
package ru.melvilor.dmbonus;

import kotlin.jvm.functions.Function0;

import io.reactivex.rxjava3.core.Single;
import ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentVariantsLoader;
import ru.melvilor.dmbonus.domain.payment.model.GooglePlayServicesAvailability;
import ru.melvilor.dmbonus.ext.RxSchedulersKt;
import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class LazyProviderFunction implements Function0 {
    public final int type;
    public final Object value;

    public LazyProviderFunction(Object obj, int type) {
        this.type = type;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A type that does not match the kind of value throws ClassCastException in the cast.
        switch (this.type) {
            case 0:
                MainViewModel mainViewModel = (MainViewModel) this.value;
                // Without an error consumer a failure goes to RxJavaPlugins, as rxkotlin's subscribeBy does by default.
                PlayServicesCrashlyticsAction action = new PlayServicesCrashlyticsAction();
                // Returns the subscription's Disposable so that the caller can cancel it; each
                // status emitted after the io-to-main switch goes to
                // PlayServicesCrashlyticsAction.
                return ((Single<GooglePlayServicesAvailability>) (Single) RxSchedulersKt.applyIoToMainSingle(mainViewModel.getGooglePlayServicesRepository().getStatus())).subscribe(action::invoke);
            default:
                // Boxed to a Boolean because invoke returns Object.
                return ((BasketPaymentVariantsLoader) this.value).featureFlags.isEnabled(FeatureFlag.TinkoffDolyame.INSTANCE);
        }
    }
}
