package ru.melvilor.dmbonus.favoritescategories.api.presentation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.usersapi.proposal.UserPersonalCalculationModel
import ru.melvilor.dmbonus.domain.usersapi.proposal.UserPersonalProposalModel
import ru.melvilor.dmbonus.favoritescategories.api.navigation.FavoriteCategoriesNavigator
import ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.action.VariantCategoriesDelegate
import ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.mapper.ButtonTitles
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.DpRectPresets

/**
 * The favourite categories on the product card: the label beside the price (allowed or selected
 * categories, as the variant delegate renders it for the product's categories) and the user's
 * personal bonus for the product.
 */
class FavoritesCategoriesDelegate2(
    private val variantCategoriesDelegate: VariantCategoriesDelegate,
    private val buttonTitles: ButtonTitles,
    private val userRepository: UserSelfRepository,
    private val navFavoritesCategories: FavoriteCategoriesNavigator,
) : FavoriteCategoriesLabelView {

    private val _labelState = MutableStateFlow<LabelItem.State?>(null)
    val labelState: StateFlow<LabelItem.State?> = _labelState.asStateFlow()

    private val _personalProposalState = MutableStateFlow<UserPersonalProposalModel?>(null)
    val personalProposalState: StateFlow<UserPersonalProposalModel?> = _personalProposalState.asStateFlow()

    private var isSelected = false

    init {
        variantCategoriesDelegate.bindVariantDelegate(this)
    }

    /**
     * Renders the label for the goods' categories and asks for the personal bonus of the goods;
     * without an answer (guest, network) the proposal is cleared.
     */
    suspend fun loadLabel(goods: Goods) {
        val categoryIds = goods.categoriesIds ?: goods.categories.orEmpty().map { it.id }
        variantCategoriesDelegate.selectCategories(categoryIds)
        _personalProposalState.value = runCatching {
            userRepository.saveUserIds(
                listOf(
                    UserPersonalCalculationModel(
                        idProduct = goods.id,
                        idBrand = goods.brandId.orEmpty(),
                        idsCategories = categoryIds,
                        baseBonus = goods.bonus,
                        basePrice = goods.prices?.sale
                    )
                )
            )
        }.getOrNull()
    }

    /** The chosen categories once the user has chosen, else those allowed to choose from. */
    fun openFavoritesCategories() {
        val source = Analytics.BonusSource.PRODUCT_CARD.value
        if (isSelected) navFavoritesCategories.openBonusDetails(source) else navFavoritesCategories.openCategory(source)
    }

    override fun render(state: FavoriteCategoriesView.ViewState) {
        isSelected = state.isSelected
        _labelState.value = when {
            !state.isVisible -> null
            state.isSelected -> LabelItem.State(
                id = "selected_categories_label_view",
                text = buttonTitles.selectedButtonTitle,
                style = LabelItem.Style.OUTLINED,
                margins = DpRectPresets.presetRect093,
                onClick = { openFavoritesCategories() }
            )
            else -> LabelItem.State(
                id = "allowed_categories_label_view",
                text = buttonTitles.allowedButtonTitle,
                style = LabelItem.Style.NICE,
                margins = DpRectPresets.presetRect093,
                onClick = { openFavoritesCategories() }
            )
        }
    }
}
