/*
 * Records a scanner analytics event and then opens the barcode screen, in that order, so the event
 * is tracked before navigation starts. Returns Unit.
 */
package ru.melvilor.dmbonus.mainpage.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainPageStopAction implements Function0 {
    public final MainPageViewModel viewModel;

    public MainPageStopAction(MainPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        this.viewModel.scannerAnalytics.track();
        this.viewModel.navBarcode.open();
        return Unit.INSTANCE;
    }
}
