/*
 * Turns optional advertisement data into the dialog header state. The four resource strings are
 * read once at construction, and each call assembles a caption from organizationName,
 * organizationInn and adsToken.
 */
package ru.melvilor.dmbonus.advertisement.presentation.information.mapper

import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData
import ru.melvilor.dmbonus.ext.capitalizeFirst
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class HeaderItemMapper(
    resManager: ResourceProvider
) {

    private val plaque = resManager.getString(R.string.advertisement_plaque)
    private val advertiserFormat = resManager.getString(R.string.advert_advertiser_format)
    private val innFormat = resManager.getString(R.string.advert_inn_format)
    private val idFormat = resManager.getString(R.string.advert_id_format)

    fun mapHeaderInfo(
        info: AdsCreativeData?,
        onClickClose: () -> Unit
    ): HeaderForDialogItem.State {
        val companyName = info?.organizationName.orEmpty()
        val inn = info?.organizationInn
            ?.takeIf { it.isNotBlank() }
            ?.let { innFormat.format(it) }.orEmpty()
        val creativeTokenId = info?.adsToken
            ?.takeIf { it.isNotBlank() }
            ?.let { idFormat.format(it) }.orEmpty()
        // Empty parts are dropped before joining with the default ", " separator: name "Shop", a
        // blank organizationInn and token "t1" give "Shop, " followed by idFormat applied to "t1".
        // A name made only of spaces is kept, since only the inn and token are checked for blank.
        val advertiser = listOf(companyName, inn, creativeTokenId).filter { it.isNotEmpty() }.joinToString()
        return HeaderForDialogItem.State(
            id = "advertisement_header_view",
            title = plaque.capitalizeFirst(),
            caption = String.format(advertiserFormat, advertiser),
            onClickClose = onClickClose,
        )
    }
}
