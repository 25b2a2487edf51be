/*
 * Flow collector that hands each cards state, together with its MVI handler and merchant options,
 * to the view model's cards-state handler.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ForwardingCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final PaymentViewModel viewModel;
    public final MviHandler mviHandler;
    public final MerchantOptionsRepository merchantOptions;

    public ForwardingCollector(PaymentViewModel paymentViewModel, MviHandler mviHandler, MerchantOptionsRepository merchantOptionsRepository) {
        this.viewModel = paymentViewModel;
        this.mviHandler = mviHandler;
        this.merchantOptions = merchantOptionsRepository;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Any emission that is not a CardsState fails this cast before the view model is called.
        CardsState state = (CardsState) value;
        Object result = this.viewModel.handleCardsState(state, this.mviHandler, this.merchantOptions, continuation);
        // When the handler returns COROUTINE_SUSPENDED, that marker is passed through so the
        // caller suspends until the view model finishes. Any other completed result collapses to
        // Unit, as emit requires.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
