/*
 * Declares a getter and setter pair for a single HelpModel value.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.domain.repository

import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.HelpModel

interface ZooCharityRepository {
    fun getCharityInfo(): HelpModel
    fun setCharityInfo(aniInfo: HelpModel)

}
