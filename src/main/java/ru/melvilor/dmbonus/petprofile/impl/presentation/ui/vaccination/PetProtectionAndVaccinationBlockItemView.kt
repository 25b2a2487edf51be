/*
 * Renders a pet protection and vaccination block state into an inflated layout with a title, a
 * notification, a two-row horizontal grid of widgets and a vertical list of categories. Both lists
 * get their layout manager, their own adapter and one shared 4 dp spacing decoration once, at
 * construction. bindState stores the state, applies its modifier, then fills each part in turn. A
 * null notification is hidden, and an empty widget or category list is hidden, so a later state
 * without those parts removes them from view.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.ui.vaccination

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ext.disableChangeAnimations
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination.PetProtectionAndVaccinationItem
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.uikit.base.modifier.params.DefaultViewModifierParams
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.resolve
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.petprofile.impl.databinding.PetVaccinationBlockBinding

class PetProtectionAndVaccinationBlockItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PetProtectionAndVaccinationBlockItem.View {

    private var state: PetProtectionAndVaccinationBlockItem.State? = null
    private val defaultLayoutParams by lazy {
        DefaultViewModifierParams()
    }
    private val vaccinationWidgetsAdapter: RecyclerAdapter by lazy {
        RecyclerAdapter()
    }
    private val vaccinationCategoriesAdapter: RecyclerAdapter by lazy {
        RecyclerAdapter()
    }
    private val adaptiveItemDecoration: AdaptiveSpacingItemDecoration by lazy {
        // One decoration instance is added to both lists, so both get the same spacing.
        AdaptiveSpacingItemDecoration(FOUR_DP_IN_PX)
    }
    /**
     * Inflated with this view as parent, so the block layout is attached as this
     * ConstraintLayout's content while the view is built.
     */
    private val binding = PetVaccinationBlockBinding.inflate(getLayoutInflater(this), this)

    init {
        // The block fills its parent's width, and its height follows its content.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        binding.petProtectionAndVaccinationBlockWidgetsList.apply {
            adapter = vaccinationWidgetsAdapter
            // With HORIZONTAL orientation the span count 2 is the number of rows, so widgets fill
            // two rows and scroll sideways; for example, five widgets take three columns.
            layoutManager = GridLayoutManager(
                context,
                2,
                GridLayoutManager.HORIZONTAL,
                false
            )
            addItemDecoration(adaptiveItemDecoration)
            disableChangeAnimations()
        }
        binding.petProtectionAndVaccinationBlockProductCategories.apply {
            adapter = vaccinationCategoriesAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(adaptiveItemDecoration)
            disableChangeAnimations()
        }
    }

    /**
     * A null state hides the notification; a non-null one is bound first and then shown.
     */
    private fun bindNotification(state: NotificationItem.State?) {
        with(binding.petProtectionAndVaccinationBlockNotification) {
            state?.let {
                bindState(it)
                visibility = View.VISIBLE
            } ?: run { visibility = View.GONE }
        }
    }

    private fun bindProtectionAndVaccinationWidgetsList(widgetsList: List<PetProtectionAndVaccinationItem.State>) {
        with(binding.petProtectionAndVaccinationBlockWidgetsList) {
            // An empty list hides the grid and returns before the adapter is rebound, so the
            // adapter keeps its previous items while hidden.
            if (widgetsList.isEmpty()) {
                visibility = View.GONE
                return
            }
            visibility = View.VISIBLE
            vaccinationWidgetsAdapter.bindState(widgetsList)
        }
    }

    private fun bindVaccinationCategories(categories: List<CategoryItem.State>) {
        with(binding.petProtectionAndVaccinationBlockProductCategories) {
            // This follows the same empty-list rule as the widget grid: hide the list and skip
            // binding.
            if (categories.isEmpty()) {
                visibility = View.GONE
                return
            }
            visibility = View.VISIBLE
            vaccinationCategoriesAdapter.bindState(categories)
        }
    }

    override fun bindState(state: PetProtectionAndVaccinationBlockItem.State) {
        this.state = state
        // The block modifier is applied to this view itself, with the lazily created default
        // params passed alongside.
        state.blockModifier.resolve(this, defaultLayoutParams)
        binding.petProtectionAndVaccinationBlockTitle.load(state.blockTitleState)
        bindNotification(state.notificationState)
        bindProtectionAndVaccinationWidgetsList(state.protectionAndVaccinationWidgetsList)
        bindVaccinationCategories(state.categoriesList)
    }

    companion object {
        /**
         * This is computed once, when the companion is first used, by converting the Compose 4.dp
         * value to pixels.
         */
        val FOUR_DP_IN_PX = DimensionUtils.dpToPx(
            4.dp
        )
    }

}
