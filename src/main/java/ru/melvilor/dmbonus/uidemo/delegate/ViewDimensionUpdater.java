package ru.melvilor.dmbonus.uidemo.delegate;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.uikit.ViewDimension;
import ru.melvilor.dmbonus.utils.DimensionUtils;

public final class ViewDimensionUpdater implements Function1 {
    public final ButtonDemoDelegate delegate;

    public ViewDimensionUpdater(ButtonDemoDelegate delegate) {
        this.delegate = delegate;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        boolean booleanValue = ((Boolean) value).booleanValue();
        ButtonDemoDelegate buttonDemoDelegate = this.delegate;
        if (booleanValue) {
            buttonDemoDelegate.width = new ViewDimension.Dp(250);
        } else {
            buttonDemoDelegate.width = new ViewDimension.Dp(DimensionUtils.dpToPx((float) (buttonDemoDelegate.size.getMinHeight_D9Ej5fM() - 15f)));
        }
        return Unit.INSTANCE;
    }
}
