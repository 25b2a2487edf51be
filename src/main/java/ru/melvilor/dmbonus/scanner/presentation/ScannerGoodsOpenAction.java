/*
 * Kotlin no-argument callback that opens goods for a scanned barcode through the view model's
 * deeplink handler, tagging the view as coming from the barcode scanner.
 */
package ru.melvilor.dmbonus.scanner.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.deeplink.api.DeeplinkSource;
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks;

public final class ScannerGoodsOpenAction implements Function0 {
    public final ScannerViewModel owner;
    public final String barcode;

    public ScannerGoodsOpenAction(ScannerViewModel owner, String barcode) {
        this.owner = owner;
        this.barcode = barcode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        GoodsDeeplinks goodsDeeplinks = this.owner.getDeepLink();
        String barcode = this.barcode;
        // The constructor argument 0 is passed as it stands; the type alone marks the scanner as
        // the origin.
        Analytics.GoodsViewFrom.BARCODE_SCANNER viewFrom = new Analytics.GoodsViewFrom.BARCODE_SCANNER(0);
        // Java passes the source that Kotlin callers get by default.
        goodsDeeplinks.handleWithAnalytics(barcode, viewFrom, DeeplinkSource.Unknown);
        // Function0 must return a value, so Unit stands for "no result" to Kotlin callers.
        return Unit.INSTANCE;
    }
}
