/*
 * Supplies the catalog feature's navigation table as eleven entries. Each entry pairs a global
 * action id with the destination id it leads to, and names the screen class to create there. The
 * entry's type says whether that class is hosted as a full fragment (five entries) or as a dialog
 * (six entries). Only the category page sets an animation, SlideInRight; every other entry uses
 * whatever DmNavDestination defaults to. The ids come from the shared R class, so these pairs must
 * match the ids that CatalogNavigatorImpl passes to NavigationHost.navigate.
 */
package ru.melvilor.dmbonus.catalog.nav

import ru.melvilor.dmbonus.catalog.presentation.categorypage.CategoryPageFragment
import ru.melvilor.dmbonus.catalog.presentation.customization.CustomizationBottomSheetFragment
import ru.melvilor.dmbonus.legacy.presentation.deepdiscount.DeepDiscountEndedBottomSheet
import ru.melvilor.dmbonus.catalog.presentation.deepdiscount.DeepDiscountEndedFragment
import ru.melvilor.dmbonus.catalog.presentation.deliveryfilter.DeliveryFilterDialog
import ru.melvilor.dmbonus.catalog.presentation.goodlist.GoodsListFragment
import ru.melvilor.dmbonus.catalog.presentation.promoend.EndPromoFragment
import ru.melvilor.dmbonus.catalog.presentation.rootcatalog.RootCatalogFragment
import ru.melvilor.dmbonus.catalog.presentation.sizeselection.SizeSelectionDialog
import ru.melvilor.dmbonus.catalog.presentation.sizeselection.SizeSelectionFragment
import ru.melvilor.dmbonus.catalog.presentation.sortselection.SortSelectionFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

/**
 * Exposed through NavDestinationSource, so whatever collects destination sources can register the
 * catalog screens without knowing their classes.
 */
class CatalogNavDestinations : NavDestinationSource {
    /**
     * A new list is built on each call. There are two size-selection entries with separate action
     * and destination ids: SizeSelectionDialog under action_global_open_size_selection, used by
     * openSizeSelection, and SizeSelectionFragment under action_global_open_new_size_selection,
     * used by openProduct. Removing either entry breaks the navigator method that targets it.
     */
    override fun getDestinations(): List<DmNavDestination> =
        listOf(
            DmNavDestination(
                actionId = R.id.action_global_open_root_catalog,
                destinationId = R.id.global_root_catalog,
                type = DmNavDestination.Type.FragmentType(RootCatalogFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_open_sort_selection,
                destinationId = R.id.global_sort_selection,
                type = DmNavDestination.Type.DialogType(SortSelectionFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_open_delivery_filter,
                destinationId = R.id.global_open_delivery_filter,
                type = DmNavDestination.Type.DialogType(DeliveryFilterDialog::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_open_size_selection,
                destinationId = R.id.global_base_size_selection,
                type = DmNavDestination.Type.DialogType(SizeSelectionDialog::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_open_catalog_goods_list,
                destinationId = R.id.global_catalog_goods_list,
                type = DmNavDestination.Type.FragmentType(GoodsListFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_open_category,
                destinationId = R.id.global_category,
                type = DmNavDestination.Type.FragmentType(CategoryPageFragment::class),
                animation = DmNavDestination.Animation.SlideInRight,
            ),
            DmNavDestination(
                actionId = R.id.action_global_deep_discount_ended,
                destinationId = R.id.global_deep_discount_ended,
                type = DmNavDestination.Type.FragmentType(DeepDiscountEndedFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_deep_discount_ended_bottom_sheet,
                destinationId = R.id.global_deep_discount_ended_bottom_sheet,
                type = DmNavDestination.Type.DialogType(DeepDiscountEndedBottomSheet::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_open_new_size_selection,
                destinationId = R.id.new_global_base_size_selection,
                type = DmNavDestination.Type.DialogType(SizeSelectionFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_end_promo_screen,
                destinationId = R.id.global_end_promo_screen,
                type = DmNavDestination.Type.FragmentType(EndPromoFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_cuztomization_bottom_sheet,
                destinationId = R.id.global_cuztomization_bottom_sheet,
                type = DmNavDestination.Type.DialogType(CustomizationBottomSheetFragment::class)
            )
        )

}
