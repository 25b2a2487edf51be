/*
 * Builds a fresh empty-state placeholder for the info section of the details screen on each call,
 * returned as an EmptyItem.State.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.details;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.empty.EmptyItem;

public final class InfoEmptyItemFactory implements Function0<EmptyItem.State> {
    @Override // kotlin.jvm.functions.Function0
    public final EmptyItem.State invoke() {
        // The id string keys the item, 4 dp is converted to pixels before being passed, and the
        // last three constructor arguments stay null.
        return new EmptyItem.State("zoo_charity_details_info_empty_id", ru.melvilor.dmbonus.utils.DimensionUtils.dpToPx(4), ru.melvilor.dmbonus.utils.DpRectPresets.INSTANCE.getPresetRect001(), null, null, null);
    }
}
