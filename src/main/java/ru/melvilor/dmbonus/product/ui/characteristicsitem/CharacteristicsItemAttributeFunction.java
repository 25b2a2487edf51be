/*
 * Kotlin one-argument function that casts its argument to Attribute and returns whatever
 * CharacteristicsNewItemView.c gives for it.
 */
package ru.melvilor.dmbonus.product.ui.characteristicsitem;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.domain.legacy.model.commons.Attribute;

public final class CharacteristicsItemAttributeFunction implements Function1 {
    public CharacteristicsItemAttributeFunction() {
    }

    @Override
    public final Object invoke(Object value) {
        // Any argument that is not an Attribute fails the cast here.
        return CharacteristicsNewItemView.c((Attribute) value);
    }
}
