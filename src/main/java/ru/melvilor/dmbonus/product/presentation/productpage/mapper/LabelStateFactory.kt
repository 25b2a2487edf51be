package ru.melvilor.dmbonus.product.presentation.productpage.mapper

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.label.LabelItemV2

class LabelStateFactory(
    private val buildConfigProvider: BuildConfigProvider
) {

    companion object {
        /**
         * Builds a brand-light label with regular f70 text; the title is not shown. A
         * null function still gives a clickable label that does nothing.
         */
        fun createLabelState(
            id: String,
            title: String,
            text: String,
            function: ((LabelItemV2.State) -> Unit)?
        ): LabelItemV2.State {
            return LabelItemV2.State(
                id = id,
                value = text,
                fill = LabelItemV2.Fill.BrandLight,
                textStyle = TextStyleToken.Regular.f70,
                onClick = NullSafeStateInvoker(function)
            )
        }
    }
}
