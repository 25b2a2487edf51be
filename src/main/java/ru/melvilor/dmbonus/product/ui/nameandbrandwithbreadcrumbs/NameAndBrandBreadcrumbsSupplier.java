/*
 * Kotlin zero-argument function returning NameAndBrandWithBreadcrumbsItemView.b() freshly on every
 * invocation.
 */
package ru.melvilor.dmbonus.product.ui.nameandbrandwithbreadcrumbs;

import kotlin.jvm.functions.Function0;

public final class NameAndBrandBreadcrumbsSupplier implements Function0 {
    public NameAndBrandBreadcrumbsSupplier() {
    }

    @Override
    public final Object invoke() {
        // Nothing is cached between invocations.
        return NameAndBrandWithBreadcrumbsItemView.b();
    }
}
