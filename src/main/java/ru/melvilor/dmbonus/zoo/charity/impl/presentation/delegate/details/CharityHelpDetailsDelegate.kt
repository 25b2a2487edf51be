/*
 * Builds the help section of the pet details screen. It asks CharityHelpViewModel for a help item
 * state keyed by the pet's id, then appends a shared empty item. The view model is this delegate's
 * only child ScreenController, and the floating button goes through the same view model.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.details

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.Pet
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.CharityHelpViewModel
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.ShowHelpFunction

class CharityHelpDetailsDelegate(
    private val zooCharityHelpFacadeDelegate: CharityHelpViewModel
): BaseCharityDetailsDelegate() {

    private val emptyItem by lazy(HelpEmptyItemFactory())

    /**
     * The provideId is a fixed string, so each details screen holds exactly one help item with
     * this id.
     */
    override fun buildItems(model: Pet): List<RecyclerItem> = buildList {
        add(
            zooCharityHelpFacadeDelegate.buildHelpState(
                model.id,
                provideId = "zoo_charity_details_help_item_id"
            )
        )
        add(emptyItem)
    }

    /** The floating help button: starts the payment of the help form, as its own button does. */
    fun onHelpClick() = ShowHelpFunction(zooCharityHelpFacadeDelegate)()

    /**
     * The help view model is the only child, which makes this delegate the one that exposes it as
     * a ScreenController.
     */
    override fun getChildren(): List<ScreenController> = listOf(zooCharityHelpFacadeDelegate)
}
