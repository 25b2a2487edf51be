package ru.melvilor.dmbonus.goodslist.list.mapper

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class EmptyStateMapper(private val resManager: ResourceProvider) {

    /**
     * Only the title, icon and optional top icon vary per caller; the styling and the catalog
     * button are fixed.
     */
    fun createEmptyState(
        @DrawableRes topIconRes: Int? = null,
        @DrawableRes iconRes: Int,
        @StringRes titleRes: Int,
        onCatalogClick: () -> Unit
    ): RequestState.Empty {
        val title = resManager.getString(titleRes)
        // The button label stays the same whatever titleRes is passed.
        val ctaTitle = resManager.getString(R.string.basket_goto_catalog)
        return RequestState.Empty(
            topIconRes = topIconRes,
            topIconBackgroundColorId = R.color.base_light4,
            title = title,
            titleStyleId = R.style.Bold_135B_BaseDark,
            icon = iconRes,
            ctaButton = ButtonItem.State(
                id = "goods_empty_content_button_view",
                title = ctaTitle,
                size = ButtonItem.Size.Medium(),
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                clickListener = {
                    onCatalogClick()
                },
                width = ViewDimension.MatchParent
            )
        )
    }
}
