/*
 * Holds the size, size-conformity and review-criteria choices for a product review form, and asks
 * its provider to redraw whenever one of them changes. load picks one of two paths. With the
 * Reviews3Criterias flag on, it fetches criteria from the reviews interactor. Otherwise, for OIO
 * products only, it fetches the variant ids the user has ordered and turns the matching variant
 * titles into selectable sizes. The bottom sheets opened by the goto methods report back through
 * Exchanger keys, which are subscribed in start and released in onCleared, so start must run first
 * for a selection to arrive.
 */
package ru.melvilor.dmbonus.newreviews.delegates

import androidx.lifecycle.Observer
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.orders.OrderRepository
import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.newreviews.model.NewReviewSizes
import ru.melvilor.dmbonus.model.reviews3.criteria.CriteriaModel
import ru.melvilor.dmbonus.model.reviews3.criteria.ReviewsSelectedCriteria
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class ReviewCriteriaDelegate(
    private val nav: Navigator,
    private val resManager: ResourceManager,
    private val exchanger: Exchanger,
    private val orderRepository: OrderRepository,
    feature: FeatureFlags,
    private val review3Interactor: Reviews3Interactor
): BaseDelegate() {

    var selectedConformity: NewReviewSizes? = null
    var selectedSize: String? = null
    var criterias: List<CriteriaModel> = emptyList()
    var reviewsSelectedCriteria = ReviewsSelectedCriteria()

    private val isReviews3CriteriasEnabled = feature.isEnabled(FeatureFlag.Reviews3Criterias)

    private var boughtProductsSizeIds: List<String> = emptyList()
    private var boughtSizes: List<String> = emptyList()

    /**
     * Counts bought variant ids, not matched titles in boughtSizes, so a single bought id gives
     * false even when one size title exists.
     */
    val hasBoughtSizes: Boolean get() = boughtProductsSizeIds.size > 1

    /**
     * selectedConformity.value is used as a string resource id; until a conformity is picked, the
     * prompt text is shown.
     */
    val sizeConformityText get() = resManager.getString(
        selectedConformity?.value ?: R.string.new_reviews_write_size_conformity
    )

    val sizeInputText get() =
        when {
            // Priority is the explicit selection, then the last bought size, then the bare label;
            // for example, with selectedSize null and boughtSizes ["S", "M"], the label is
            // followed by " M".
            selectedSize != null -> "${resManager.getString(R.string.new_reviews_write_size)} $selectedSize"
            boughtSizes.isNotEmpty() -> "${resManager.getString(R.string.new_reviews_write_size)} ${boughtSizes.lastOrNull()}"
            else -> "${resManager.getString(R.string.new_reviews_write_size)}"
        }

    /**
     * Each observer stores the value delivered by Exchanger and then triggers a redraw.
     */
    private val conformityObserver = Observer<NewReviewSizes> {
        selectedConformity = it
        buildList()
    }

    private val criteriaObserver = Observer<ReviewsSelectedCriteria> {
        reviewsSelectedCriteria = it
        buildList()
    }

    private val sizeObserver = Observer<String> {
        selectedSize = it
        buildList()
    }

    /**
     * If getProvider returns null, nothing is redrawn, but the stored state stays and is shown on
     * the next update.
     */
    private fun buildList() {
        getProvider()?.updateView()
    }

    private fun loadNew(productId: String, goods: Goods?, onLoadComplete: () -> Unit) {
        getDelegateScope().launch {
            // runCatching swallows a failed load, so criterias keeps its previous value and
            // onLoadComplete is still called.
            runCatching {
                // Criteria belong to the parent product when there is one
                val clearProductId = goods?.parentId ?: goods?.id ?: productId
                criterias = review3Interactor.loadCriterias(clearProductId)
            }
            onLoadComplete()
        }
    }

    private fun loadOld(productId: String, goods: Goods?, onLoadComplete: () -> Unit) {
        getDelegateScope().launch {
            runCatching {
                val clearProductId = goods?.parentId ?: goods?.id ?: productId
                // The id resolves the same way as in loadNew: parentId, then the goods id, then
                // the productId passed in.
                boughtProductsSizeIds = orderRepository.getByedProductVariants(clearProductId)
            }.onSuccess {
                // Titles of the variants the user has bought are the sizes offered for selection
                val boughtProductVariants = if (goods == null || goods.variants.isNullOrEmpty()) {
                    emptyList()
                } else {
                    // Example: variants a, b and c with bought ids [b, c] give the titles of b and
                    // c, and null titles are dropped. On failure this block is skipped and
                    // boughtSizes is left unchanged.
                    goods.variants?.filter { boughtProductsSizeIds.contains(it.id) }?.mapNotNull { it.title }.orEmpty()
                }
                boughtSizes = boughtProductVariants
            }
            onLoadComplete()
        }
    }

    fun criteriaTextChanged(inputText: String, criteria: CriteriaModel) {
        // Each criterion holds a one-element set with the latest text; comparing first avoids a
        // redraw when the same text is reported again.
        if (reviewsSelectedCriteria.criteria[criteria] != mutableSetOf(inputText)) {
            reviewsSelectedCriteria.criteria[criteria] = mutableSetOf(inputText)
            buildList()
        }
    }

    fun gotoCriteriaSelectionBottomSheet(criteria: CriteriaModel) {
        // Passes the current selections so the sheet can show them; the result comes back on the
        // criteria Exchanger key.
        nav.openCriteriaSelection(criteria, reviewsSelectedCriteria)
    }

    fun gotoSizeConformitySelection() {
        nav.openSizeConformitySelection(
            title = resManager.getString(R.string.new_reviews_write_size_conformity),
            selectedItem = selectedConformity,
            items = listOf(
                NewReviewSizes.UNDERSIZED,
                NewReviewSizes.SLIGHTLY_UNDERSIZED,
                NewReviewSizes.EXACT,
                NewReviewSizes.OVERSIZED,
                NewReviewSizes.SLIGHTLY_OVERSIZED,
            )
        )
    }


    fun gotoSizeSelection() {
        nav.openSizeSelection(
            title = resManager.getString(R.string.new_reviews_write_select_size),
            selectedItemId = selectedSize ?: boughtSizes.lastOrNull(),
            sizeValues = boughtSizes
        )
    }

    fun load(productId: String, isOioProduct: Boolean, goods: Goods?, onLoadComplete: () -> Unit) {
        // With the flag off and a non-OIO product, the callback runs at once and no coroutine
        // starts. With the flag on, loadNew runs whatever isOioProduct is.
        if (!isOioProduct && !isReviews3CriteriasEnabled) onLoadComplete()
        else {
            if (isReviews3CriteriasEnabled) {
                loadNew(productId, goods, onLoadComplete)
            } else {
                loadOld(productId, goods, onLoadComplete)
            }
        }
    }

    /**
     * Releases all three Exchanger keys so the observers no longer receive values.
     */
    override fun onCleared() {
        super.onCleared()
        stopCriteriaObserver()
        stopConformityObserver()
        stopSizeObserver()
    }

    override fun start() {
        super.start()
        startCriteriaObserver()
        startConformityObserver()
        startSizeObserver()
    }
    /**
     * These key strings must match the ones the selection sheets send on, or the observers never
     * fire.
     */
    private fun startConformityObserver() = exchanger.subscribe("WRITE_RIVEW_BOTTOM_SHEET_SIZE_CONFORMITY_SELECTED_EXCHANGER", conformityObserver)
    private fun startCriteriaObserver() = exchanger.subscribe("WRITE_RIVIEW_BOTTOM_SHEET_CRITERIA_DATA", criteriaObserver)
    private fun startSizeObserver() = exchanger.subscribe("WRITE_RIVEW_BOTTOM_SHEET_SIZE_SELECTED_EXCHANGER", sizeObserver)
    fun stopConformityObserver() { exchanger.unsubscribe("WRITE_RIVEW_BOTTOM_SHEET_SIZE_CONFORMITY_SELECTED_EXCHANGER") }
    fun stopCriteriaObserver() { exchanger.unsubscribe("WRITE_RIVIEW_BOTTOM_SHEET_CRITERIA_DATA") }
    fun stopSizeObserver() { exchanger.unsubscribe("WRITE_RIVEW_BOTTOM_SHEET_SIZE_SELECTED_EXCHANGER") }
}
