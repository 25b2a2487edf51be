/*
 * Zero-argument callback that ignores all state and returns CollectionsKt.emptyList() on every
 * call.
 */
package ru.melvilor.dmbonus.basemaps.store.delegate;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class DefaultEmptyListProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return CollectionsKt.emptyList();
    }
}
