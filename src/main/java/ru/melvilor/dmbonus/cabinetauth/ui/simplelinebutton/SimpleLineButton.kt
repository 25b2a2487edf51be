/*
 * Holds the state of one single-line button item in the recycler: label, background, text style
 * and colours, request state, enabled flag, padding and click action. The secondary constructor
 * fills the style and colour resources and a fixed id, so every button built through it carries
 * the same id. SimpleLineButtonView.bindState turns this state into the view.
 */
package ru.melvilor.dmbonus.cabinetauth.ui.simplelinebutton

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.DpRect

class SimpleLineButton {

    /**
     * Background, textStyle, textColor and progressColor hold resource ids; a null textColor
     * leaves the view's current text colour unchanged.
     */
    data class State(
        val id: String,
        val text: String,
        val background: Int,
        val textStyle: Int,
        val textColor: Int?,
        val requestState: RequestState,
        val progressColor: Int,
        val isEnabled: Boolean,
        val padding: DpRect,
        val clickAction: () -> Unit,
    ) : RecyclerItem {

        // Fills in the fixed id, text style, colours and enabled flag.
        constructor(
            text: String,
            background: Int,
            requestState: RequestState,
            padding: DpRect,
            clickAction: () -> Unit,
        ) : this(
            id = "simple_line_button",
            text = text,
            background = background,
            textStyle = R.style.Regular_70,
            textColor = R.color.secondary,
            requestState = requestState,
            progressColor = R.color.primary,
            isEnabled = true,
            padding = padding,
            clickAction = clickAction,
        )

        /**
         * Buttons made with the secondary constructor all return "simple_line_button" here.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? {
            return null
        }
    }
}
