/*
 * Packs two lazy suppliers into one Function0, chosen by caseIndex. Index 0 reports whether the
 * WebViewPayment flag is on for an OrderPaymentDelegate. Any other index builds an Android
 * Geocoder from an AndroidAddressGeocoder's context.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates;

import android.content.Context;
import android.location.Geocoder;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.utils.location.geocoder.AndroidAddressGeocoder;

public final class OrderDetailLazyProvider  implements Function0 {

    public final int caseIndex;

    /**
     * Case 0: OrderPaymentDelegate
     * Other cases: AndroidAddressGeocoder
     */
    public final Object caseObj;

    public OrderDetailLazyProvider(Object caseObj, int caseIndex) {
        this.caseIndex = caseIndex;
        this.caseObj = caseObj;
    }

    @Override
    public final Object invoke() {
        Object caseObj;
        caseObj = this.caseObj;
        // caseObj must match the index: for example, passing a geocoder with index 0 fails the
        // cast with ClassCastException.
        switch (this.caseIndex) {
            case 0: {
                OrderPaymentDelegate t = (OrderPaymentDelegate) caseObj;
                return Boolean.valueOf(t.feature.isEnabled(FeatureFlag.WebViewPayment.INSTANCE));
            }
            default: {
                AndroidAddressGeocoder t = (AndroidAddressGeocoder) caseObj;
                Context context = t.context;
                // The Locale constructor normalizes the language code to lowercase, so this is the
                // ru language with no country.
                Locale locale = new Locale("RU");
                // A new Geocoder is built on every invoke; nothing here caches it.
                Geocoder geocoder = new Geocoder(context, locale);
                return geocoder;
            }
        }
    }
}
