package ru.melvilor.dmbonus.scanner.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks;

/**
 * Deferred action that hands the scanned barcode to the owner's goods deep-link handler, tagged as
 * a barcode-scanner visit.
 */
public final class ScannerGoodsOpenAction implements Function0 {
    public final ScannerViewModel owner;
    public final String barcode;

    public ScannerGoodsOpenAction(ScannerViewModel scannerViewModel, String str) {
        this.owner = scannerViewModel;
        this.barcode = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The handler is read when the action runs, not when it is built.
        GoodsDeeplinks goodsDeeplinks = this.owner.deepLink;
        String str = this.barcode;
        Analytics.GoodsViewFrom.BARCODE_SCANNER barcode_scanner = new Analytics.GoodsViewFrom.BARCODE_SCANNER(0);
        // Kotlin interface default methods are reached from Java through DefaultImpls, passing the
        // receiver first.
        GoodsDeeplinks.DefaultImpls.handleWithAnalytics(goodsDeeplinks, str, barcode_scanner);
        return Unit.INSTANCE;
    }
}
