/*
 * Kotlin Function0 that, on each call, returns the result of
 * BaseSearchDialogFragment.createAdapter().
 */
package ru.melvilor.dmbonus.basepresentation.dialog_search;

import kotlin.jvm.functions.Function0;

public final class SearchDialogSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return BaseSearchDialogFragment.createAdapter();
    }
}
