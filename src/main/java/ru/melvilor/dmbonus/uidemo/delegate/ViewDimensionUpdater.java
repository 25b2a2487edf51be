/*
 * Function1 that takes a Boolean and sets the button demo delegate's width. True gives a fixed 250
 * dp; false gives a width derived from the current size's minimum height.
 */
package ru.melvilor.dmbonus.uidemo.delegate;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.uikit.ViewDimension;
import ru.melvilor.dmbonus.utils.DimensionUtils;

public final class ViewDimensionUpdater implements Function1<Boolean, Unit> {
    public final ButtonDemoDelegate delegate;

    public ViewDimensionUpdater(ButtonDemoDelegate delegate) {
        this.delegate = delegate;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Boolean value) {
        boolean hasMinWidth = value.booleanValue();
        ButtonDemoDelegate buttonDemoDelegate = this.delegate;
        if (hasMinWidth) {
            buttonDemoDelegate.setWidth(new ViewDimension.Dp(250));
        } else {
            // Subtracts 15 as a float and the int cast truncates toward zero, so a min height of
            // 48 gives Dp(33). No lower bound is applied, so a min height under 15 yields a
            // negative value.
            buttonDemoDelegate.setWidth(new ViewDimension.Dp((int) (buttonDemoDelegate.getSize().getMinHeight() - 15f)));
        }
        return Unit.INSTANCE;
    }
}
