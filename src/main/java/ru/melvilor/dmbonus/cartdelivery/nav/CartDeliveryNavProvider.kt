/*
 * Registers a single navigation destination for delivery selection, linking the global action and
 * destination ids to SelectDeliveryFragment. The unchecked cast widens
 * KClass<SelectDeliveryFragment> to KClass<Fragment>, which is needed because KClass is invariant
 * in its type parameter.
 */
package ru.melvilor.dmbonus.cartdelivery.nav

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass
import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class CartDeliveryNavProvider : NavDestinationSource {

    @Suppress("UNCHECKED_CAST")
    override fun getDestinations(): List<DmNavDestination> {
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_select_delivery,
                destinationId = R.id.global_select_delivery,
                type = DmNavDestination.Type.FragmentType(
                    clazz = SelectDeliveryFragment::class as KClass<Fragment>
                )
            )
        )
    }
}
