/*
 * Builds the pick-up section only when the pet has a non-empty profilePath; otherwise it returns
 * an empty list, and the section, including its spacer, disappears. The click handler reads the
 * URL back from the item's data and opens it through the external navigator.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.details

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.Pet
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pickup.ZooCharityPickUpItem

class CharityPickUpDelegate(
    private val navExternal: ExternalNavigator,
    private val resManager: ResourceProvider
): BaseCharityDetailsDelegate() {

    private val emptyItem by lazy(PickUpEmptyItemFactory())

    override fun buildItems(model: Pet): List<RecyclerItem> = buildList {
        // An empty path produces no items at all, not an item with an empty link.
        if (model.profilePath.isNotEmpty()) {
            add(
                ZooCharityPickUpItem.State(
                    id = "zoo_charity_pick_up_item_id",
                    title = resManager.getString(R.string.zoo_charity_pick_up_title),
                    data = model.profilePath,
                    onClick = {
                        (it.data as? String)?.let { url ->
                            navExternal.openUrl(url)
                        }
                    }
                )
            )
            // The empty item is added only together with the pick-up item.
            add(emptyItem)
        }
    }
}
