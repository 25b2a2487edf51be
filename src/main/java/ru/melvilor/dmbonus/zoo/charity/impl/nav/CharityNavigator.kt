/*
 * Turns CharityEventListener callbacks into NavigationHost.navigate calls, one global action per
 * callback. Arguments travel in a Bundle under fixed string keys, and the destination receives
 * each value under that key.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.charity.api.CharityEventListener

class CharityNavigator(

    private val navigatorDelegate: NavigationHost

) : CharityEventListener {

    /**
     * Opens the details screen. The pet id is passed as an Int under "DETAILS_ID".
     */
    override fun onPetSelected(petId: Int) {
        navigatorDelegate.navigate(
            R.id.action_global_zoo_charity_details,
            bundleOf(
                "DETAILS_ID" to petId
            )
        )
    }

    /**
     * Despite its name, this opens the filter values dialog. The given type string is passed under
     * "FILTER_TYPE".
     */
    override fun onUrlOpened(type: String) {
        navigatorDelegate.navigate(
            R.id.action_global_zoo_charity_filter_values_dialog,
            bundleOf(
                "FILTER_TYPE" to type
            )
        )
    }

    /**
     * Shows the success sheet and passes no arguments.
     */
    override fun onClose() {
        navigatorDelegate.navigate(
            R.id.action_global_zoo_charity_success_page,
        )
    }
}
