/*
 * Exposes SectionCatalogItemView.getDefaultSizeDp as a no-argument Kotlin function, calling it
 * afresh on each invoke.
 */
package ru.melvilor.dmbonus.catalog.ui.section;

import kotlin.jvm.functions.Function0;

public final class SectionCatalogItemAction implements Function0 {
    @Override
    public final Object invoke() {
        return SectionCatalogItemView.getDefaultSizeDp();
    }
}
