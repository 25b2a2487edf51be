/*
 * Flow collector that puts the header of each emitted payment plan response into the header view
 * of a parts-order binding. The header is read from the response's graph object when that object
 * is present.
 */
package spay.payment;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody;
import spay.sdk.domain.model.response.bnpl.GraphBnpl;

public final class BnplHeaderBinder implements FlowCollector<PaymentPlanBnplResponseBody> {
    public final PartsOrderBnplBinding binding;

    public BnplHeaderBinder(PartsOrderBnplBinding partsOrderBnplBinding) {
        this.binding = partsOrderBnplBinding;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(PaymentPlanBnplResponseBody paymentPlanBnplResponseBody, Continuation continuation) {
        PaymentPlanBnplResponseBody body = paymentPlanBnplResponseBody;
        TextView textView = this.binding.headerView;
        GraphBnpl graphBnpl = body.getGraphBnpl();
        // A missing graph and a missing header both end as an empty string. The view is then
        // cleared instead of keeping the previous header.
        String header = graphBnpl != null ? graphBnpl.getHeader() : null;
        if (header == null) {
            header = "";
        }
        textView.setText(header);
        return Unit.INSTANCE;
    }
}
