/*
 * Opens the advertisement information destination for a creative by putting the AdsCreativeData
 * into the arguments and navigating with the global action on the NavigationHost.
 */
package ru.melvilor.dmbonus.advertisement.nav

import androidx.core.os.bundleOf

import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

class AdvertisementNavigatorImpl(
    private val navigatorDelegate: NavigationHost
) : AdvertisementNavigation {

    override fun openCreative(data: AdsCreativeData) {
        // bundleOf throws IllegalArgumentException unless AdsCreativeData is a type a Bundle can
        // hold, such as Parcelable or Serializable.
        val args = bundleOf("ADVERTISEMENT_DATA_KEY" to data)
        navigatorDelegate.navigateWithArgs(R.id.action_global_advertisement_information, args)
    }

}
