/*
 * Switch callback that turns the Boolean state into either updateFilter with the captured toggle
 * or resetFilter with that toggle's key, both on the session.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.filters2.core.domain.FilterStateHolder;
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection;
import ru.melvilor.dmbonus.filters2.domain.productfiltersession.ProductFilterSession;

/**
 * Stores the captured ToggleSelection when the switch turns on, and clears its filter when it
 * turns off.
 */
public final class FilterSubmitAction implements Function1<Boolean, Unit> {
    public final FilterStateHolder $session;
    public final FilterSelection.ToggleSelection $entry;

    /**
     * The session is passed as ProductFilterSession but stored in a FilterStateHolder field.
     */
    public FilterSubmitAction(ProductFilterSession productFilterSession, FilterSelection.ToggleSelection toggleSelection) {
        this.$session = productFilterSession;
        this.$entry = toggleSelection;
    }

    @Override
    public final Unit invoke(Boolean selected) {
        // selected is unboxed here, so a null argument throws NullPointerException instead of
        // choosing either branch.
        if (selected) {
            this.$session.updateFilter(this.$entry);
        } else {
            // The reset uses $entry.getKey(), so it clears the filter that the toggle entry names.
            this.$session.resetFilter(this.$entry.getKey());
        }
        return Unit.INSTANCE;
    }
}
