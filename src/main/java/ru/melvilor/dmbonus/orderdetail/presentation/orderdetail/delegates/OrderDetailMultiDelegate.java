/*
 * Runs different work depending on caseIndex. For OrderPaymentDelegate it performs navigation and
 * then clears payment state; for AllQuestionsViewModel it calls start. For HuaweiAddressGeocoder
 * it constructs a GeocoderService. Only that last branch returns a real value; the other two
 * return Unit.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates;

import android.content.Context;

import com.huawei.hms.location.GeocoderService;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument;
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason;
import ru.melvilor.dmbonus.reviews.presentation.question.AllQuestionsViewModel;
import ru.melvilor.dmbonus.utils.location.geocoder.HuaweiAddressGeocoder;
import ru.melvilor.dmbonus.utils.resources.ResourceProvider;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Case 0: OrderPaymentDelegate
 * Case 1: AllQuestionsViewModel
 * Other cases: HuaweiAddressGeocoder
 */
public final class OrderDetailMultiDelegate  implements Function0 {
    public final int caseIndex;
    public final Object target;

    public OrderDetailMultiDelegate(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                OrderPaymentDelegate orderPaymentDelegate = (OrderPaymentDelegate) target;
                // Authorized users go straight to the orders list. Others open the cabinet first
                // and then the authorization screen, in that order.
                if (orderPaymentDelegate.isAuthorizedUseCase.repository.isAuthorized()) {
                    orderPaymentDelegate.navOrders.openOrders();
                } else {
                    orderPaymentDelegate.navCabinet.openCabinet();
                    ResourceProvider resManager = orderPaymentDelegate.resManager;
                    // The prompt text comes from the auth_offer_text_new resource and travels with
                    // the MyOrders reason in the authorization argument.
                    String text = resManager.getString(R.string.auth_offer_text_new);
                    AuthorizationReason.MyOrders reason = AuthorizationReason.MyOrders.INSTANCE;
                    AuthSocialEntryPointArgument argument = new AuthSocialEntryPointArgument(text, reason, null, 4);
                    orderPaymentDelegate.navAuthorization.openAuthorization(argument);
                }
                // Both navigation branches reach this point, so paymentStatus and errorFlow are
                // reset to null whichever way the user was sent.
                orderPaymentDelegate.paymentStatus = null;
                orderPaymentDelegate.errorFlow.setValue(null);
                return Unit.INSTANCE;
            }
            case 1:
                ((AllQuestionsViewModel) target).start();
                return Unit.INSTANCE;
            default: {
                // Every index other than 0 and 1 lands here, so the target must be a
                // HuaweiAddressGeocoder. A new GeocoderService with the ru locale is built on each
                // invoke.
                Context context = ((HuaweiAddressGeocoder) target).context;
                Locale locale = new Locale("RU");
                return new GeocoderService(context, locale);
            }
        }
    }
}
