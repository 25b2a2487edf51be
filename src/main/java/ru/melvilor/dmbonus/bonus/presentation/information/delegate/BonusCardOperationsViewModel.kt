/*
 * Loads a bonus card's operation history page by page and turns it into list items for an
 * infinite-scroll view. refreshOperations marks the page as loading with setLoadState, then
 * applyOperationsResult fetches or reuses data and stores it in operationMeta and operations. The
 * stored list is then mapped into a title item plus either an empty placeholder or one item per
 * operation. A cache keyed by cardId holds the accumulated list, so page 0 can be served from it
 * while later pages are fetched and appended.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.delegate

import com.melvilor.recycli.adapters.InfinityState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.bonus.api.domain.model.operation.LoyaltyOperationModel
import ru.melvilor.dmbonus.bonus.api.navigation.LoyaltyNavigation
import ru.melvilor.dmbonus.bonus.domain.model.card.CardSection
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel
import ru.melvilor.dmbonus.bonus.domain.model.operation.LoyaltyOperationListModel as LoyaltyOperationList
import ru.melvilor.dmbonus.bonus.domain.model.operation.LoyaltyOperationMeta
import ru.melvilor.dmbonus.bonus.domain.usecase.LoyaltyOperationsUseCase
import ru.melvilor.dmbonus.bonus.presentation.information.mapper.HistoryTitleMapper
import ru.melvilor.dmbonus.bonus.ui.BonusCardOperationItem
import ru.melvilor.dmbonus.bonus.utils.BonusesDoubleFormatter
import ru.melvilor.dmbonus.bonus.utils.LoyaltyBonusUtils
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R
import java.util.EnumSet
import java.util.HashMap

class BonusCardOperationsViewModel(
    private val getOperationListUseCase: LoyaltyOperationsUseCase,
    private val bonusCardOperationItemMapper: HistoryTitleMapper,
    private val navBonus: LoyaltyNavigation
) : BaseDelegate() {

    /**
     * Null until the first setLoadState, which falls back to a default InfinityState while it is
     * still null.
     */
    private val mutableState = MutableStateFlow<InfinityState?>(null)
    val state: StateFlow<InfinityState?> = mutableState.asStateFlow()

    private var operationMeta: LoyaltyOperationMeta? = null
    private var operations: MutableList<LoyaltyOperationModel>? = null
    /**
     * Maps cardId to the operations accumulated so far, and a value can be null when
     * appendOperations finds nothing cached.
     */
    private val operationsCache: HashMap<String, LoyaltyOperationList?> = HashMap()

    /**
     * Drops the meta, the list and the cache before the base cleanup runs.
     */
    override fun onCleared() {
        operationMeta = null
        operations = null
        operationsCache.clear()
        super.onCleared()
    }

    suspend fun refreshOperations(pageNum: Int, card: LoyaltyCardModel) {
        // Only the loading update and the data fetch run inside runCatching, so exceptions thrown
        // while building items in onSuccess do not become the ERROR status.
        runCatching {
            setLoadState(pageNum, state = InfinityState.Status.LOADING)
            applyOperationsResult(pageNum, card)
        }.onSuccess {
            // Nothing is published when either value is null, as after a null result, so the state
            // stays as setLoadState left it.
            operationMeta?.let { meta ->
                operations?.let { operations ->
                    val more: Boolean = meta.limit + meta.offset >= meta.total
                    mutableState.value = InfinityState(
                        buildList {
                            val dm = bonusCardOperationItemMapper.buildHistoryTitle()
                            add(dm)
                            if(operations.isEmpty()) {
                                add(DmTextItem.State(
                                    id = "bonus_card_history_empty_item_view",
                                    text = bonusCardOperationItemMapper.resourceManager.getString(R.string.bonus_operations_will_be_here),
                                    textStyle = R.style.Regular_100_BaseDark,
                                    margins = DpRectPresets.presetRect076,
                                ))
                            } else {
                                val onClick: (LoyaltyOperationModel) -> Unit = ::onOperationClick
                                operations.forEach { operation ->
                                    val raw = operation.raw
                                    val bonus = raw.bonus
                                    // Each operation becomes one item keyed by its raw id, and the
                                    // not-active text is attached only when the balance bonus
                                    // value is not exactly 0.0, while the date is left null when
                                    // raw.date is null.
                                    add(BonusCardOperationItem.State(
                                        id = raw.id.toString(),
                                        number = LoyaltyBonusUtils.getOrderNumberTitle(bonusCardOperationItemMapper.resourceManager, operation),
                                        description = LoyaltyBonusUtils.getOperationDescription(operation),
                                        amount = LoyaltyBonusUtils.formatSigned(bonusCardOperationItemMapper.resourceManager, formatter = BonusesDoubleFormatter(), value = bonus.amount),
                                        amountColor = LoyaltyBonusUtils.getBalanceColor(operation),
                                        bonusValue = LoyaltyBonusUtils.formatSigned(bonusCardOperationItemMapper.resourceManager, formatter = BonusesDoubleFormatter(), value = bonus.bonusValue),
                                        detail = LoyaltyBonusUtils.getOperationAmount(operation),
                                        date = raw.date?.let { DateUtils2.describeRelativeDay(it, bonusCardOperationItemMapper.resourceManager) },
                                        notActiveText = if (operation.balance.bonusValue == 0.0) null else bonusCardOperationItemMapper.notActiveText,
                                        margins = DpRectPresets.presetRect008,
                                        clickAction = { onClick(operation) }
                                    ))
                                }
                            }
                        },
                        pageNum,
                        more,
                        InfinityState.Status.IDLE
                    )
                }
            }
        }.onFailure {
            // Coroutine cancellation has to propagate, so it is rethrown instead of being shown as
            // an ERROR state.
            if (it is CancellationException) throw it
            setLoadState(
                pageNum,
                state = InfinityState.Status.ERROR
            )
        }
    }

    private fun onOperationClick(operation: LoyaltyOperationModel) {
        navBonus.openOperationDetails(operation)
    }

    private suspend fun loadCachedOperations(
        key: String,
        pageNum: Int,
        card: LoyaltyCardModel
    ): LoyaltyOperationList? {
        // The current list is emptied before a first-page load, and applyOperationsResult replaces
        // it with the returned data afterwards.
        operations?.clear()
        // A cached entry for the card wins over the network, so reloading page 0 reuses the list
        // built up by earlier appends, together with its last meta.
        val operationList = operationsCache[key] ?: fetchOperations(pageNum, card)
        operationsCache[key] = operationList
        return operationList
    }

    private suspend fun fetchOperations(pageNum: Int, card: LoyaltyCardModel): LoyaltyOperationList {
        val params = LoyaltyOperationsUseCase.OperationParams(
            cardId = card.cardId,
            pageNum = pageNum,
            types = EnumSet.of(CardSection.CARDS, CardSection.MARKED, CardSection.ORDERS)
        )

        return getOperationListUseCase(params)
    }

    private suspend fun appendOperations(
        key: String,
        pageNum: Int,
        card: LoyaltyCardModel
    ): LoyaltyOperationList? {
        val loadedOperationList = fetchOperations(pageNum, card)
        val cashedOperationList = operationsCache[key]

        // When nothing is cached for the key, the fetched page is dropped and null is stored and
        // returned.
        val newOperationList = cashedOperationList?.let {
            // The newest page's meta replaces the old one, and the data keeps the earlier pages in
            // front.
            LoyaltyOperationList(
                meta = loadedOperationList.meta,
                data = cashedOperationList.data + loadedOperationList.data
            )
        }

        operationsCache[key] = newOperationList
        return newOperationList
    }

    /**
     * Example: page 0 resets the items to just the history title and sets nextPageNum to 1, while
     * page 3 keeps the current items and sets nextPageNum to 3.
     */
    private fun setLoadState(page: Int, state: InfinityState.Status) {
        val titleItems = listOf(bonusCardOperationItemMapper.buildHistoryTitle())
        val value = mutableState.value ?: InfinityState()
        mutableState.value = value.copy(
            items = if (page == 0) titleItems else value.items,
            nextPageNum = if (page == 0) 1 else page,
            state = state
        )
    }

    private  suspend fun applyOperationsResult(pageNum: Int, card: LoyaltyCardModel){
        // Page 0 goes through the cache, and any other page number is fetched and appended to the
        // cached list for the same card id.
        val operationList = if (pageNum == 0) {
            loadCachedOperations(card.cardId, pageNum, card)
        } else {
            appendOperations(card.cardId, pageNum, card)
        }
        operationMeta = operationList?.meta
        operations = operationList?.data?.toMutableList()
    }
}
