/*
 * Holds the immutable UI state of a recommendation shelf. It combines loading and failure flags,
 * an optional reload callback and error, a placement string, and three optional sections: header,
 * content and button. Each section carries display values as strings and numbers, along with the
 * callbacks or delegates that user actions go through.
 */
package ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.WidgetElements
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.BuyClickDelegate
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.CardClickDelegate
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.CardViewDelegate
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.CountClickDelegate
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.FavoriteClickDelegate
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.MinusClickDelegate
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.PlusClickDelegate
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.ShelfProductReference
import ru.melvilor.dmbonus.uikit.FontStyle

/**
 * Every property has a default, so a bare RecommendShelfState() is not loading, not failed and has
 * no sections. The loading and failure flags are independent booleans, and the class does not keep
 * them exclusive.
 */
data class RecommendShelfState(

    val isShelfLoading: Boolean = false,
    val isShelfFailure: Boolean = false,
    val onShelfFailureReload: (() -> Unit)? = null,
    val shelfThrowable: Throwable? = null,

    val shelfPlacement: String? = null,

    val shelfHeader: HeaderState? = null,
    val shelfContent: ContentState? = null,
    val shelfButton: ButtonState? = null,

    ) {

    /**
     * Because onClick is typed Nothing?, its only possible value is null, so a header never
     * carries a click action.
     */
    data class HeaderState(
        val text: String,
        val textColor: String?,
        val textSize: Float?,
        val textStyle: FontStyle?,
        val onClick: Nothing?,
    )

    /**
     * As a data class, its equality compares every field, including the delegates, so equal
     * product lists with different delegate instances are unequal. onNotifyClick is typed
     * ShelfProductReference rather than a click delegate type.
     */
    data class ContentState(
        val shelfProducts: List<Goods>,
        val backgroundColor: String?,
        val backgroundImage: String?,
        val isTrackable: Boolean,
        val customization: List<WidgetElements>?,
        val verticalPadding: Int,
        val horizontalPadding: Int,
        val pagination: RecommendationModel.Pagination?,
        val onCountClick: CountClickDelegate,
        val onBuyClick: BuyClickDelegate,
        val onPlusClick: PlusClickDelegate,
        val onMinusClick: MinusClickDelegate,
        val onFavoriteClick: FavoriteClickDelegate,
        val onNotifyClick: ShelfProductReference,
        val onCardClick: CardClickDelegate,
        val onCardView: CardViewDelegate,
    )

    /**
     * The click handler runs when the shelf button is tapped.
     */
    data class ButtonState(
        val text: String,
        val textColor: String?,
        val backgroundColor: String?,
        val onClick: () -> Unit,
    )
}
