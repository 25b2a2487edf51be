/*
 * Serves as the shared base for the bonus card content delegates. Each subclass turns the screen's
 * card data into one UI state of type T and writes it to colorModelState, and collectors read it
 * through the read-only colorModelFlow. The personal and family colours are resolved from
 * resources once and offered as two prebuilt direction pairs.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.delegate.content

import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.bonus.domain.model.LoyaltyBonusContentModel
import ru.melvilor.dmbonus.bonus.domain.model.card.CardKind
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel
import ru.melvilor.dmbonus.bonus.presentation.information.SelectedCardReference
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

internal abstract class BonusCardInfoContentDelegate<T : Any>(
    resManager: ResourceProvider
) : BaseDelegate() {

    data class ColorStateModel(
        val fromColor: Int,
        val toColor: Int
    )

    /**
     * Resolved once per delegate instance at construction, through the context held by the
     * resource provider.
     */
    private val familyColor = ContextCompat.getColor(
        resManager.context,
        R.color.bonus_card_info_family_color
    )
    private val personalColor = ContextCompat.getColor(
        resManager.context,
        R.color.bonus_card_info_personal_color
    )
    val personalToFamilyColors = ColorStateModel(personalColor, familyColor)
    val familyToPersonalColors = ColorStateModel(familyColor, personalColor)

    open suspend fun onStart() {}

    /**
     * Holds null until the first bind publishes a state, and subclasses may also set it back to
     * null.
     */
    val colorModelState = MutableStateFlow<T?>(null)
    val colorModelFlow = colorModelState.asStateFlow()

    abstract fun bindContent(
        kind: CardKind?,
        card: LoyaltyCardModel?,
        content: LoyaltyBonusContentModel?,
        colorModel: ColorStateModel,
        onSelected: SelectedCardReference
    )
}
