/*
 * Flow collector that writes the header of each emitted BNPL plan response into the order
 * fragment's header text view. It reads the fragment's view binding on every emission, so an
 * emission that arrives while that binding is null throws instead of updating anything.
 */
package spay.payment;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody;
import spay.sdk.domain.model.response.bnpl.ButtonBnpl;

public final class BnplHeaderCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final BnplOrderFragment binding;

    public BnplHeaderCollector(BnplOrderFragment bnplOrderFragment) {
        this.binding = bnplOrderFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        PaymentPlanBnplResponseBody paymentPlanBnplResponseBody = (PaymentPlanBnplResponseBody) obj;
        BnplOrderFragment bnplOrderFragment = binding;
        ViewBinding fragmentBinding = bnplOrderFragment.binding;
        // A null binding raises the shared not-attached error rather than skipping the update, so
        // the collector has to stop before the fragment's binding is cleared.
        if (fragmentBinding == null) {
            throw BindingErrors.NOT_ATTACHED;
        }
        BnplOrderBinding orderBinding = (BnplOrderBinding) fragmentBinding;

        TextView textView = orderBinding.headerTextView;
        ButtonBnpl buttonBnpl = paymentPlanBnplResponseBody.getButtonBnpl();
        // A missing button and a missing header both end up as an empty string, which clears any
        // earlier header text.
        String header = buttonBnpl != null ? buttonBnpl.getHeader() : null;
        textView.setText(header == null ? "" : header);
        return Unit.INSTANCE;
    }
}
