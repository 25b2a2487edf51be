/*
 * Defines the promo page contract: a view that renders one of three page states (promo data,
 * loading progress or request error) and an enum of five source kinds.
 */
package ru.melvilor.dmbonus.presentation.promopage

import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.promo.PromoUI

interface PromoPage {
    interface View {
        fun bindState(promoPageState: PromoPageState)
    }

    sealed class PromoPageState {
        data class Data(val promoState: PromoUI.State): PromoPageState()
        data class Loading(val progress: RequestState.Progress): PromoPageState()
        data class Error(val error: RequestState.Error): PromoPageState()
    }

    enum class ViewFrom {
        MAIN, PUSH, DEEPLINK, SERVICES, OTHER
    }
}
