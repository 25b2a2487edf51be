/*
 * Maps optional ads creative data to a text item state through the ads label delegate's
 * buildOldState, always passing false as the second argument.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData
import ru.melvilor.dmbonus.ui.text.TextItem

internal class BuildOldStateRef3(
    private val markAdvertisementDelegate: AdsLabelDelegate
) : (AdsCreativeData?) -> TextItem.State {

    override fun invoke(data: AdsCreativeData?): TextItem.State {
        return markAdvertisementDelegate.buildOldState(data, false)
    }
}
