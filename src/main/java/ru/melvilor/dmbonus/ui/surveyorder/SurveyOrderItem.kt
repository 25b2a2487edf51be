/*
 * Bundles the name, stage, flags, padding and click callbacks that a survey order view draws, plus
 * the View contract that receives them; the state doubles as a visibility-tracked item.
 */
package ru.melvilor.dmbonus.ui.surveyorder

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityItem

class SurveyOrderItem {

    /**
     * Data-class equality also compares the lambda fields, so states built with new callbacks
     * differ.
     */
    data class State(
        val name: String,
        val stage: SurveyOrderView.Stage?,
        val needRateInPlayMarket: Boolean,
        val isThumbDownProgress: Boolean,
        val backgroundColorInt: Int? = null,
        val dmPadding: DpRect,
        val hideClick: (() -> Unit)?,
        val likeClick: (() -> Unit)?,
        val npsClick: (() -> Unit)?,
        val openInPlayMarket: (() -> Unit)?,
        val dislike: (() -> Unit)?,
        override val trackableState: ViewState = ViewState.DefaultState
    ) : VisibilityItem {

        /**
         * States that share a name report the same id.
         */
        override fun provideId(): String = name

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
