/*
 * Zero-argument callback with no captured target. Kind 0 returns CollectionsKt.emptyList(), and
 * every other kind returns whatever DmFilterReceivingBlockKt.emptyClick() gives, so classId alone
 * decides which of the two results comes back.
 */
package ru.melvilor.dmbonus.basemaps.store.delegate;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.filters2.ui.compose.filterreceivingcontrolblock.DmFilterReceivingBlockKt;

public final class FilterListProvider implements Function0 {
    public final int classId;

    public FilterListProvider(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.classId;
        switch (kind) {
            case 0:
                return CollectionsKt.emptyList();
            default:
                return DmFilterReceivingBlockKt.emptyClick();
        }
    }
}
