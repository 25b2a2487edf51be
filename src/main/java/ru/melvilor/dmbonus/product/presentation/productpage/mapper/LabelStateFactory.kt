package ru.melvilor.dmbonus.product.presentation.productpage.mapper

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.label.LabelItemV2

class LabelStateFactory(
    private val buildConfigProvider: BuildConfigProvider
) {

    companion object {
        /**
         * Builds an enabled brand-light label with regular f70 text, using title as the tag. A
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
                tag = title,
                fill = LabelItemV2.Fill.BrandLight,
                text = text,
                textToken = TextStyleToken.Regular.f70,
                isEnable = true,
                onClick = NullSafeStateInvoker(function)
            )
        }
    }
}
