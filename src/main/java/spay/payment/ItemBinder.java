/*
 * Flow collector that copies five fields of each emitted ScreenData (title, subtitle, description,
 * footer, note) into the matching text views of a fraud review hint binding.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ItemBinder implements FlowCollector<ScreenData> {
    public final FraudReviewHintBinding binding;

    public ItemBinder(FraudReviewHintBinding fraudReviewHintBinding) {
        this.binding = fraudReviewHintBinding;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(ScreenData screenData, Continuation continuation) {
        ScreenData data = screenData;
        FraudReviewHintBinding fraudReviewHintBinding = this.binding;
        // All five views are overwritten on every emission. None keeps text from an earlier
        // emission.
        fraudReviewHintBinding.titleView.setText(data.title);
        fraudReviewHintBinding.subtitleView.setText(data.subtitle);
        fraudReviewHintBinding.descriptionView.setText(data.description);
        fraudReviewHintBinding.footerView.setText(data.footer);
        fraudReviewHintBinding.noteView.setText(data.note);
        return Unit.INSTANCE;
    }
}
