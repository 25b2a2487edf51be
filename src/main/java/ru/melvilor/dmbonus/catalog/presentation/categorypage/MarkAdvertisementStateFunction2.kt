/*
 * Performs the same mapping as the other advertisement-mark function, delegating to
 * markAdvertisementState, but keeps its view model as a public property.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData
import ru.melvilor.dmbonus.ui.text.TextItem

internal class MarkAdvertisementStateFunction2(
    val viewModel: CategoryPageViewModel
) : Function1<AdsCreativeData?, TextItem.State> {

    override fun invoke(data: AdsCreativeData?): TextItem.State = viewModel.markAdvertisementState(data)

}
