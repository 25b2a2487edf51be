/*
 * Drives the screen where the user merges extra loyalty cards into the main card. start registers
 * a DataMediator observer under uuid plus "CabinetBonusAdd" and calls loadCards. The toolbar's
 * plus opens the promo-code screen with that same key, so an added card triggers a reload;
 * onCleared removes the key. loadCards zips all cards, the main card and the children list, stores
 * the first two and calls buildCardItems, which turns that state into recycler items in cards. A
 * card's join button asks for confirmation and then merges the card into the main one, while
 * JoinStartConsumer and JoinErrorConsumer share deletingCardIds with this class to set and clear
 * the button's loading state.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.delete

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.SavedStateHandle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.EnumSet
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.RequestStateLiveData
import ru.melvilor.dmbonus.bonus.presentation.delegate.PriceFormatUtils
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.cabinet.mapper.bonus.BonusCardCopyAction
import ru.melvilor.dmbonus.cabinet.mapper.bonus.CabinetBonusMapper
import ru.melvilor.dmbonus.cabinet.mapper.bonus.LoyaltyCardDeleteHandler
import ru.melvilor.dmbonus.cabinet.ui.cabinetloyalty.CabinetLoyaltyItem
import ru.melvilor.dmbonus.domain.loyalty.LoyaltyInteractor
import ru.melvilor.dmbonus.domain.usersapi.children.CabinetChildrenRepository
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.model.bonus.LoyaltiesResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardExpand
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R as ZooR

class BonusDeletePresenter(
    val nav: AppNavigator,
    private val navDialog: DialogNavigator,
    private val navCabinet: CabinetNavigator,
    internal val loyaltyInteractor: LoyaltyInteractor,
    private val loyaltyCardMapper: CabinetBonusMapper,
    private val cabinetChildrenRepository: CabinetChildrenRepository,
    private val exchanger: DataMediator,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    val resManager: ResourceProvider,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle, generalExceptionHandlerDelegate) {

    /**
     * Set only by a successful loadCards. While it is null, buildCardItems lists no other cards
     * and the others title is formatted with "0".
     */
    private var loyaltiesResponse: LoyaltiesResponse? = null
    /**
     * The main card from loadCardForUser. It is the card left out of the others list and the merge
     * target in askJoin, where null makes the confirm do nothing.
     */
    private var selectedCard: LoyaltyCard? = null
    /**
     * Handle for the merge request, handed to safeSubscribe by reference in askJoin.
     */
    private var joinDisposable: Disposable? = null

    /**
     * Reloads the list whatever value arrives under the exchanger key; it is registered in start.
     */
    private val bonusAddedObserver: (Any?) -> Unit = { loadCards() }

    val toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    val cards = RecyclerRegularLiveData(emptyList())
    val requestState = RequestStateLiveData(null)
    /**
     * cftId strings of cards whose merge is running. JoinStartConsumer adds an id and
     * JoinErrorConsumer removes it, and buildCardItems reads the set to put that card's button in
     * its loading state. The success path does not remove the id; it navigates to the main screen
     * instead.
     */
    val deletingCardIds = mutableSetOf<String>()

    /**
     * What BonusDeleteFragment shows: the top progress while loadCards runs, the last load's error
     * (null once a load starts or succeeds) and the list above as Content.
     */
    val progressLive = MutableLiveData<Boolean?>()
    val errorLive = MutableLiveData<Throwable?>()
    /**
     * This mapping only ever produces Content; progress and errors reach the screen through
     * progressLive and errorLive.
     */
    val stateLive: LiveData<RequestState?> = cards.map { RequestState.Content(it) }

    init {
        // The right-click key must stay equal to the one used in start and onCleared, or a card
        // added on the promo-code screen never reaches bonusAddedObserver.
        toolbarState.value = DmToolbar.ToolbarState(
            leftIcon = R.drawable.ic_24_arrow_long_left,
            rightIcon = ru.melvilor.dmbonus.ui.R.drawable.ic_plus_blue_40,
            leftClicked = nav::pop,
            rightClicked = {
                navCabinet.openPromoCode(uuid + "CabinetBonusAdd")
            },
            type = DmToolbar.Type.CART_CENTER
        )
    }

    /**
     * The three requests run in parallel on io. zip emits only when all three succeed, so one
     * failure, even the children list, drops the whole result. That failure is logged and shown
     * through errorLive; the list keeps its items.
     */
    fun loadCards() {
        val cardsSingle = loyaltyInteractor.refreshCards(EnumSet.of(LoyaltyCardExpand.CARDS, LoyaltyCardExpand.MARKED)).subscribeOn(Schedulers.io())
        val mainCardSingle = loyaltyInteractor.loadCardForUser(EnumSet.of(LoyaltyCardExpand.CARDS, LoyaltyCardExpand.MARKED)).subscribeOn(Schedulers.io())
        val childrenSingle = cabinetChildrenRepository.getChildren().subscribeOn(Schedulers.io())
        // Both are set before subscribing, so the progress shows and any old error is cleared even
        // if the request fails at once.
        progressLive.value = true
        errorLive.value = null
        safeSubscribe(::loadDisposable) {
            Single.zip(
                cardsSingle,
                mainCardSingle,
                childrenSingle,
                DeleteBonusStateCombiner
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Stored before buildCardItems because it reads these fields rather than
                    // taking parameters. The join consumers later rebuild from the same fields.
                    loyaltiesResponse = it.loyaltiesResponse
                    selectedCard = it.loyaltyCard
                    buildCardItems()
                    progressLive.value = false
                }, {
                    generalExceptionHandlerDelegate.log(it)
                    progressLive.value = false
                    errorLive.value = it
                })
        }
    }

    /**
     * Rebuilds the whole list from loyaltiesResponse, selectedCard and deletingCardIds and
     * publishes it to cards. It runs after each load and each time a merge starts or fails, so
     * every call reflects the current deleting set. The order is: the main title and its note, the
     * main card if known, a title with the count of other cards, then one item per other card.
     */
    fun buildCardItems() {
        val items = mutableListOf<RecyclerItem>().apply {
            add(
                TitleItem.State(
                    id = "id_main",
                    title = resManager.getString(ZooR.string.bonus_main_card),
                    dmMargins = DpRectPresets.titleMargin,
                    titleStyle = ZooR.style.Bold_160B_BaseDark
                )
            )
            add(
                DmTextItem.State(
                    id = "id_main_explain",
                    text = resManager.getString(ZooR.string.bonus_main_card_cant_change),
                    textColor = ColorValue.Res(ZooR.color.base_dark),
                    margins = DpRectPresets.textMargin
                )
            )
            // A missing main card only leaves this slot out; the others section below still
            // renders.
            selectedCard?.let {
                add(
                    loyaltyCardMapper.buildCardState(it, true, false)
                )
            }

            // Cards other than the main one, family cards excluded
            val otherCards = (loyaltiesResponse?.loyaltyCards ?: listOf())
                .filter { selectedCard?.cftId != it.cftId }
                .filter { it.flags?.contains("family") != true }
            // Example: four cards, one matching selectedCard's cftId and one flagged "family",
            // leave two, so the title is formatted with "2". A card whose flags are null is kept.
            add(
                TitleItem.State(
                    id = "id_others",
                    title = resManager.getFormattedString(ZooR.string.bonus_main_others_card, otherCards.size.toString()),
                    dmMargins = DpRect(
                        left = 24.dp,
                        top = 16.dp,
                        right = 24.dp,
                        bottom = 8.dp,
                    ),
                    titleStyle = ZooR.style.Bold_160B_BaseDark
                )
            )

            val cardStates = ArrayList<CabinetLoyaltyItem.State>(otherCards.size)
            otherCards.forEach { card ->
                val doJoin: (LoyaltyCard) -> Unit = ::askJoin
                val mapperResManager = loyaltyCardMapper.resManager

                // A card with an active balance gets the formatted amount put into the resource's
                // format pattern; any other card gets the fixed zero text. bonusColor below uses
                // the same test.
                val bonusText = if (card.hasActiveBalance()) {
                    String.format(
                        mapperResManager.getString(ZooR.string.basket_bonus_count),
                        PriceFormatter.format(card.getActiveBalance())
                    )
                } else {
                    mapperResManager.getString(ZooR.string.basket_bonus_zero)
                }

                // The pan is masked for display, and the copy action below gets this masked string
                // rather than the raw pan.
                val cardNumber = FormatUtils.applyMask(
                    mapperResManager.getString(ZooR.string.custom_edit_text_card_number_mask),
                    card.pan
                )

                // Null when the card has no lastUsed; otherwise the parsed date is printed again
                // in dotDateFormat inside the was_used text.
                val lastUsedText = card.lastUsed?.let { lastUsed ->
                    val date = DateUtils2.parseDate(lastUsed)
                    mapperResManager.getFormattedString(ZooR.string.was_used, DateUtils2.dotDateFormat.format(date))
                }

                val cardNumberText = mapperResManager.getFormattedString(ZooR.string.bonus_card_number, cardNumber)

                val bonusColor = if (card.hasActiveBalance()) {
                    ZooR.color.nice_normal
                } else {
                    ZooR.color.note_normal
                }

                // Only deletable cards get a join button. Its loading flag comes from
                // deletingCardIds, which is why both consumers rebuild the list after changing
                // that set.
                val joinAction = if (card.canBeDeleted) {
                    ButtonItem.State(
                        id = "id_delete",
                        isLoading = deletingCardIds.contains(card.cftId.toString()),
                        kind = ButtonItem.Kind.MAIN,
                        fill = ButtonItem.Fill.NICE,
                        size = ButtonItem.Size.Medium(),
                        text = mapperResManager.getString(ZooR.string.bonus_join_with_main),
                        textStyle = ZooR.style.Bold_100B,
                        onClick = LoyaltyCardDeleteHandler(doJoin, card),
                        dmPadding = DpRectPresets.buttonMargin,
                        width = ViewDimension.MatchParent
                    )
                } else {
                    null
                }

                // A card that can't be deleted gets the cannot-join note. A deletable card with a
                // balance gets the note about moving it. A deletable card with a zero balance gets
                // no note.
                val explainText = when {
                    !card.canBeDeleted -> {
                        mapperResManager.getString(ZooR.string.bonus_join_with_main_explain_cant)
                    }
                    card.hasActiveBalance() -> {
                        mapperResManager.getString(ZooR.string.bonus_join_with_main_explain)
                    }
                    else -> {
                        null
                    }
                }

                cardStates.add(
                    CabinetLoyaltyItem.State(
                        id = "id_cabinetLoyaltyItem",
                        externalPadding = DpRectPresets.cardMargin,
                        innerPadding = DpRectPresets.cardPadding,
                        backgroundRes = ru.melvilor.dmbonus.ui.R.drawable.background_white_bordered_rounded_24,
                        bonusTitle = bonusText,
                        bonusColor = bonusColor,
                        textColor = ZooR.color.base_dark,
                        bonusCardNumber = cardNumberText,
                        lastUsed = lastUsedText,
                        explain = explainText,
                        panClicked = BonusCardCopyAction(0, loyaltyCardMapper, cardNumber)::invoke,
                        butt = joinAction
                    )
                )
            }
            addAll(cardStates)
        }

        // Setting cards also emits through stateLive. requestState is reset to idle after every
        // rebuild, including the rebuilds done when a merge starts or fails.
        cards.value = items
        requestState.setIdle()
    }

    /**
     * Shows the confirmation dialog. A card with an active balance gets the join-and-move text
     * with its formatted amount; a zero-balance card gets the plain join text. On confirm it
     * merges this card into selectedCard. Start and failure go through JoinStartConsumer and
     * JoinErrorConsumer, and success navigates to the main and bonuses screen.
     */
    private fun askJoin(card: LoyaltyCard) {
        val balance = PriceFormatUtils.formatPrice(card.getActiveBalance(), PriceFormatter)
        val text = if (card.hasActiveBalance()) {
            resManager.getFormattedString(ZooR.string.bonus_join_and_move, balance)
        } else {
            resManager.getString(ZooR.string.bonus_join_just)
        }
        navDialog.showDialog(
            message = text,
            positiveText = resManager.getString(ZooR.string.join),
            negativeText = resManager.getString(ZooR.string.cancel),
            onPositive = {
                val cartId = selectedCard?.cftId?.toString() ?: return@showDialog
                safeSubscribe(::joinDisposable) {
                    // The main card's cftId goes first and the chosen card's second.
                    loyaltyInteractor.mergeCards(cartId, card.cftId.toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(JoinStartConsumer(this@BonusDeletePresenter, card))
                        .subscribe({
                            navCabinet.navigateToMainAndBonuses()
                        }, JoinErrorConsumer(this@BonusDeletePresenter, card))
                }
            }
        )
    }

    /**
     * Drops the exchanger key observed in start before the base cleanup runs.
     */
    override fun onCleared() {
        exchanger.removeKey(
            uuid + "CabinetBonusAdd"
        )
        super.onCleared()
    }

    /**
     * Registers the reload observer before the first load, using the same key the toolbar passes
     * to the promo-code screen.
     */
    override fun start() {
        exchanger.observeKey(
            uuid + "CabinetBonusAdd",
            bonusAddedObserver
        )
        loadCards()
    }

    /**
     * The combined result of the three requests in loadCards, built by DeleteBonusStateCombiner.
     */
    data class Response(
        val loyaltiesResponse: LoyaltiesResponse,
        val loyaltyCard: LoyaltyCard,
        val hasChild: Boolean
    )
}
