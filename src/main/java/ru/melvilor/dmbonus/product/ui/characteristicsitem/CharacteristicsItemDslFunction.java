/*
 * Kotlin one-argument function bound to a ConstraintLayout, dispatching on kind. Kind 0 passes the
 * layout and a LayerDrawableParams.DslBuilder to CharacteristicsNewItemView; any other kind passes
 * it and a View to GoodItemView. The result is returned unchanged.
 */
package ru.melvilor.dmbonus.product.ui.characteristicsitem;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.gooditem.GoodItemView;
import ru.melvilor.dmbonus.uikit.base.builder.LayerDrawableParams;

public final class CharacteristicsItemDslFunction implements Function1 {
    public final int kind;
    public final ConstraintLayout layout;

    public CharacteristicsItemDslFunction(ConstraintLayout layout, int i) {
        this.kind = i;
        this.layout = layout;
    }

    @Override
    public final Object invoke(Object value) {
        // Both the layout cast and the argument cast depend on kind, so callers must pair the
        // right layout class with the right argument type.
        switch (kind) {
            case 0:
                return CharacteristicsNewItemView.d((CharacteristicsNewItemView) layout, (LayerDrawableParams.DslBuilder) value);
            default:
                return GoodItemView.b((GoodItemView) layout, (View) value);
        }
    }
}
