/*
 * Resets the view model's filter in place and then follows the same close-and-save path as the
 * apply action, but without checking shownStores. The reset sets the four flags to null and
 * replaces every attribute entry with an unselected version. The same filter object, now cleared,
 * is what the saver receives.
 */
package ru.melvilor.dmbonus.product.presentation.posattrsfilter;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.basket.api.model.PosAttr;
import ru.melvilor.dmbonus.basket.api.model.PosAttrsFilter;
import ru.melvilor.dmbonus.utils.NullSafeInvokeKt;

public final class ClearPosAttrsFilterAction implements Function0<Unit> {
    public final PosAttrsFilterViewModel presenter;

    public ClearPosAttrsFilterAction(PosAttrsFilterViewModel posAttrsFilterViewModel) {
        this.presenter = posAttrsFilterViewModel;
    }

    @Override
    public final Unit invoke() {
        PosAttrsFilterViewModel posAttrsFilterViewModel = this.presenter;
        PosAttrsFilter posAttrsFilter = posAttrsFilterViewModel.filter;
        // Only the reset depends on the filter being non-null. Popping and saving below run either
        // way, and withNonNull2 then gets a null filter.
        if (posAttrsFilter != null) {
            posAttrsFilter.fittingFlag = null;
            posAttrsFilter.partialCheckoutFlag = null;
            posAttrsFilter.returnFlag = null;
            posAttrsFilter.cardPayFlag = null;
            LinkedHashMap attrs = posAttrsFilter.get_attrs();
            // Only values are replaced and the key set never changes. For example, a map with two
            // attributes still has those two keys afterwards, each mapped to withSelected(value,
            // false).
            for (Map.Entry entry : (Set<Map.Entry>) attrs.entrySet()) {
                attrs.put(entry.getKey(), PosAttr.withSelected((PosAttr) entry.getValue(), false));
            }
        }
        posAttrsFilterViewModel.nav.pop();
        String exchangerKey = posAttrsFilterViewModel.exchangerKey;
        NullSafeInvokeKt.withNonNull2(new PosAttrsFilterSaver(posAttrsFilterViewModel), exchangerKey, posAttrsFilter);
        return Unit.INSTANCE;
    }
}
