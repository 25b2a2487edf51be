/*
 * Zero-argument callback shared by two view models and chosen by actionId. Id 0 pops the
 * ReasonOrderCancellationViewModel navigator. Every other id treats target as a ScannerViewModel
 * and resets that scanner screen.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel;
import ru.melvilor.dmbonus.scanner.presentation.GoodsSelectedFunction;
import ru.melvilor.dmbonus.scanner.presentation.ScannerViewModel;
import ru.melvilor.dmbonus.zoo.R;

public final class CancellationDispatchAction implements Function0 {
    public final int actionId;
    public final DelegatingViewModel target;

    public CancellationDispatchAction(DelegatingViewModel delegatingViewModel, int actionId) {
        this.actionId = actionId;
        this.target = delegatingViewModel;
    }

    @Override
    public final Object invoke() {
        // Only id 0 is matched explicitly; every other value, negatives included, takes the
        // scanner branch.
        switch (this.actionId) {
            case 0:
                ((ReasonOrderCancellationViewModel) this.target).nav.pop();
                return Unit.INSTANCE;
            // The cast throws ClassCastException if a nonzero id is paired with a target that is
            // not a ScannerViewModel.
            default:
                ScannerViewModel scannerViewModel = (ScannerViewModel) this.target;
                // Reset order: title back to the default scanner string, carousel rebuilt from an
                // empty goods list with a GoodsSelectedFunction bound to gotoGoodsCard, history
                // reset, then auto-scan re-enabled.
                scannerViewModel.title.setValue(scannerViewModel.resManager.getString(R.string.barcode_scanner_default_title));
                scannerViewModel.pendingResult.l(null, scannerViewModel.productsCarouselMapper.map(CollectionsKt.emptyList(), new GoodsSelectedFunction(1, scannerViewModel, ScannerViewModel.class, "gotoGoodsCard", "gotoGoodsCard(Lru/melvilor/dmbonus/domain/legacy/model/goods/Goods;)V", 0)));
                scannerViewModel.historyDelegate.reset();
                scannerViewModel.autoScanEnabled = true;
                return Unit.INSTANCE;
        }
    }
}
