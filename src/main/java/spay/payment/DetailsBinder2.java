/*
 * Flow collector that copies each emitted ScreenData into a SpasiboViewBinding. The title and
 * caption go to their text views, and the footer becomes the action button's label.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class DetailsBinder2 implements FlowCollector<ScreenData> {
    public final SpasiboViewBinding binding;

    public DetailsBinder2(SpasiboViewBinding spasiboViewBinding) {
        this.binding = spasiboViewBinding;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(ScreenData screenData, Continuation continuation) {
        ScreenData data = screenData;
        SpasiboViewBinding spasiboViewBinding = this.binding;
        // All three views are written on every emission, so the button label always tracks the
        // latest footer value.
        spasiboViewBinding.titleView.setText(data.title);
        spasiboViewBinding.captionView.setText(data.caption);
        spasiboViewBinding.actionButton.setText(data.footer);
        return Unit.INSTANCE;
    }
}
