/*
 * Exposes the view model's markAdvertisementState as a function value that maps optional ad
 * creative data to a text item state.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData
import ru.melvilor.dmbonus.ui.text.TextItem

internal class MarkAdvertisementStateFunction(
    private val viewModel: CategoryPageViewModel
) : Function1<AdsCreativeData?, TextItem.State> {

    override fun invoke(data: AdsCreativeData?): TextItem.State = viewModel.markAdvertisementState(data)
}
