/*
 * Callback for closing a banner that only shows a fixed Russian toast through the delegate's
 * navigation dialog; this code itself closes or changes nothing.
 */
package ru.melvilor.dmbonus.uidemo.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CloseBannerAction implements Function0<Unit> {
    public final ToolbarTooltipDelegate delegate;

    public CloseBannerAction(ToolbarTooltipDelegate delegate) {
        this.delegate = delegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.delegate.getNavDialog().showToast("Закрыть баннер");
        return Unit.INSTANCE;
    }
}
