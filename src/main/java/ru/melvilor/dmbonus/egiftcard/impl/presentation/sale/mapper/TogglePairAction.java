/*
 * Toggles one Pair in a caller-owned set of selected pairs, then runs a reload callback so the
 * caller can react to the new selection. The constructor stores the given LinkedHashSet by
 * reference, so all actions built on the same set edit one shared selection.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block.ReloadPaymentsReference;

public final class TogglePairAction implements Function0 {
    public final Set selected;
    public final Pair pair;
    public final ReloadPaymentsReference onToggle;

    public TogglePairAction(LinkedHashSet linkedHashSet, Pair pair, ReloadPaymentsReference reloadPaymentsReference) {
        this.selected = linkedHashSet;
        this.pair = pair;
        this.onToggle = reloadPaymentsReference;
    }

    @Override
    public final Object invoke() {
        Set set = this.selected;
        Pair pair = this.pair;
        // Membership uses Pair equality, so a different Pair instance with equal components
        // removes the stored one.
        if (set.contains(pair)) {
            set.remove(pair);
        } else {
            set.add(pair);
        }
        // The callback runs after the set has changed, so it always sees the updated selection.
        this.onToggle.invoke();
        return Unit.INSTANCE;
    }
}
