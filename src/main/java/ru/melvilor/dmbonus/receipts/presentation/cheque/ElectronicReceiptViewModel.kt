/*
 * Loads one electronic cheque by id and turns it into a list of display block states, together
 * with a toolbar, a request state and a one-shot event stream. start reads the id, shows a generic
 * toolbar and fetches the cheque in viewModelScope. On success it stores the response and calls
 * buildScreen, which retitles the toolbar by cheque type. buildScreen then assembles the blocks
 * either in the server's customization order or in a fixed default order. The toolbar's share
 * action calls loadChequePdf, which depends on the stored response and does nothing before the
 * fetch succeeds.
 */
package ru.melvilor.dmbonus.receipts.presentation.cheque

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.receipts.ReceiptsRepository
import ru.melvilor.dmbonus.model.cheques.Cheque
import ru.melvilor.dmbonus.model.cheques.ChequeResponse
import ru.melvilor.dmbonus.model.cheques.ChequeTypeOut
import ru.melvilor.dmbonus.model.cheques.customization.ChequeCustomizationBlockType
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.receipts.BuildConfig
import ru.melvilor.dmbonus.receipts.ui.blocks.BasementCashboxItem
import ru.melvilor.dmbonus.receipts.ui.blocks.BasementPrepaidItem
import ru.melvilor.dmbonus.receipts.ui.blocks.BonusCardInformationItem
import ru.melvilor.dmbonus.receipts.ui.blocks.BonusCardPromotionItem
import ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockCashboxItem
import ru.melvilor.dmbonus.receipts.ui.blocks.ChequeInfoBlockPrepaidItem
import ru.melvilor.dmbonus.receipts.ui.blocks.GiftPurchaseItem
import ru.melvilor.dmbonus.receipts.ui.blocks.PcPsInformationItem
import ru.melvilor.dmbonus.receipts.ui.blocks.PromoInformationItem
import ru.melvilor.dmbonus.receipts.utils.ReceiptFileUtils
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestErrorType
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.BuildConfigUtils
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class ElectronicReceiptViewModel(
    private val nav: Navigator,
    private val repository: ReceiptsRepository,
    private val fileUtils: ReceiptFileUtils,
    private val errorHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val resManager: ResourceManager,
    private val buildConfigProvider: BuildConfigProvider
) : BaseViewModel() {

    //Data
    private var chequeResponse: ChequeResponse? = null
    /**
     * Stays null when the arguments lack "ARG_CHEQUE_ID". In that case start launches no load, so
     * items stay empty and the request state stays Idle.
     */
    private var chequeId: String? = null

    //Outputs
    val toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)

    /**
     * Holds block states of unrelated types, so the element type is Any. List order is the order
     * in which buildScreen appended them.
     */
    private val _items = MutableStateFlow<List<Any>>(emptyList())
    val items = _items.asStateFlow()

    private val _requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStates = _requestState.asStateFlow()

    /**
     * With one extra buffer slot and DROP_OLDEST, emit never suspends; a slow collector sees only
     * the newest event. There is no replay, so an event emitted while nothing collects is lost.
     */
    val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val eventsFlow = events.asSharedFlow()

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        chequeId = arguments.getString("ARG_CHEQUE_ID")
        // Sets a placeholder title before any data arrives. Its share callback is already wired,
        // but loadChequePdf ignores it until chequeResponse is set.
        toolbarState.value = DmToolbar.asBackAndTitleAndShare(
            resManager.getString(R.string.receipts_cheque_title),
            nav::pop,
            ::loadChequePdf
        )
        chequeId?.let { id ->
            viewModelScope.launch {
                // Clears any earlier list so stale blocks are not shown beside the progress state
                // while the new request runs.
                _items.value = emptyList()
                _requestState.value = RequestState.Progress()
                // Any thrown failure from the repository becomes a screen-level ErrorState holding
                // the delegate's message text; items stay empty in that case.
                runCatching { repository.getElectronicCheque(id) }
                    .onSuccess {
                        // Must be assigned before buildScreen, which reads this field rather than
                        // taking the response as a parameter.
                        chequeResponse = it
                        buildScreen()
                    }
                    .onFailure { throwable ->
                        _requestState.value = RequestState.ErrorState(
                            errorHandlerDelegate.handleExceptionAsString(throwable),
                            RequestErrorType.SCREEN
                        )
                    }
            }
        }
    }

    //Contents
    private fun buildScreen() {
        _requestState.value = RequestState.Progress()

        val chequeResponse = this@ElectronicReceiptViewModel.chequeResponse

        val mutableList = mutableListOf<Any>()
        // When the response is null, nothing is added; the empty list is still published and the
        // state returns to Idle.
        chequeResponse?.let { chequeResponse ->
            val toolbarChequeType = ChequeTypeOut.fromId(chequeResponse.cheque.chequeType)

            // The three prepaid/realization types get an online title built from the order code. A
            // missing basementPrepaid yields an empty code via orEmpty.
            if (toolbarChequeType == ChequeTypeOut.RETURN_PREPAID
                || toolbarChequeType == ChequeTypeOut.ARRIVAL_PREPAID
                || toolbarChequeType == ChequeTypeOut.REALIZATION
            ) {
                toolbarState.value = DmToolbar.asBackAndTitleAndShare(
                    resManager.getString(
                        R.string.cheque_title_online,
                        FormatUtils.generateOnlineChequeName(
                            resManager,
                            chequeResponse.cheque.basementPrepaid?.orderCode.orEmpty(),
                            R.string.order_number_new_format_mask
                        )
                    ),
                    nav::pop,
                    ::loadChequePdf
                )
            } else {
                // Every other type, including unknown ones, gets an offline title from the cashbox
                // receipt date. If basementCashbox or its date is null, null is passed as the
                // format argument.
                toolbarState.value = DmToolbar.asBackAndTitleAndShare(
                    resManager.getString(
                        R.string.cheque_title_offline,
                        chequeResponse.cheque.basementCashbox?.receiptDateTime?.let { DateUtils2.formatDateTime(it) }
                    ),
                    nav::pop,
                    ::loadChequePdf
                )
            }

            val chequeTypeOut = ChequeTypeOut.fromId(chequeResponse.cheque.chequeType)

            // When present, the customization list alone decides which blocks appear and in what
            // order. For example, entries FOOTER then MAIN put the footer block above the main
            // info. Unrecognised names fall to else and add nothing, and a repeated name adds its
            // block again.
            val blocks = this@ElectronicReceiptViewModel.chequeResponse?.customization

            if (blocks != null) {
                blocks.forEach { dto ->
                    when (ChequeCustomizationBlockType.fromValue(dto.name)) {
                        ChequeCustomizationBlockType.MAIN -> addChequeInfoBlock(mutableList, chequeTypeOut, chequeResponse.cheque)
                        ChequeCustomizationBlockType.LOYALTY -> {
                            if (chequeResponse.cheque.bonusCardInformation != null) mutableList.add(BonusCardInformationItem.State(chequeTypeOut, chequeResponse.cheque.bonusCardInformation))
                        }
                        ChequeCustomizationBlockType.LOYALTY_PROMO -> addBonusCardPromotion(mutableList, chequeTypeOut, chequeResponse.cheque)
                        ChequeCustomizationBlockType.GIFT_CARD -> addPcPsInformation(mutableList, chequeTypeOut, chequeResponse.cheque)
                        ChequeCustomizationBlockType.PROMO -> addPromoInformation(mutableList, chequeTypeOut, chequeResponse.cheque)
                        ChequeCustomizationBlockType.FOOTER -> addBasementBlock(mutableList, chequeTypeOut, chequeResponse.cheque)
                        ChequeCustomizationBlockType.GIFT -> {
                            // The gift block is added only when BuildConfigUtils.isNotReleaseBuild
                            // returns false. Its click handler opens
                            // BuildConfig.GIFT_PURCHASE_LINK through the navigator.
                            if (!BuildConfigUtils.isNotReleaseBuild(buildConfigProvider)) {
                                mutableList.add(GiftPurchaseItem.State(chequeTypeOut, chequeResponse.cheque.giftPurchase) { nav.browse(BuildConfig.GIFT_PURCHASE_LINK) })
                            }
                        }
                        else -> {}
                    }
                }
            } else {
                // Without customization, the default order is main info, loyalty, loyalty promo,
                // gift cards, promo, footer, then the gift block under the same build check.
                addChequeInfoBlock(mutableList, chequeTypeOut, chequeResponse.cheque)
                if (chequeResponse.cheque.bonusCardInformation != null) mutableList.add(BonusCardInformationItem.State(chequeTypeOut, chequeResponse.cheque.bonusCardInformation))
                addBonusCardPromotion(mutableList, chequeTypeOut, chequeResponse.cheque)
                addPcPsInformation(mutableList, chequeTypeOut, chequeResponse.cheque)
                addPromoInformation(mutableList, chequeTypeOut, chequeResponse.cheque)
                addBasementBlock(mutableList, chequeTypeOut, chequeResponse.cheque)
                if (!BuildConfigUtils.isNotReleaseBuild(buildConfigProvider)) {
                    mutableList.add(GiftPurchaseItem.State(chequeTypeOut, chequeResponse.cheque.giftPurchase) { nav.browse(BuildConfig.GIFT_PURCHASE_LINK) })
                }
            }
        }
        // The list is published in one assignment, so collectors never see a partly built screen.
        _items.value = mutableList

        _requestState.value = RequestState.Idle
    }

    /**
     * Picks the footer variant from the cheque type: cashbox types use basementCashbox, and
     * prepaid/realization types use basementPrepaid. In both cases the block is added only if that
     * part is non-null; other types add nothing.
     */
    private fun addBasementBlock(mutableList: MutableList<Any>, chequeTypeOut: ChequeTypeOut, cheque: Cheque) {
        when(chequeTypeOut) {
            ChequeTypeOut.ARRIVAL_CASHBOX,
            ChequeTypeOut.RETURN_CASHBOX -> {
                if (cheque.basementCashbox != null) mutableList.add(BasementCashboxItem.State(chequeTypeOut, cheque.basementCashbox))
            }
            ChequeTypeOut.ARRIVAL_PREPAID,
            ChequeTypeOut.RETURN_PREPAID,
            ChequeTypeOut.REALIZATION -> {
                if (cheque.basementPrepaid != null) mutableList.add(BasementPrepaidItem.State(chequeTypeOut, cheque.basementPrepaid))
            }
            else -> {}
        }
    }

    private fun addBonusCardPromotion(mutableList: MutableList<Any>, chequeTypeOut: ChequeTypeOut, cheque: Cheque) {
        // Added only when the promotion has a non-blank bonusCard; a null promotion or a blank
        // card number adds nothing.
        if (!cheque.bonusCardPromotion?.bonusCard.isNullOrBlank()) mutableList.add(BonusCardPromotionItem.State(chequeTypeOut, cheque.bonusCardPromotion))
    }

    /**
     * Mirrors addBasementBlock for the header block. The cheque type chooses the cashbox or
     * prepaid info, and a missing part or an unmatched type adds nothing.
     */
    private fun addChequeInfoBlock(mutableList: MutableList<Any>, chequeTypeOut: ChequeTypeOut, cheque: Cheque) {
        when (chequeTypeOut) {
            ChequeTypeOut.ARRIVAL_CASHBOX,
            ChequeTypeOut.RETURN_CASHBOX -> {
                if (cheque.chequeInfoBlockCashbox != null) mutableList.add(ChequeInfoBlockCashboxItem.State(chequeTypeOut, cheque.chequeInfoBlockCashbox))
            }
            ChequeTypeOut.RETURN_PREPAID,
            ChequeTypeOut.ARRIVAL_PREPAID,
            ChequeTypeOut.REALIZATION -> {
                if (cheque.chequeInfoBlockPrepaid != null) mutableList.add(ChequeInfoBlockPrepaidItem.State(chequeTypeOut, cheque.chequeInfoBlockPrepaid))
            }
            else -> {}
        }
    }

    private fun addPcPsInformation(mutableList: MutableList<Any>, chequeTypeOut: ChequeTypeOut, cheque: Cheque) {
        // Adds one item per entry, in list order. For example, three entries yield three
        // consecutive items; a null or empty list adds none.
        if (cheque.pcPsInformation?.isNotEmpty() == true) cheque.pcPsInformation?.forEach { information -> mutableList.add(PcPsInformationItem.State(chequeTypeOut, information)) }
    }

    private fun addPromoInformation(mutableList: MutableList<Any>, chequeTypeOut: ChequeTypeOut, cheque: Cheque) {
        // Added only when the promo text is non-blank.
        if (!cheque.promoInformaion?.text.isNullOrBlank()) mutableList.add(PromoInformationItem.State(chequeTypeOut, cheque.promoInformaion))
    }

    /**
     * Does nothing until a response has been loaded. The event is emitted only after saveChequePdf
     * returns normally, so collectors can treat it as the file being ready.
     */
    private fun loadChequePdf() {
        chequeResponse?.let { chequeResponse ->
            viewModelScope.launch {
                fileUtils.saveChequePdf(chequeResponse)
                events.emit(Unit)
            }
        }
    }
}
