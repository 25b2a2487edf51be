/*
 * Click callback: on each invoke it asks the captured delegate for its navigation dialog, shows a
 * fixed Russian toast naming ButtonNarrow, then returns Unit.
 */
package ru.melvilor.dmbonus.uidemo.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ButtonNarrowClickAction implements Function0<Unit> {
    public final ToolbarTooltipDelegate delegate;

    public ButtonNarrowClickAction(ToolbarTooltipDelegate delegate) {
        this.delegate = delegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.delegate.getNavDialog().showToast("Нажать на кнопку ButtonNarrow");
        return Unit.INSTANCE;
    }
}
