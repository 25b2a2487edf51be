/*
 * Holds size, size-conformity and criteria state, filled by the load coroutines and by three
 * observers that start registers on the data exchanger. Each observer writes its value into this
 * object and then calls parentListener's onSuccess, so the parent reacts after every change. Only
 * selectedSizes survives state saving, under one key. onCleared removes the same three exchanger
 * keys that start observes.
 */
package ru.melvilor.dmbonus.reviews.delegates

import androidx.lifecycle.SavedStateHandle
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.data.order.OrderRepository
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.reviews.delegates.state.SavedStateStore
import ru.melvilor.dmbonus.reviews_api.domain.Reviews3Interactor as ReviewsRepository
import ru.melvilor.dmbonus.reviews_api.model.ReviewSizes
import ru.melvilor.dmbonus.reviews_api.model.criteria.CriteriaModel
import ru.melvilor.dmbonus.reviews_api.model.criteria.ReviewsSelectedCriteria
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class ReviewCriteriaViewModel(
    val navReview: ReviewsNavigator,
    val resManager: ResourceProvider,
    val exchanger: DataMediator,
    val orderRepository: OrderRepository,
    feature: FeatureFlagManager,
    val review3Interactor: ReviewsRepository,
    val apm: MonitoringApi
) : BaseDelegate(), SavedStateStore {

    /**
     * Saved by saveState and restored by restoreState2; null until a value arrives or is restored.
     */
    var selectedSizes: ReviewSizes? = null
    var selectedSizeOption: SizeOption? = null

    var criteriaModels: List<CriteriaModel> = emptyList()
    var selectedCriteria = ReviewsSelectedCriteria()

    /**
     * Read once at construction, so this instance ignores later flag changes.
     */
    val criteriaFeatureEnabled = feature.isEnabled(FeatureFlag.Reviews3Criterias)

    override fun restoreState2(savedStateHandle: SavedStateHandle?) {
        // A null handle or absent key keeps the current value rather than clearing it.
        selectedSizes = savedStateHandle?.get("SELECTED_CONFORMITY_STATE_KEY") ?: selectedSizes
    }

    override fun saveState(savedStateHandle: SavedStateHandle) {
        savedStateHandle["SELECTED_CONFORMITY_STATE_KEY"] = selectedSizes
    }

    /**
     * Filled by LoadSizesCoroutine and used there to filter goods variants.
     */
    var selectedProductIds = listOf<String>()
    /**
     * SelectedSizeObserver matches the received title against this list, so it finds nothing until
     * sizes are loaded.
     */
    var sizeOptions = listOf<SizeOption>()

    override fun start() {
        // The observer fields are initialised at construction, so they are set by the time start
        // runs.
        exchanger.observeKey("WRITE_RIVIEW_BOTTOM_SHEET_CRITERIA_DATA", criteriaObserver)
        exchanger.observeKey("WRITE_RIVEW_BOTTOM_SHEET_SIZE_CONFORMITY_SELECTED_EXCHANGER", sizesObserver)
        exchanger.observeKey("WRITE_RIVEW_BOTTOM_SHEET_SIZE_SELECTED_EXCHANGER", selectedSizeObserver)
    }

    val sizesObserver = SizesObserver(this)

    val criteriaObserver = CriteriaObserver(this)

    class SizeOption(
        val size: String,
        val productId: String
    )

    val selectedSizeObserver = SelectedSizeObserver(this)

    // Logs the outcome for the product: an error message when a throwable is given, a normal one otherwise
    fun reportSendError(productId: String?, throwable: Throwable?) {
        apm.sendMessage(
            if (throwable != null) {
                LogMessage.ErrorMessage("send_review", "productId: $productId", LogMessage.MessageImportance.CRITICAL, error = throwable)
            } else {
                LogMessage.NormalMessage("send_review", "productId: $productId", LogMessage.MessageImportance.CRITICAL)
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // These keys must match those passed to observeKey in start.
        exchanger.removeKey("WRITE_RIVIEW_BOTTOM_SHEET_CRITERIA_DATA")
        exchanger.removeKey("WRITE_RIVEW_BOTTOM_SHEET_SIZE_CONFORMITY_SELECTED_EXCHANGER")
        exchanger.removeKey("WRITE_RIVEW_BOTTOM_SHEET_SIZE_SELECTED_EXCHANGER")
    }
}
