package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlin.jvm.functions.Function1
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.model.goods.filter.FilterType
import ru.melvilor.dmbonus.storewifi.presentation.state.WifiUiState

/**
 * Selector 0 tests whether a filter key belongs to the stores filter;
 * any other selector marks the Wi-Fi state so that the turn-on dialog is shown.
 */
internal class FilterStateMapper(val selector: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
                // One class serves two unrelated lambdas; the selector picks the branch, and the
                // argument must have that branch's type or the cast throws.
                when (this.selector) {
            0 -> {
                val type = (arg as FilterKeyIdWithType)
                return type.filterType == FilterType.STORES.value
            }
            else -> {
                val prevState = (arg as WifiUiState)
                // The copy keeps every other Wi-Fi field as it was.
                return prevState.copy(isShowTurnOnWifiDialog = true)
            }
        }
    }
}
