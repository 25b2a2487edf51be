/*
 * Parcelable view state of the location screen: a root-opening flag, the chosen region (default
 * Region.EMPTY) and a region-loading flag.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectlocation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.melvilor.dmbonus.model.commons.Region

sealed class SelectLocation {

    @Parcelize
    data class ViewState(
        val isOpeningAsRoot: Boolean = false,
        val selectedRegion: Region = Region.EMPTY,
        val isLoadingRegion: Boolean = false
    ) : Parcelable

}
