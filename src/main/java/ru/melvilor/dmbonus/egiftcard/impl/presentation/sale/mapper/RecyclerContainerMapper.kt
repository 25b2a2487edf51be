/*
 * Wraps a list of items into a single recycler container state with a one-column linear layout and
 * a default background and padding. The mappers in this package hold it as helperMapper and call
 * createContainer.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

/**
 * Every call that omits provideId gets the same default id, so two such containers on one screen
 * would share it.
 */
class RecyclerContainerMapper {

    /**
     * Wraps items in one vertical container. Callers pass their own provideId so that several
     * containers stay distinct.
     */
    fun createContainer(
        provideId: String = "recycler_container_id",
        value: List<RecyclerItem>,
        backgroundColor: ColorValue = ColorValue.Res(R.color.base_light4),
        padding: DpRect = DpRectPresets.presetRect046
    ) = listOf(
        RecyclerContainerItem.State(
            id = provideId,
            layoutType = RecyclerContainerItem.LayoutType.Linear(1),
            recyclerState = value,
            backgroundColor = backgroundColor,
            dmPadding = padding
        )
    )

}
