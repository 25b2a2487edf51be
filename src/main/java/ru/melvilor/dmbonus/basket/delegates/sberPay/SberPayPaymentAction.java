/*
 * Starts a SberPay SDK payment using data held by a SberPayManager and a payment model. invoke
 * takes a Context from the navigator's current fragment, falling back to the manager's application
 * context. It reads the key from the manager's lazy value and the package name from its provider.
 * It then passes these and the payment fields to SPaySdkApp.pay with the default method and a
 * SberPayResultHandler wrapping onSuccess and tokenProvider. Any Throwable raised while building
 * or sending the request is caught, so invoke returns Unit instead of throwing.
 */
package ru.melvilor.dmbonus.basket.delegates.sberPay;

import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.model.payment.SberPayPaymentDataModel;
import ru.melvilor.dmbonus.utils.AppLogger;

import spay.sdk.SPaySdkApp;
import spay.sdk.api.SPayMethod;
import spay.sdk.api.model.SPaymentRequest;

public final class SberPayPaymentAction implements Function0 {
    public final SberPayManager host;
    public final SberPayPaymentDataModel paymentData;
    public final Function0 onSuccess;
    public final Function0 tokenProvider;

    public SberPayPaymentAction(SberPayManager host, SberPayPaymentDataModel paymentData, Function0 onSuccess, Function0 tokenProvider) {
        this.host = host;
        this.paymentData = paymentData;
        this.onSuccess = onSuccess;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public final Object invoke() {
        SberPayManager host = this.host;
        SberPayPaymentDataModel paymentData = this.paymentData;
        Function0 onSuccess = this.onSuccess;
        Function0 tokenProvider = this.tokenProvider;

        AppLogger.LogLevel logLevel = AppLogger.LogLevel.VERBOSE;
        try {
            Result.Companion companion = Result.Companion;
            String.valueOf(paymentData);
            SPaySdkApp sdk = SPaySdkApp.Companion.getInstance();
            SPayMethod.Default method = SPayMethod.Default.INSTANCE;
            Fragment fragment = host.navigator.currentFragment();
            // A missing fragment and a fragment with no context both lead to the application
            // context below.
            Context context = fragment != null ? fragment.getContext() : null;
            if (context == null) {
                context = host.applicationContext;
            }
            // The cast expects sdkLazy to yield a String; any other type throws
            // ClassCastException, which the catch block absorbs.
            String apiKey = (String) host.sdkLazy.getValue();
            // A null paymentData or a null field becomes an empty string, so a model with no
            // merchant login sends "" as that value.
            String merchantLogin = paymentData != null ? paymentData.getMerchantLogin() : null;
            if (merchantLogin == null) {
                merchantLogin = "";
            }
            String sbolInvoiceId = paymentData != null ? paymentData.getSbolInvoiceId() : null;
            if (sbolInvoiceId == null) {
                sbolInvoiceId = "";
            }
            String orderNumber = paymentData != null ? paymentData.getOrderNumber() : null;
            if (orderNumber == null) {
                orderNumber = "";
            }
            String packageName = host.appPackageNameProvider.get();
            // The request takes the invoice id, then the order number, then the merchant login,
            // which differs from the order they are read above; keep this argument order when
            // editing.
            sdk.pay(method, new SPaymentRequest(context, apiKey, sbolInvoiceId, orderNumber, merchantLogin, packageName, null, new SberPayResultHandler(host, onSuccess, tokenProvider), 64, null));
        } catch (Throwable error) {
            Result.Companion companion = Result.Companion;
            ResultKt.createFailure(error);
        }
        return Unit.INSTANCE;
    }
}
