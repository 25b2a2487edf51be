/*
 * Builds the empty-state model shown when a goods list has no items: a fixed background, bold
 * title text, an image and a full-width primary button leading to the catalog. Strings are
 * resolved through the ResourceProvider while the model is built, so it carries finished text
 * rather than resource ids.
 */
package ru.melvilor.dmbonus.goodslist.list.mapper

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Holds no state besides the resource provider, so one instance can serve several lists.
 */
class EmptyStateMapper(private val resManager: ResourceProvider) {

    /**
     * Only the title, icon, optional top icon and top margin (px) vary per caller; the styling and
     * the catalog button are fixed.
     */
    fun createEmptyState(
        @DrawableRes topIconRes: Int? = null,
        @DrawableRes iconRes: Int,
        @StringRes titleRes: Int,
        onCatalogClick: () -> Unit,
        topMargin: Int? = null,
    ): RequestState.Empty {
        // A null topMargin yields a zero-pixel top layout; passing 24 gives Px(24).
        val title = resManager.getString(titleRes)
        // The button label is the same for every caller; only its click action comes from the
        // caller, invoked at click time through the wrapping lambda.
        val ctaTitle = resManager.getString(R.string.basket_goto_catalog)
        // RequestState.Empty has no top icon: topIconRes stays unshown.
        return RequestState.Empty(
            background = R.color.base_light4,
            topLayoutHeight = ViewDimension.Px(topMargin ?: 0),
            emptyText = title,
            emptyTextAppearance = R.style.Bold_135B_BaseDark,
            image = iconRes,
            customButton = ButtonItem.State(
                id = "goods_empty_content_button_view",
                text = ctaTitle,
                size = ButtonItem.Size.Medium(),
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                onClick = {
                    onCatalogClick()
                },
                width = ViewDimension.MatchParent
            )
        )
    }
}
