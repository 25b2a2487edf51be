/*
 * Renders a pet profile card from a PetProfileCardItem.State and passes card clicks back to the
 * state's own handler. bindState first stores the state and then fills in the modifier, texts,
 * images and two lists. The click action reads that stored state. Two RecyclerAdapters feed a
 * horizontal widget list and a vertical category list, both set up once in init. Each list is
 * hidden when its data is empty.
 */
package ru.melvilor.dmbonus.petprofile.api.presentation.ui.petprofilecard

import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.scrollToValidPosition
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination.PetProtectionAndVaccinationItem
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.resolve
import ru.melvilor.dmbonus.uikit.base.modifier.params.DefaultViewModifierParams
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.utils.px
import ru.melvilor.dmbonus.zoo.petprofile.api.databinding.PetProfileCardBinding

class PetProfileCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PetProfileCardItem.View {

    /**
     * The two-argument inflate attaches the card's views under this ConstraintLayout as soon as
     * the view is constructed.
     */
    private val binding: PetProfileCardBinding = PetProfileCardBinding.inflate(getLayoutInflater(), this)
    /**
     * Stays null until the first bindState call, so clicks before that return early and do
     * nothing.
     */
    private var state: PetProfileCardItem.State? = null

    private val defaultLayoutParams by lazy {
        DefaultViewModifierParams()
    }

    private val vaccinationWidgetsAdapter by lazy {
        RecyclerAdapter()
    }

    private val vaccinationCategoriesAdapter by lazy {
        RecyclerAdapter()
    }

    private val adaptiveItemDecoration by lazy {
        // This single decoration instance is added to both lists, so they share the same 4dp
        // spacing.
        AdaptiveSpacingItemDecoration(FOUR_DP_IN_PX)
    }

    init {
        // Fills the parent's width and wraps its height, and is set even when the view is created
        // from code without XML params.
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        setClickAction {
            val currentState = state ?: return@setClickAction
            // The handler is given the state it belongs to, so a shared callback can tell which
            // card was clicked.
            currentState.onClickPetCard(currentState)
        }

        binding.petProfileCardVaccinationAndProtection.apply {
            adapter = vaccinationWidgetsAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(adaptiveItemDecoration)
        }
        binding.petProfileCardProtectionProductsCategories.apply {
            adapter = vaccinationCategoriesAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(adaptiveItemDecoration)
        }
    }

    override fun bindState(state: PetProfileCardItem.State) {
        this.state = state

        state.petCardModifier.resolve(this, defaultLayoutParams)
        bindText(state)
        bindPetImage(state)
        bindProtectionAndVaccinationWidgetsList(state.protectionAndVaccinationWidgetsList)
        bindVaccinationCategoriesList(state.categoriesList)
    }

    private fun bindPetImage(state: PetProfileCardItem.State) {
        binding.petProfileCardIconBackground.apply {
            // The background is shown only when a resource is given. A null resource hides the
            // view but leaves its previous background in place.
            isVisible = state.petBackgroundRes?.let {
                setBackgroundResource(it.value)
                true
            } ?: false
        }
        binding.petProfileCardPhotoIcon.apply {
            load(state.petImageState)
        }
    }

    private fun bindVaccinationCategoriesList(categories: List<CategoryItem.State>) {
        // An empty list hides the view and skips binding, so the adapter keeps its old items while
        // hidden.
        if (categories.isEmpty()) {
            binding.petProfileCardProtectionProductsCategories.isVisible = false
            return
        }
        binding.petProfileCardProtectionProductsCategories.isVisible = true
        vaccinationCategoriesAdapter.bindState(categories)
    }

    private fun bindText(state: PetProfileCardItem.State) {
        binding.petProfileCardBonusesInfo.apply {
            // Bonus info follows the same rule: null text hides the view without reloading it.
            isVisible = state.bonusesInfoTextState?.let {
                load(it)
                true
            } ?: false
        }
        binding.petProfileCardPetName.apply {
            load(state.petCardTitleTextState)
        }
    }

    private fun bindProtectionAndVaccinationWidgetsList(widgetsList: List<PetProtectionAndVaccinationItem.State>) {
        if (widgetsList.isEmpty()) {
            binding.petProfileCardVaccinationAndProtection.isVisible = false
            return
        }
        // Items are bound before the list is shown. It is then scrolled to position 0, so new data
        // starts from the first widget rather than from the previous scroll offset.
        vaccinationWidgetsAdapter.bindState(widgetsList)
        binding.petProfileCardVaccinationAndProtection.isVisible = true
        binding.petProfileCardVaccinationAndProtection.scrollToValidPosition(0)
    }

    private companion object {
        /**
         * A Compose Dp value converted once by px and reused as the spacing for both lists.
         */
        val FOUR_DP_IN_PX = 4.dp.px
    }
}
