/*
 * Flow collector that copies each emitted transaction state into the transaction fragment's title,
 * subtitle, detail and hint views.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TransactionViewUpdater implements kotlinx.coroutines.flow.FlowCollector {
    public final TransactionFragment fragment;

    public TransactionViewUpdater(TransactionFragment transactionFragment) {
        this.fragment = transactionFragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        TransactionState state = (TransactionState) value;
        androidx.viewbinding.ViewBinding viewBinding = fragment.binding;
        if (viewBinding != null) {
            TransactionBinding binding = (TransactionBinding) viewBinding;
            binding.titleView.setText(state.title);
            binding.subtitleView.setText(state.subtitle);
            // The detail view shows the state's amount.
            binding.detailView.setText(state.amount);
            binding.hintView.setText(state.hint);
            return Unit.INSTANCE;
        }
        // Thrown when the fragment's binding is null. Emissions must arrive only while the view is
        // bound, or every one throws.
        throw BindingErrors.notBound;
    }
}
