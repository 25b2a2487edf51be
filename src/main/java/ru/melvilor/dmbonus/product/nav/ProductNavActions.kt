/*
 * Registers the product module's global navigation actions, each pairing an action id with a
 * destination id and a screen class. The entry type decides whether the screen is shown as a full
 * fragment or as a dialog, and two of the dialogs also turn transition animation off. Every action
 * id that ProductNavigatorImpl passes to navigate or navigateWithArgs is declared in this list, so
 * adding a navigator call to a new screen means adding an entry here as well. The destination id
 * global_open_product is also the target that openCart pops the back stack back to.
 */
package ru.melvilor.dmbonus.product.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.product.presentation.addfavoritedeliveryselection.AddFavoriteDeliverySelectionFragment
import ru.melvilor.dmbonus.product.presentation.boxselection.BoxSelectionFragment
import ru.melvilor.dmbonus.product.presentation.courieraddress.CourierAddressFragment
import ru.melvilor.dmbonus.product.presentation.lastavailable.LastAvailableFragment
import ru.melvilor.dmbonus.product.presentation.posattrsfilter.PosAttrsFilterFragment
import ru.melvilor.dmbonus.product.presentation.poslist.PosListFragment
import ru.melvilor.dmbonus.product.presentation.productpage.ProductPageFragment
import ru.melvilor.dmbonus.product.presentation.qualityassurance.QualityAssuranceFragment
import ru.melvilor.dmbonus.product.presentation.rarereturns.RareReturnsBottomSheet
import ru.melvilor.dmbonus.product.presentation.vendor.VendorInfoFragment
import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryFragment
import ru.melvilor.dmbonus.zoo.R

/**
 * Supplies one flat list of destinations and keeps no state, so the navigation host can read it
 * whenever it needs to.
 */
class ProductNavActions : NavDestinationSource {

    /**
     * The expression body builds a new list of eleven entries on each call: four FragmentType
     * entries (product page, POS list, courier address, delivery selection) and seven DialogType
     * entries. Only the quality assurance dialog and the rare returns bottom sheet pass
     * Animation.None; all the others leave the animation argument at its default.
     */
    override fun getDestinations(): List<DmNavDestination> = listOf(

        // global nav actions
        DmNavDestination(
            R.id.action_global_last_available,
            R.id.global_last_available,
            DmNavDestination.Type.DialogType(LastAvailableFragment::class)
        ),
        DmNavDestination(
            R.id.action_global_open_product,
            R.id.global_open_product,
            DmNavDestination.Type.FragmentType(ProductPageFragment::class)
        ),
        DmNavDestination(
            R.id.action_global_quality_assurance_dialog,
            R.id.global_quality_assurance_dialog,
            DmNavDestination.Type.DialogType(QualityAssuranceFragment::class),
            DmNavDestination.Animation.None
        ),
        DmNavDestination(
            R.id.action_global_open_vendor_info,
            R.id.global_open_vendor_info,
            DmNavDestination.Type.DialogType(VendorInfoFragment::class)
        ),
        DmNavDestination(
            R.id.action_global_open_box_selection,
            R.id.global_base_box_selection,
            DmNavDestination.Type.DialogType(BoxSelectionFragment::class)
        ),
        DmNavDestination(
            R.id.action_global_pos_list,
            R.id.global_pos_list,
            DmNavDestination.Type.FragmentType(PosListFragment::class)
        ),
        DmNavDestination(
            R.id.action_global_open_courier_address,
            R.id.global_courier_address,
            DmNavDestination.Type.FragmentType(CourierAddressFragment::class)
        ),
        DmNavDestination(
            R.id.action_global_product_select_delivery,
            R.id.global_product_select_delivery,
            DmNavDestination.Type.FragmentType(SelectDeliveryFragment::class)
        ),
        DmNavDestination(
            R.id.action_global_pos_attrs_filter_dialog,
            R.id.global_pos_attrs_filter_dialog,
            DmNavDestination.Type.DialogType(PosAttrsFilterFragment::class)
        ),
        DmNavDestination(
            R.id.action_global_add_favorite_delivery_dialog,
            R.id.global_add_favorite_delivery_dialog,
            DmNavDestination.Type.DialogType(AddFavoriteDeliverySelectionFragment::class)
        ),
        DmNavDestination(
            R.id.action_global_rare_return_dialog,
            R.id.global_rare_return_dialog,
            DmNavDestination.Type.DialogType(RareReturnsBottomSheet::class),
            DmNavDestination.Animation.None
        )
    )
}
