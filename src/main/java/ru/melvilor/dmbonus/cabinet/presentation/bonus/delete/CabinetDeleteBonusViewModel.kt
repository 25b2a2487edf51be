/*
 * Loads the user's loyalty cards, the main card and the children list, and turns them into a
 * recycler list where the main card is fixed and other cards can be joined into it. start
 * registers an exchanger listener under uuid + "CabinetBonusAdd" and calls loadData, and onCleared
 * removes that listener. loadData runs three Singles in parallel on io threads, stores the card
 * results in fields on the main thread, then calls buildItems. buildItems reads those fields and
 * deletingCardIds, publishes the items and sets the loading state to idle. A join button on a card
 * calls askJoin, which opens a bottom sheet carrying that card.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.delete

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import java.util.EnumSet
import java.util.LinkedHashSet
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.RequestStateLiveData
import ru.melvilor.dmbonus.basepresentation.errorHandler
import ru.melvilor.dmbonus.cabinet.mapper.bonus.CardNumberClickListener
import ru.melvilor.dmbonus.cabinet.mapper.bonus.JoinClickListener
import ru.melvilor.dmbonus.cabinet.mapper.bonus.LoyaltyCardMapper
import ru.melvilor.dmbonus.cabinet.ui.cabinetloyalty.CabinetLoyaltyItem
import ru.melvilor.dmbonus.domain.loyalty.LoyaltyInteractor
import ru.melvilor.dmbonus.domain.usersapi.children.CabinetChildrenRepository
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.bonus.LoyaltiesResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardExpand
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpRect

class CabinetDeleteBonusViewModel(
    private val nav: Navigator,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val loyaltyCardMapper: LoyaltyCardMapper,
    private val cabinetChildrenRepository: CabinetChildrenRepository,
    private val exchanger: Exchanger,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val resManager: ResourceManager,
) : BaseViewModel() {

    /**
     * Holds a reference to this view model; start registers it with the exchanger and onCleared
     * unregisters it under the same key, so it is reachable only while the view model is alive.
     */
    private val eventListener = BackClickHandler(this)

    /**
     * The back arrow uses BonusDeleteErrorAction built from nav and 0, and the plus icon uses
     * AddCardClickListener bound to this view model.
     */
    val toolbarState =
        MutableLiveData<DmToolbar.ToolbarState>(
            DmToolbar.ToolbarState(
                type = DmToolbar.Type.CART_CENTER,
                startIconResId = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
                startIconClick = BonusDeleteErrorAction(nav, 0),
                endIconResId = ru.melvilor.dmbonus.ui.R.drawable.ic_plus_blue_40,
                endIconClick = AddCardClickListener(this)
            )
        )

    /**
     * Bundles the three zipped results so doOnSuccess can unpack them in one step; hasChild is
     * true when the children list is not empty.
     */
    data class Response(
        val loyaltiesResponse: LoyaltiesResponse,
        val loyaltyCard: LoyaltyCard,
        val hasChild: Boolean,
    )

    /**
     * Replaced as a whole list on every buildItems call rather than updated item by item.
     */
    val itemsLiveData = RecyclerRegularLiveData(emptyList())
    /**
     * Moves to loading on subscribe, to idle after items are built, and to a server error if the
     * load fails.
     */
    val loadingController = RequestStateLiveData(null)
    /**
     * Passed to safeSubscribe as a property reference, which keeps the current load subscription
     * here.
     */
    var loadDisposable: Disposable? = null

    /**
     * Both fields stay null until the first successful load; buildItems then shows no main card
     * row and zero other cards.
     */
    private var loyaltiesResponse: LoyaltiesResponse? = null
    private var mainCard: LoyaltyCard? = null
    /**
     * String forms of cftId for cards whose join is in progress; a card found here gets a white
     * progress colour on its button.
     */
    private val deletingCardIds: LinkedHashSet<String> = LinkedHashSet()

    companion object {

        // Kept in the companion with the view model passed in explicitly; run exposes its private
        // fields. It calls setValue, so it must run on the main thread, which loadData ensures
        // with observeOn.
        private fun buildItems(viewModel: CabinetDeleteBonusViewModel) {
            viewModel.run {
                val items = mutableListOf<Item>()

                // main card
                items.add(
                    TitleItem.State(
                        id = "id_main",
                        title = resManager.getString(R.string.bonus_main_card),
                        paddings = Dimens2.titlePaddings,
                        style = R.style.Bold_160B_Black
                    )
                )

                items.add(
                    TextItem.State(
                        id = "id_main_explain",
                        text = resManager.getString(R.string.bonus_main_card_cant_change),
                        textColor = ColorValue.Res(R.color.basedark1),
                        paddings = Dimens2.textPaddings
                    )
                )

                mainCard?.let {
                    items.add(
                        loyaltyCardMapper.map(
                            loyaltyCard = it,
                            isDeleteSizeFormat = true,
                            isDeleting = false
                        )
                    )
                }

                // other cards
                val otherCards = loyaltiesResponse?.run {
                    // Drops the main card by cftId and any card flagged FLAG_FAMILY, with null
                    // flags counting as not family. Example: cards with cftId 1, 2 (family) and 3,
                    // main cftId 1, leave only card 3, so the title shows "1".
                    loyaltyCards
                        ?.filter { card ->
                            mainCard?.cftId != card.cftId
                        }
                        ?.filterNot { card ->
                            card.flags?.contains(LoyaltyCard.FLAG_FAMILY) ?: false
                        }
                } ?: listOf()

                items.add(
                    TitleItem.State(
                        id = "id_others",
                        title =
                            resManager.getString(
                                R.string.bonus_main_others_card,
                                otherCards.size.toString()
                            ),
                        paddings = DpRect(24.dp, 16.dp, 24.dp, 8.dp),
                        style = R.style.Bold_160B_Black
                    )
                )

                items.addAll(
                    otherCards.map { card ->
                        val doJoin = viewModel::askJoin
                        val resources = loyaltyCardMapper.resManager
                        // A card with an active balance shows the formatted amount in the nice
                        // colour; otherwise it shows the zero text in the note colour (see
                        // balanceColor).
                        val balanceText = if (card.hasActiveBalance()) {
                            String.format(
                                resources.getString(R.string.basket_bonus_count),
                                FormatUtils.format(card.activeBalance)
                            )
                        } else {
                            resources.getString(R.string.basket_bonus_zero)
                        }
                        val cardNumber =
                            resources.getString(R.string.custom_edit_text_card_number_mask).format(card.pan)
                        // A card with no lastUsed value gets a null lastUsed text instead of a
                        // date.
                        val lastUsedText = card.lastUsed?.let { lastUsed ->
                            val date = DateUtils2.parseDate(lastUsed)
                            resources.getString(R.string.was_used, DateUtils2.displayDateFormat.format(date))
                        }
                        val cardNumberText = resources.getString(R.string.bonus_card_number, cardNumber)
                        val balanceColor = if (card.hasActiveBalance()) R.color.nice else R.color.note
                        // join button is shown only for cards that can be merged into the main one
                        val buttonState = if (card.canBeDeleted) {
                            // Every join button uses the same id "id_delete"; only the progress
                            // colour differs, white while the card is in deletingCardIds and null
                            // otherwise.
                            BigButtItem.State(
                                id = "id_delete",
                                color = BigButtItem.GREEN_COLOR,
                                text = resources.getString(R.string.bonus_join_with_main),
                                textSize = BigButtItem.TEXT_SIZE_16,
                                textColor = BigButtItem.WHITE_COLOR,
                                progressColor = if (deletingCardIds.contains(card.cftId.toString())) {
                                    BigButtItem.WHITE_COLOR
                                } else {
                                    null
                                },
                                onClick = JoinClickListener(doJoin, card)
                            )
                        } else {
                            null
                        }
                        // Not deletable gives the cannot-join text; deletable with a balance gives
                        // the join explanation; deletable with zero balance gives no explanation.
                        val explainText = if (!card.canBeDeleted) {
                            resources.getString(R.string.bonus_join_with_main_explain_cant)
                        } else if (card.hasActiveBalance()) {
                            resources.getString(R.string.bonus_join_with_main_explain)
                        } else {
                            null
                        }
                        CabinetLoyaltyItem.State(
                            margins = Dimens2.cardMargins,
                            paddings = Dimens2.cardPaddings,
                            background = ru.melvilor.dmbonus.ui.R.drawable.background_white_bordered_rounded_24,
                            balance = balanceText,
                            balanceColor = balanceColor,
                            textColor = R.color.basedark1,
                            cardNumber = cardNumberText,
                            lastUsed = lastUsedText,
                            explain = explainText,
                            onClick = CardNumberClickListener(loyaltyCardMapper, cardNumber),
                            buttonState = buttonState
                        )
                    }
                )

                // Items are published before the loading state is set to idle.
                itemsLiveData.setValue(items)
                loadingController.idle()
            }
        }
    }

    fun loadData() {
        // Both card requests ask for the CARDS and MARKED expansions.
        val fields = EnumSet.of(LoyaltyCardExpand.CARDS, LoyaltyCardExpand.MARKED)
        val loadLoyaltyCards = loyaltyInteractor
            .getLoyalties(fields)
            .subscribeOn(Schedulers.io())

        val loadMainLoyaltiesCard = loyaltyInteractor
            .getMainCard(EnumSet.of(LoyaltyCardExpand.CARDS, LoyaltyCardExpand.MARKED))
            .subscribeOn(Schedulers.io())

        val childrenRx =
            cabinetChildrenRepository.getChildren()
                .subscribeOn(Schedulers.io())

        // zip emits only after all three Singles succeed, and each one subscribes on io, so they
        // run in parallel; one failure fails the whole load.
        safeSubscribe(::loadDisposable) {
            Single
                .zip(
                    loadLoyaltyCards,
                    loadMainLoyaltiesCard,
                    childrenRx
                ) { loyalties, card, children ->
                    Response(loyalties, card, children.isNotEmpty())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .errorHandler(generalExceptionHandlerDelegate)
                .doOnSuccess {
                    loyaltiesResponse = it.loyaltiesResponse
                    mainCard = it.loyaltyCard
                    buildItems(this)
                }
                .doOnSubscribe { setLoading() }
                .doOnError {
                    loadingController.error(ErrorReason.Server())
                }
                .subscribe()
        }
    }

    fun askJoin(card: LoyaltyCard) {
        // Records the interaction time before navigating away.
        lastUserInteractionDate = Date()
        // The chosen card goes under BonusDeleteJoinExtras.KEY and the join button text goes under
        // "title_action" as the sheet title.
        nav.navigate(BottomSheetDialogFragmentActions.CABINET_JOIN_OR_DELETE_BONUS_ACTION,
            ExtraDataContainer().apply {
                put(BonusDeleteJoinExtras.KEY, BonusDeleteJoinExtras(card))
                put("title_action", resManager.getString(R.string.bonus_join_with_main))
            })
    }

    override fun start() {
        // The listener is registered before the first load starts.
        exchanger.register(
            uuid + "CabinetBonusAdd",
            eventListener
        )

        loadData()
    }

    override fun onCleared() {
        // Uses the same key as start so the exchanger drops this listener before the view model is
        // cleared.
        exchanger.unregister(uuid + "CabinetBonusAdd")
        super.onCleared()
    }
}
