/*
 * Produces the label chip state for the favorite categories entry and exposes it through
 * publicStateFlow. On construction it registers itself with the variant delegate and subscribes
 * the delegate's selected-data listener to SELECTED_DATA_KEY on the result handler. Each render
 * clears the flow when the state is hidden. Otherwise, and only while the flow is null, it writes
 * a selected or allowed label. That label's click stores the cached category list under
 * DATA_LOADED_KEY and opens the matching screen with the product card source.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.variant

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryListModel
import ru.melvilor.dmbonus.favoritescategories.api.presentation.FavoriteCategoriesLabelView
import ru.melvilor.dmbonus.favoritescategories.api.presentation.FavoriteCategoriesView
import ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.action.CategoriesActionDelegate
import ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.mapper.ButtonTitles
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class VariantLabelPresenter(
    private val delegate: CategoriesActionDelegate,
    private val stateButtonMapper: ButtonTitles
) : FavoriteCategoriesLabelView {

    /**
     * Null means no label, and render writes a label only when the flow is null, so a visible
     * label stays until a hidden state clears it.
     */
    private val stateFlow = MutableStateFlow<LabelItem.State?>(value = null)
    /**
     * This exposes the same instance, so outside writes also decide whether render's compareAndSet
     * succeeds.
     */
    val publicStateFlow: MutableStateFlow<LabelItem.State?> = stateFlow

    init {
        // Both registrations run after stateFlow is initialized, so a render triggered by binding
        // already has a flow to write to.
        delegate.variantCategoriesDelegate.bindVariantDelegate(this)
        delegate.resultHandler.subscribe("SELECTED_DATA_KEY", delegate.selectedDataListener)
    }

    override fun render(state: FavoriteCategoriesView.ViewState) {
        // Resetting to null hides the label and lets the next visible state be written.
        if (!state.isVisible) {
            stateFlow.value = null
            return
        }

        if (state.isSelected) {
            // This click handler stores the list under DATA_LOADED_KEY when the cache has a value,
            // then opens the selected screen; with an empty cache it navigates without storing
            // anything.
            val infoAction: () -> Unit = {
                val variantDelegate = delegate.variantCategoriesDelegate
                val source = Analytics.BonusSource.PRODUCT_CARD.value
                variantDelegate.favoriteCategoriesCache.get()?.let { variantDelegate.resultStore.putResult(it, "DATA_LOADED_KEY") }
                variantDelegate.navigation.openSelectedCategories(source)
            }
            // Selected look: an outlined style with primary text color and regular weight text,
            // dropped if a label is already present.
            stateFlow.compareAndSet(
                expect = null,
                update = LabelItem.State(
                    id = "selected_categories_label_view",
                    text = stateButtonMapper.selectedButtonTitle,
                    style = LabelItem.Style.OUTLINED.copy(textColor = ColorToken.Primary.normal),
                    textStyle = TextStyleToken.Regular.f70,
                    padding = DpRectPresets.presetRect093,
                    click = { infoAction() }
                )
            )
        } else {
            val infoButtonText = stateButtonMapper.allowedButtonTitle
            // Same steps as the selected handler, but this one opens the allowed screen.
            val infoAction: () -> Unit = {
                val variantDelegate = delegate.variantCategoriesDelegate
                val source = Analytics.BonusSource.PRODUCT_CARD.value
                variantDelegate.favoriteCategoriesCache.get()?.let { variantDelegate.resultStore.putResult(it, "DATA_LOADED_KEY") }
                variantDelegate.navigation.openAllowedCategories(source)
            }
            // Allowed look: a style built from the secondary and inversed-text tokens with bold
            // text; like the selected branch, it is dropped if a label is already present.
            stateFlow.compareAndSet(
                expect = null,
                update = LabelItem.State(
                    id = "allowed_categories_label_view",
                    text = infoButtonText,
                    style = LabelItem.Style(ColorToken.Secondary.normal, ColorToken.Text.inversed),
                    textStyle = TextStyleToken.Bold.f70,
                    padding = DpRectPresets.presetRect093,
                    click = { infoAction() }
                )
            )
        }
    }


    /** Emits [Unit] for every model coming from [source]. */
    private class LabelDataLoadedFlow(private val source: Flow<FavoriteCategoryListModel>) : Flow<Unit> {

        override suspend fun collect(collector: FlowCollector<Unit>) {
            source.collect(LabelDataLoadedCollector(collector = collector))
        }
    }

    private class LabelDataLoadedCollector<T>(private val collector: FlowCollector<Unit>) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            value as FavoriteCategoryListModel
            collector.emit(value = Unit)
        }
    }
}
