/*
 * Applies each emitted app bar state to the layout's app bar and copies its title text into the
 * separate title view.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.promocodes.databinding.PromoCodesListBinding
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item

class PromocodesTitleCollector(
    private val binding: PromoCodesListBinding
) : FlowCollector<AppbarV2Item.State> {

    override suspend fun emit(value: AppbarV2Item.State) {
        binding.appbar.bindState(value)
        binding.title.text = value.title?.value
    }
}
