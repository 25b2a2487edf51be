/*
 * Drives a screen that shows the user's main loyalty card as read-only and lists the other cards,
 * each of which can be merged into it. start() zips a single-card flow with a card-list flow,
 * stores the main card and the remaining cards, and calls renderContent(). renderContent()
 * rebuilds the whole item list into contentState each time it runs. requestState moves to Progress
 * when collection starts, to Idle on each zipped pair, and to Error with a retry that calls
 * start() again. A join tap marks the card as busy, re-renders, runs the delete use case, and
 * clears the mark on either outcome.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import java.util.EnumSet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.zip
import ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusEnterNumbers
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.bonus.api.navigation.LoyaltyNavigation
import ru.melvilor.dmbonus.bonus.domain.model.card.CardKind
import ru.melvilor.dmbonus.bonus.domain.model.card.CardSection
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel
import ru.melvilor.dmbonus.bonus.domain.usecase.GetLoyaltyCardListUseCase
import ru.melvilor.dmbonus.bonus.domain.usecase.LoyaltyCardByIdCardUseCase
import ru.melvilor.dmbonus.bonus.domain.usecase.LoyaltyCardsByTypesUseCase
import ru.melvilor.dmbonus.bonus.presentation.delegate.PriceFormatUtils
import ru.melvilor.dmbonus.bonus.presentation.delete.mapper.BonusCardDeleteContentDelegates
import ru.melvilor.dmbonus.bonus.presentation.delete.mapper.BonusCardDeleteMapper
import ru.melvilor.dmbonus.bonus.presentation.delete.mapper.BonusCardDeleteMapperSet
import ru.melvilor.dmbonus.bonus.presentation.delete.mapper.BonusCardDeleteResourceMapper
import ru.melvilor.dmbonus.bonus.presentation.mapper.BonusBalanceTextMapper
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.extensions.toStateFlow
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

internal class BonusCardDeleteViewModel(
    bonusCardAppBarItemMapper: BonusCardDeleteMapper,
    private val getLoyaltyCardUseCase: LoyaltyCardsByTypesUseCase,
    private val getLoyaltyCardListUseCase: GetLoyaltyCardListUseCase,
    private val deleteLoyaltyCardUseCase: LoyaltyCardByIdCardUseCase,
    private val bonusCardDeleteTextContentItemMapper: BonusCardDeleteResourceMapper,
    private val bonusCardDeleteSelfContentItemMapper: BonusCardDeleteContentDelegates,
    private val bonusCardDeleteOtherContentItemMapper: BonusCardDeleteMapperSet,
    private val resManager: ResourceProvider,
    private val navigation: AppNavigator,
    private val navBonus: LoyaltyNavigation,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Null only until init runs, which assigns the icon app bar straight away.
     */
    private val _appBarFlow = MutableStateFlow<AppBarItem.State?>(null)
    val appBarState = _appBarFlow.asStateFlow()

    /**
     * Null until the first render; each render replaces the whole list rather than patching it.
     */
    private val _contentFlow = MutableStateFlow<List<Any>?>(null)
    val contentState = _contentFlow.asStateFlow()

    /**
     * Null until start() begins collecting.
     */
    private val _requestFlow = MutableStateFlow<RequestState?>(null)
    val requestState = _requestFlow.asStateFlow()

    /**
     * Written only by the zip in start() and read by renderContent(). A null selfCard drops the
     * main-card container, and a null otherCards drops the whole others section, including its
     * title.
     */
    private var selfCard: LoyaltyCardModel? = null
    private var otherCards: List<LoyaltyCardModel>? = null

    /**
     * Holds the ids of cards whose join request is in flight, so renderContent() can show that
     * card's button as busy.
     */
    private val deleteSelectedIds = mutableSetOf<String>()

    init {
        // The left icon pops the current screen and the right icon opens the add-card screen.
        _appBarFlow.value = AppBarItem.State.Icons(
            leftBtnConfig = AppBarItem.ButtonIconConfig(
                iconRes = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
                listener = { navigation.pop() }
            ),
            rightBtnConfig = AppBarItem.ButtonIconConfig(
                iconRes = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_plus,
                listener = { navBonus.gotoBonusCardAddScreen() }
            )
        )
    }

    /**
     * Called from start() after the data arrives and from joinLoyaltyCard() around the request, so
     * it must depend only on selfCard, otherCards and deleteSelectedIds.
     */
    private fun renderContent() {
        val list = mutableListOf<Any>()
        val textResManager = bonusCardDeleteTextContentItemMapper.resManager

        // The title and subtitle are added even when selfCard is null, so they stay visible after
        // a failed main-card load.
        list.add(
            DmTextItem.State(
                "bonus_card_self_card_title_view",
                textResManager.getString2(R.string.bonus_main_card),
                textAppearance = R.style.Bold_160B_BaseDark,
                padding = DpRectPresets.titlePadding
            )
        )
        list.add(
            DmTextItem.State(
                "bonus_card_self_card_subtitle_view",
                textResManager.getString2(R.string.bonus_main_card_cant_change),
                textAppearance = R.style.Regular_70_BaseDark,
                padding = DpRectPresets.subtitlePadding
            )
        )

        // listOfNotNull drops any factory result that comes back null, so missing details
        // disappear from the container without leaving gaps.
        selfCard?.let { self ->
            val factory = bonusCardDeleteSelfContentItemMapper.contentDelegate
            list.add(
                RecyclerContainerItem.State(
                    "bonus_card_delete_self_content_container_view",
                    isNestedScrollingEnabled = false,
                    type = RecyclerContainerItem.LayoutType.Linear(RecyclerView.VERTICAL),
                    items = listOfNotNull(
                        factory.createBonusCount(self),
                        factory.createCardNumber(self, R.color.base_light4),
                        factory.createSoon(self),
                        factory.createMarkedItem(self),
                        factory.createLastUsedDateItem(self, R.color.base_light4),
                        bonusCardDeleteSelfContentItemMapper.notificationMapper.createNotificationItem()
                    ),
                    backgroundColor = ColorValue.Res(R.color.secondary),
                    cornerRadius = 16,
                    padding = DpRectPresets.containerPadding,
                    margin = DpRectPresets.containerMargin
                )
            )
        }

        // Once the zip has run, otherCards is a non-null list, so the title shows even when it is
        // empty; for example, zero cards passes count = 0 to the formatted string.
        otherCards?.let { other ->
            list.add(
                DmTextItem.State(
                    "bonus_card_self_others_title_view",
                    textResManager.getFormattedString(
                        resId = R.string.bonus_main_others_card,
                        count = other.size
                    ),
                    textAppearance = R.style.Bold_160B_BaseDark,
                    padding = DpRectPresets.othersTitlePadding
                )
            )

            list.addAll(
                other.map { card ->
                    val otherMapper = bonusCardDeleteOtherContentItemMapper
                    // The function reference lets each button's onClick call joinLoyaltyCard with
                    // its own card.
                    val onJoinClick: (LoyaltyCardModel) -> Unit = ::joinLoyaltyCard
                    val factory = otherMapper.contentDelegate
                    val balanceResManager = otherMapper.resManager
                    // A positive amount picks the count text and the nice colour. For example,
                    // 150.0 is formatted through PriceFormatUtils into basket_bonus_count, while
                    // 0.0 gets the zero text and the note colour.
                    val bonusCount = BonusEnterNumbers.orZero(card.balance?.amount)
                    val bonusText: String
                    val bonusColor: Int
                    if (bonusCount > 0.0) {
                        bonusText = String.format(
                            balanceResManager.getString2(R.string.basket_bonus_count),
                            PriceFormatUtils.format(bonusCount, PriceFormatter)
                        )
                        bonusColor = R.color.nice_normal
                    } else {
                        bonusText = balanceResManager.getString2(R.string.basket_bonus_zero)
                        bonusColor = R.color.note_normal
                    }

                    // Only cards that can be joined get an explanation when they have bonuses
                    val explainResManager = factory.resManager
                    // A non-joinable card always gets the "can't" text, whatever its balance. A
                    // joinable card with a zero balance gets no explanation item.
                    val explainText = when {
                        !card.isJoinable -> explainResManager.getString2(R.string.bonus_join_with_main_explain_cant)
                        BonusEnterNumbers.orZero(card.balance?.amount) > 0.0 ->
                            explainResManager.getString2(R.string.bonus_join_with_main_explain)
                        else -> null
                    }

                    // Only joinable cards get a button. The two boolean arguments are always
                    // opposite: while the card's id is in deleteSelectedIds the first is false and
                    // the second is true.
                    val joinButton = if (card.isJoinable) {
                        val isDeleting = deleteSelectedIds.contains(card.cardId)
                        ButtonItem.State(
                            "bonus_card_delete_button_item_view",
                            !isDeleting,
                            isDeleting,
                            ButtonItem.Kind.MAIN,
                            ButtonItem.Fill.NICE,
                            ButtonItem.Size.Medium(),
                            otherMapper.buttonMapper.resManager.getString2(R.string.bonus_join_with_main),
                            textAppearance = R.style.Bold_100B,
                            onClick = { onJoinClick(card) },
                            dmPadding = DpRectPresets.buttonMargin,
                            width = ViewDimension.MatchParent
                        )
                    } else {
                        null
                    }

                    // Each other card becomes its own bordered, rounded container with the balance
                    // line first.
                    RecyclerContainerItem.State(
                        "bonus_card_delete_other_content_container_view",
                        isNestedScrollingEnabled = false,
                        type = RecyclerContainerItem.LayoutType.Linear(RecyclerView.VERTICAL),
                        items = listOfNotNull(
                            BonusBalanceTextMapper.map(bonusColor, bonusText),
                            factory.createCardNumber(card, R.color.base_dark),
                            factory.createLastUsedDateItem(card, R.color.base_dark),
                            explainText?.let {
                                // Created only when explainText is non-null, so a joinable card
                                // without bonuses shows no explanation row.
                                DmTextItem.State(
                                    "bonus_card_explain_text_item_view",
                                    it,
                                    textAppearance = R.style.Regular_70_BaseLight1
                                )
                            },
                            joinButton
                        ),
                        backgroundRes = ru.melvilor.dmbonus.ui.R.drawable.background_white_bordered_rounded_24,
                        padding = DpRectPresets.containerPadding,
                        margin = DpRectPresets.containerMargin
                    )
                }
            )
        }

        // Assigning a new list instance is what pushes the rebuilt content to collectors.
        _contentFlow.value = list
    }

    /**
     * Does nothing when cardId is null, so cards without an id cannot start a request.
     */
    private fun joinLoyaltyCard(card: LoyaltyCardModel) {
        card.cardId?.let {
            // Leaves the set holding the previous ids plus this one; an id that is already present
            // leaves the set unchanged.
            val updatedSet = deleteSelectedIds + it
            deleteSelectedIds.clear()
            deleteSelectedIds.addAll(updatedSet)
            // Rendering before the request starts switches the button to its busy state at once.
            renderContent()
            // Sends the card's id together with its markByServer flag. On success the screen is
            // popped before the set is cleared; on error only the clear and re-render happen,
            // which enables the button again.
            deleteLoyaltyCardUseCase.execute(
                params = LoyaltyCardByIdCardUseCase.Params(
                    cardId = it,
                    markByServer = card.markByServer
                )
            ).onReturn(
                onSuccess = {
                    navigation.pop()

                    deleteSelectedIds.clear()
                    renderContent()
                },
                onError = {
                    deleteSelectedIds.clear()
                    renderContent()
                }
            )
        }
    }

    /**
     * Both use cases are asked for the same two sections, CARDS and MARKED.
     */
    override fun start() {
        // Any error in the main-card flow becomes a single null emission, which leaves selfCard
        // null and skips the main-card container.
        val cardFlow = getLoyaltyCardUseCase.execute(
            LoyaltyCardsByTypesUseCase.CardTypesParams(
                cardTypes = EnumSet.of(
                    CardSection.CARDS, CardSection.MARKED
                )
            ),
            GeneralExceptionHandlerParams.DEFAULT
        ).toStateFlow()
            .map { it }
            .catch { emit(null) }
        // Emits the use case result once; on failure it emits an empty list instead, so the others
        // section shows a zero count.
        val cardListFlow = flow {
            emit(
                getLoyaltyCardListUseCase.execute(
                    params = GetLoyaltyCardListUseCase.Params(
                        cardsTypes = EnumSet.of(
                            CardSection.CARDS, CardSection.MARKED
                        )
                    )
                )
            )
        }
            .map { it }
            .catch { emit(emptyList()) }

        // zip pairs emissions one to one, and the list flow emits exactly once, so only one pair
        // is produced. Example: ids A (main), B, and C (Family) give otherCards = [B]. If the main
        // card is null, only cards whose cardId is null are removed by the first filter.
        cardFlow.zip(cardListFlow) { card, list ->
            selfCard = card
            // Other cards: everything except the main card and family cards
            otherCards = list.filter { it.cardId != card?.cardId }.filter { it.type !is CardKind.Family }
        }
            .onEach {
                // Set to Idle before rendering so the progress state clears as the content
                // appears.
                _requestFlow.value = RequestState.Idle
                renderContent()
            }
            .onStart {
                // Runs before the upstream flows are collected, so the loader shows while both
                // requests are pending.
                _requestFlow.value = RequestState.Progress()
            }
            .catch {
                // Reached only for exceptions the upstream catches do not cover, such as those
                // thrown in the zip lambda or in renderContent(). Retry calls start() again, which
                // launches a new collection.
                _requestFlow.value = RequestState.Error(
                    retryListener = {
                        start()
                    }
                )
            }
            .launchIn(viewModelScope)
    }
}
