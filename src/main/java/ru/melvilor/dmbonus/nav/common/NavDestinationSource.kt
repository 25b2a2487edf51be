/*
 * Supplies a list of DmNavDestination entries through its one method, getDestinations.
 */
package ru.melvilor.dmbonus.nav.common

interface NavDestinationSource {

    fun getDestinations(): List<DmNavDestination>

}
