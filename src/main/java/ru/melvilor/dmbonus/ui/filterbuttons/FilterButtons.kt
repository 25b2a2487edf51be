/*
 * Describes the state bound to a filter button bar: a request state, optional titles and goods
 * count, and text style resources with defaults. It also holds an optional DpRect and two required
 * callbacks, one for clearing and one for showing.
 */
package ru.melvilor.dmbonus.ui.filterbuttons

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

class FilterButtons {
    /**
     * The style defaults are resource ids from the zoo module's R, not from the ui module.
     */
    data class State(
        val requestState: RequestState,
        val clearTitle: String? = null,
        val emptyGoodsTitle: String? = null,
        val goodsCount: Int? = null,
        val useSmallProgressBar: Boolean = false,

        val title: String,
        val clearButtonStyle: Int = R.style.Bold_100B_Primary,
        val showButtonStyle: Int = R.style.Bold_100B_BaseLight4,
        val emptyGoodsStyle: Int = R.style.Bold_100B_BaseLight1,

        val dpRect: DpRect? = null,
        val clearAction: () -> Unit,
        val showAction: () -> Unit
    )

    interface View {
        fun bindState(state: State)
    }
}
