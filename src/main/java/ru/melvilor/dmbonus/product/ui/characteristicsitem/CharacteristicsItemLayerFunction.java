/*
 * Kotlin one-argument function over a held ViewGroup, dispatching on kind. Kind 0 hands
 * CharacteristicsNewItemView a LayerDrawableBuilder; any other kind hands GoodItemNewHardView a
 * View. Each call returns the helper's result directly.
 */
package ru.melvilor.dmbonus.product.ui.characteristicsitem;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.gooditem.GoodItemNewHardView;
import ru.melvilor.dmbonus.uikit.base.builder.LayerDrawableBuilder;

public final class CharacteristicsItemLayerFunction implements Function1 {
    public final int kind;
    public final ViewGroup group;

    public CharacteristicsItemLayerFunction(ViewGroup group, int i) {
        this.kind = i;
        this.group = group;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument types differ between branches, so one instance accepts only the type that
        // its fixed kind expects.
        switch (kind) {
            case 0:
                return CharacteristicsNewItemView.g((CharacteristicsNewItemView) group, (LayerDrawableBuilder) value);
            default:
                return GoodItemNewHardView.a((GoodItemNewHardView) group, (View) value);
        }
    }
}
