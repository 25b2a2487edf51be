/*
 * One-argument callback that dispatches on kind. Kind 0 writes a Boolean into a show-all
 * MutableState; any other value forwards a View to ProductCartItemView.onDeleteCompleteClick.
 */
package ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock;

import android.view.View;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.gooditembasket.ProductCartItemView;
import androidx.compose.runtime.MutableState;

public final class FilterMultipleBlockWrapper implements Function1<Object, Unit> {
    public final int kind;
    public final Object target;

    public FilterMultipleBlockWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(Object o) {
        // target and the argument must match kind, for example kind 0 with a MutableState target
        // and Boolean.TRUE. A mismatched pair fails at the cast.
        switch (kind) {
            case 0: return DmFilterMultipleBlockKt.setShowAllValues((MutableState<Boolean>)target, (Boolean)o);
            default: return ProductCartItemView.onDeleteCompleteClick((ProductCartItemView)target, (View)o);
        }
    }
}
