/*
 * Holds no fields and returns the read-only CollectionsKt.emptyList() each time it is invoked.
 */
package ru.melvilor.dmbonus.basemaps.store.delegate;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class EmptyListProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return CollectionsKt.emptyList();
    }
}
