/*
 * Flow collector that copies the title, caption and footer of each emitted ScreenData into the
 * matching text views of a DetailsViews holder.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class DetailsBinder implements FlowCollector<ScreenData> {
    public final DetailsViews views;

    public DetailsBinder(DetailsViews detailsViews) {
        this.views = detailsViews;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(ScreenData screenData, Continuation continuation) {
        ScreenData data = screenData;
        DetailsViews detailsViews = this.views;
        // All three views are written on every emission, none is skipped. Text from an earlier
        // emission never survives a later one.
        detailsViews.titleView.setText(data.title);
        detailsViews.captionView.setText(data.caption);
        detailsViews.footerView.setText(data.footer);
        return Unit.INSTANCE;
    }
}
