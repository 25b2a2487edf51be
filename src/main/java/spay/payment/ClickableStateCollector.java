/*
 * Turns each emitted CardCount into the clickable and focusable state of the banner's clickable
 * view.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ClickableStateCollector implements FlowCollector {
    public final BannerAction binding;

    public ClickableStateCollector(BannerAction binding) {
        this.binding = binding;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int ordinal = ((CardCount) obj).ordinal();
        BannerAction binding = this.binding;
        // Ordinal 0 disables both clicking and focus, and ordinal 1 enables both; any other
        // ordinal leaves the view unchanged.
        if (ordinal != 0) {
            if (ordinal == 1) {
                binding.clickableView.setClickable(true);
                binding.clickableView.setFocusable(true);
            }
        } else {
            binding.clickableView.setClickable(false);
            binding.clickableView.setFocusable(false);
        }
        return Unit.INSTANCE;
    }
}
