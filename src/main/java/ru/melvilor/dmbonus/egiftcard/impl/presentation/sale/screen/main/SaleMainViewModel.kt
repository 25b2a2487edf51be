/*
 * Drives the electronic gift card sale screen by merging a toolbar block, six content blocks and a
 * submit button block into one UIState. Each onReady call joins the content blocks' item lists in
 * a fixed order. It derives a loading, error or success status from marker item ids and the
 * button's state, and writes that status into the state along with the button view state. A
 * data-mediator key, observed only while the view model is active, can ask for the saved sale
 * options to be cleared and the blocks to be restarted. Clearing the view model drops both
 * validators and wipes the saved sale options and the idempotency key.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.screen.main

import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock
import ru.melvilor.dmbonus.basepresentation.block.BaseBlockViewModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.EGiftCardUseCase
import ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.SaleOptionsStorageUseCase
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.base.BaseDenominationBlock
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block.AboutTextsBlock
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block.DenominationBlock
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block.FaqBlock
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block.ImageSelectorBlock
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block.PaymentVariantsBlock
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block.UserSelfBlock
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.viewstate.EGiftCardSubmitButtonBlock
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.viewstate.GiftCardToolbarBlock
import ru.melvilor.dmbonus.egiftcard.impl.ui.erroritem.ErrorItem
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.zoo.R

class SaleMainViewModel(
    savedState: SavedStateHandle,
    generalExceptionHandlerDelegate: ErrorReporter,
    eGiftCardHeaderBlock: AboutTextsBlock,
    eGiftCardImagesBlock: ImageSelectorBlock,
    eGiftCardDenominationsBlock: DenominationBlock,
    eGiftCardUserSelfInfoBlock: UserSelfBlock,
    eGiftCardPaymentBindingsBlock: PaymentVariantsBlock,
    eGiftCardQuestionsBlock: FaqBlock,
    toolbarBlock: GiftCardToolbarBlock,
    buttonBlock: EGiftCardSubmitButtonBlock,
    private val clearSavedSaleOptionsUseCase: SaleOptionsStorageUseCase,
    private val clearXIdempotencyKeyUseCase: EGiftCardUseCase,
    private val exchanger: DataMediator,
    private val resManager: ResourceProvider
) : BaseBlockViewModel(savedState, generalExceptionHandlerDelegate), BaseDenominationBlock.DenominationBlockView {

    /**
     * Whole screen state. Every onReady branch replaces recyclerItems, errorState and
     * submitButtonState, while toolbarState is set only by getInitialState.
     */
    data class UIState(
        override val uiStatus: LoadState2,
        val toolbarState: DmToolbar.ToolbarState,
        val actionState: RecyclerAction?,
        val recyclerItems: List<RecyclerItem>,
        val errorState: ErrorItem.State?,
        val submitButtonState: EGiftCardSubmitButtonBlock.ViewState
    ) : UiStatusHolder()

    /**
     * Set by blocks through handleEvent and read by hasError. It stays null until a block
     * registers it, and while null, hasError returns false.
     */
    private var stateValidator: (() -> Boolean)? = null
    /**
     * Set through setValidator and read by hasFloatingValue. While null, hasFloatingValue returns
     * false.
     */
    private var actionValidator: (() -> Boolean)? = null

    private val toolbarState: GiftCardToolbarBlock = toolbarBlock

    private val buttonBlock: EGiftCardSubmitButtonBlock = buttonBlock

    // Whether the next successful render should emit a silent data-changed action for the list.
    private var clearPending = true

    /**
     * Content blocks in display order. collectBlockItems flattens their states in exactly this
     * order, so reordering the list reorders the screen.
     */
    private val blocks: List<BaseDenominationBlock<Unit, List<RecyclerItem>>>

    init {
        blocks = listOf(
            eGiftCardHeaderBlock,
            eGiftCardImagesBlock,
            eGiftCardDenominationsBlock,
            eGiftCardUserSelfInfoBlock,
            eGiftCardPaymentBindingsBlock,
            eGiftCardQuestionsBlock,
        )
        // Attaches the toolbar first and the button last, around the content blocks. onShow walks
        // blockManager.blocks, so every block in this list receives onStop.
        blockManager.attachBlocks(listOf(toolbarBlock, *blocks.toTypedArray(), buttonBlock))
    }

    /**
     * Runs when the mediator key changes. A true value clears the saved options, re-arms the
     * scroll action for the next successful render and stops all blocks through onShow.
     */
    private val clearSaleDataObserver = Observer<Boolean> {
        if (exchanger.consumeValue<Boolean>(CLEAR_SALE_DATA_KEY) == true) {
            clearSavedSaleOptionsUseCase.repository.clear()
            clearPending = true
            onShow()
        } else {
            // A false or missing value cancels any pending scroll action, so the next success
            // render emits none.
            clearPending = false
        }
    }

    override fun onReady() {
        try {
            // The status is computed before updateState, so the item list is gathered twice per
            // call: once here and once inside the branch.
            when (computeUiStatus()) {
                LoadState2.SUCCESS -> {
                    updateState { prevState: UIState ->
                        prevState.copy(
                            uiStatus = LoadState2.SUCCESS,
                            actionState = if (clearPending) {
                                clearPending = false
                                RecyclerAction.RecyclerScrollAction(true)
                            } else {
                                null
                            },
                            recyclerItems = collectBlockItems(),
                            errorState = null,
                            submitButtonState = buttonBlock.buildButtonState(LoadState2.SUCCESS)
                        )
                    }
                }
                // actionState is left untouched while loading, so a pending action from a previous
                // state survives.
                LoadState2.LOADING -> {
                    updateState { prevState: UIState ->
                        prevState.copy(
                            uiStatus = LoadState2.LOADING,
                            recyclerItems = collectBlockItems(),
                            errorState = null,
                            submitButtonState = buttonBlock.buildButtonState(LoadState2.LOADING)
                        )
                    }
                }

                else -> {
                    // Any status other than SUCCESS or LOADING falls here, and the state is always
                    // stored as ERROR with a fixed image and caption.
                    updateState { prevState: UIState ->
                        prevState.copy(
                            uiStatus = LoadState2.ERROR,
                            recyclerItems = collectBlockItems(),
                            errorState = ErrorItem.State(
                                id = ID_ERROR,
                                imageValue = ImageValue.Res(R.drawable.dm_art_error_404),
                                caption = TextValueState(resManager.getString2(R.string.gift_certificates_error_text))
                            ),
                            submitButtonState = buttonBlock.buildButtonState(LoadState2.ERROR)
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            // Failures while building the state are reported rather than thrown, so onReady never
            // propagates an exception.
            exceptionHandler.reportError(e, CallerFinder.getCaller(), false, true)
        }
    }

    /**
     * Blocks whose state is still null contribute nothing. For example, if the images block is
     * null and the other five each hold two items, the result has ten items.
     */
    private fun collectBlockItems(): List<RecyclerItem> = blocks.mapNotNull { it.state.value }.flatten()

    private fun computeUiStatus(): LoadState2 {
        // The loading marker wins over the error marker. If the items contain both
        // "loading_block_item_id" and "error_block_item_id", the result is LOADING.
        return if (collectBlockItems().find { it.provideId() == ID_LOADING } != null) {
            LoadState2.LOADING
        } else if (collectBlockItems().find { it.provideId() == ID_ERROR } != null) {
            LoadState2.ERROR
        } else {
            // This is reached only when no marker item exists. A button that has not produced a
            // state yet counts as success.
            when (buttonBlock.state.value) {
                null, is EGiftCardSubmitButtonBlock.ViewState.Submit -> {
                    LoadState2.SUCCESS
                }
                is EGiftCardSubmitButtonBlock.ViewState.Error -> {
                    LoadState2.ERROR
                }
            }
        }
    }

    override fun setValidator(validator: () -> Boolean) {
        actionValidator = validator
    }

    /**
     * If an item with blockId is shown, emits a SearchFocusAction for it. The action is then reset
     * to null immediately, so each call is one-shot and does not replay on a later collection.
     */
    override fun setValueText(blockId: String) {
        val item = (uiState.value as UIState).recyclerItems.find { it.provideId() == blockId }
        item?.let {
            val action = RecyclerAction.SearchFocusAction(it)
            updateState { prevState: UIState ->
                prevState.copy(
                    actionState = action
                )
            }
        }
        // This runs even when no item matched, so the call always leaves actionState null.
        updateState { prevState: UIState ->
            prevState.copy(
                actionState = null
            )
        }
    }

    override fun hasFloatingValue(): Boolean = actionValidator?.invoke() == true

    override fun handleEvent(validator: () -> Boolean) {
        stateValidator = validator
    }

    override fun hasError(): Boolean = stateValidator?.invoke() == true

    /**
     * Stops every attached block, including the toolbar and the button. It is called from start
     * and again after a clear request.
     */
    override fun onShow() {
        blockManager.blocks.forEach { it.onStop() }
    }

    override fun onCleared() {
        super.onCleared()
        stateValidator = null
        actionValidator = null
        // The saved sale options and the idempotency key are wiped together when the screen's view
        // model is destroyed.
        clearSavedSaleOptionsUseCase.repository.clear()
        clearXIdempotencyKeyUseCase.eGiftCardRepository.clearIdempotencyKey()
    }

    /**
     * The first state is LOADING with an empty list. The toolbar state is built once here by
     * feeding Unit to the toolbar block.
     */
    override fun getInitialState(): UIState = UIState(
        uiStatus = LoadState2.LOADING,
        toolbarState = toolbarState.setInputAndRefresh(Unit),
        actionState = null,
        recyclerItems = emptyList(),
        errorState = null,
        submitButtonState = buttonBlock.buildButtonState(LoadState2.LOADING)
    )

    /**
     * The view model itself is the listener handed to the blocks, which is how they reach
     * setValidator, handleEvent and setValueText.
     */
    override fun createListener(): BaseBlock.BlockListener = this

    override fun refresh() {
        onReady()
    }

    override fun start() {
        super.start()
        onShow()
    }

    override fun onActive() {
        super.onActive()
        // Observation lasts only between onActive and onInactive, so clear requests sent while the
        // view model is inactive do not trigger the observer.
        exchanger.observeKey(CLEAR_SALE_DATA_KEY, clearSaleDataObserver)
    }

    override fun onInactive() {
        super.onInactive()
        // Removes the key, not just the observer, when the view model becomes inactive.
        exchanger.removeKey(CLEAR_SALE_DATA_KEY)
    }

    companion object {
        private const val CLEAR_SALE_DATA_KEY = "EGIFT_CARD_CLEAR_SALE_DATA_KEY"
        private const val ID_LOADING = "loading_block_item_id"
        /**
         * Blocks mark their loading and error rows with these ids, and computeUiStatus searches
         * for them.
         */
        private const val ID_ERROR = "error_block_item_id"
    }
}
