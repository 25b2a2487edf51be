/*
 * Walks presenter.listener, its view model's delegateHolder, the load delegate and its
 * paymentBasket to find the delivery group at the given position, and reports it to cart analytics
 * as a denied order. Whether or not that report is sent, it then marks the presenter for reload,
 * asks the listener to reload its view model and launches updatePayment in the presenter's
 * delegate scope. Presenter state is read and written directly through its public fields.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.DenyOrderTrackable;
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener;
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price;
import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel;
import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryModel;
import ru.melvilor.dmbonus.domain.payment.basket.InternalId;
import ru.melvilor.dmbonus.domain.payment.basket.PaymentType;
import ru.melvilor.dmbonus.model.basket.GroupDeliveryPrices;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Tracks the delivery group at the given position unless it was already selected,
 * then reloads the checkout and starts updating the payment.
 */
public final class DeliverySelectedAction implements Function0<Unit> {
    /**
     * When true the analytics step is skipped, but the reload and payment update still run and
     * receive this value.
     */
    public final boolean wasSelected;
    /**
     * Zero-based index into the basket's group delivery list; null skips the analytics step.
     */
    public final Integer position;
    public final CheckoutPresenter presenter;
    public final CheckoutAnalyticsDelegate analyticsHelper;
    public final InternalId internalId;

    public DeliverySelectedAction(boolean wasSelected, Integer position, CheckoutPresenter presenter, CheckoutAnalyticsDelegate analyticsHelper, InternalId internalId) {
        this.wasSelected = wasSelected;
        this.position = position;
        this.presenter = presenter;
        this.analyticsHelper = analyticsHelper;
        this.internalId = internalId;
    }

    @Override
    public final Unit invoke() {
        PaymentType paymentMethod;
        if (!this.wasSelected && this.position != null) {
            final int index = this.position.intValue();
            CheckoutDelegateListener delegateListener = this.presenter.listener;
            // Any null link in this chain leaves paymentBasket null, so nothing is tracked.
            CheckoutDelegates delegates = delegateListener != null ? delegateListener.getViewModel().delegateHolder : null;
            CheckoutViewModel viewModel = delegates != null ? delegates.getLoadDelegate() : null;
            CheckoutModel paymentBasket = viewModel != null ? viewModel.paymentBasket : null;
            List<GroupDeliveryModel> deliveryGroups;
            // The size falls back to -1 when the basket or its list is missing, so the index must
            // be below the list size: with three groups, index 2 is tracked and index 3 is
            // skipped.
            if (((paymentBasket != null && (deliveryGroups = paymentBasket.getGroupDelivery()) != null) ? deliveryGroups.size() : -1) > index && paymentBasket != null) {
                List<GroupDeliveryModel> groupDelivery = paymentBasket.getGroupDelivery();
                GroupDeliveryModel model = groupDelivery != null ? groupDelivery.get(index) : null;
                if (model != null) {
                    GroupDeliveryPrices groupDeliveryPrices = model.getPrices();
                    Price totalPrice = groupDeliveryPrices != null ? groupDeliveryPrices.getTotalPrice() : null;
                    BigDecimal price;
                    // Null when the group has no prices, no total price or no amount; otherwise it
                    // is the BigDecimal amount converted to a double.
                    Double totalPriceValue = (totalPrice == null || (price = totalPrice.getPrice()) == null) ? null : Double.valueOf(price.doubleValue());
                    paymentMethod = model.getPaymentMethod();
                    // The position is reported one-based, so index 2 is sent as 3. A missing
                    // payment type or delivery method is sent as null.
                    this.analyticsHelper.cartAnalytics.onDenyOrder(new DenyOrderTrackable(paymentMethod != null ? CheckoutAnalyticsDelegate.getPaymentTypeName(paymentMethod) : null, model.getMethod() != null ? model.getMethod().name() : null, Integer.valueOf(index + 1), totalPriceValue));
                }
            }
        }
        // Runs on every call, tracked or not. The flag is set even when no listener is attached to
        // do the reload.
        this.presenter.reloadPending = true;
        CheckoutDelegateListener listener = this.presenter.listener;
        if (listener != null) {
            listener.reloadViewModel();
        }
        CheckoutPresenter checkoutPresenter = this.presenter;
        // launch returns at once, so invoke completes before updatePayment has finished. The
        // coroutine runs in the presenter's delegate scope.
        BuildersKt.launch(checkoutPresenter.getDelegateScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> UpdatePaymentCoroutineKt.updatePayment(checkoutPresenter, this.internalId, this.wasSelected, continuation));
        return Unit.INSTANCE;
    }
}
