/*
 * Kotlin no-argument function whose invoke delegates to CategoryItemView.defaultTitleStyle() and
 * returns its result unchanged.
 */
package ru.melvilor.dmbonus.uikit.categoryitem;

import kotlin.jvm.functions.Function0;

public final class CategoryItemTitleStyleProvider implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return CategoryItemView.defaultTitleStyle();
    }
}
