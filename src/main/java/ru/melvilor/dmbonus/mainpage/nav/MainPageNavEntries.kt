/*
 * Registers the main-page screens with navigation by returning descriptors, each tying an action
 * id to a destination id and the fragment or dialog class shown there. The story destination is
 * listed three times under different actions: one with the default animation, one sliding in from
 * the right and one from the left. That lets the router choose the transition just by picking the
 * action. The upgrade-delivery entry uses the dialog type, so it is shown as a dialog rather than
 * as a fragment screen.
 */
package ru.melvilor.dmbonus.mainpage.nav

import ru.melvilor.dmbonus.mainpage.main.marketing.MarketingPromoFragment
import ru.melvilor.dmbonus.mainpage.main.promotionspage.PromotionsPageFragment
import ru.melvilor.dmbonus.mainpage.main.stories.MainPageStoriesFragment
import ru.melvilor.dmbonus.mainpage.main.upgrade_delivery.UpgradeDeliveryDialog
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class MainPageNavEntries : NavDestinationSource {
    override fun getDestinations(): List<DmNavDestination> {
        // A new list is built on each call, with the entries in the order written here.
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_main_page_story,
                destinationId = R.id.global_main_page_story,
                type = DmNavDestination.Type.FragmentType(MainPageStoriesFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.global_main_page_story_from_another_story,
                destinationId = R.id.global_main_page_story,
                type = DmNavDestination.Type.FragmentType(MainPageStoriesFragment::class),
                animation = DmNavDestination.Animation.SlideInRight
            ),
            DmNavDestination(
                actionId = R.id.global_main_page_story_from_another_story_pop,
                destinationId = R.id.global_main_page_story,
                type = DmNavDestination.Type.FragmentType(MainPageStoriesFragment::class),
                animation = DmNavDestination.Animation.SlideInLeft
            ),
            DmNavDestination(
                actionId = R.id.action_global_open_marketing_promo,
                destinationId = R.id.global_marketing_promo,
                type = DmNavDestination.Type.FragmentType(MarketingPromoFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_promotions_page,
                destinationId = R.id.global_promotions_page,
                type = DmNavDestination.Type.FragmentType(PromotionsPageFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_upgrade_delivery_dialog,
                destinationId = R.id.global_upgrade_delivery_dialog,
                type = DmNavDestination.Type.DialogType(UpgradeDeliveryDialog::class)
            ),
        )
    }
}
