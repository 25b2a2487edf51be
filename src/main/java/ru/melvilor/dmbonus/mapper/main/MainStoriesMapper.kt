/*
 * Builds the list of head items for a stories container and handles taps on those items.
 * getStoriesState assembles the list in a fixed order: a zero-height spacer, an optional ticket
 * item, the bonus card, an optional quest item, order status and optional shop addresses.
 * Marketing stories read from preferences follow, each slotted in by its own position. The list
 * then either replaces the items of a previous container state or starts a new container. Each
 * item carries a bound reference to one of the click handlers, which route through the navigator
 * and check authorization for orders and the bonus card.
 */
package ru.melvilor.dmbonus.mapper.main

import android.app.Application
import android.view.View
import ru.melvilor.dmbonus.preferences.AppPreferences
import auth.AuthStateInteractor
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.model.auth.AuthorizationReason
import ru.melvilor.dmbonus.model.bonus.MarketingStoryAction
import ru.melvilor.dmbonus.model.storeservices.TicketStatus
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.decoration.HorizontalGridListDecoration
import ru.melvilor.dmbonus.ui.empty.EmptyVerticalItem
import ru.melvilor.dmbonus.ui.headmenu.HeadMenuItem
import ru.melvilor.dmbonus.ui.headticket.HeadTicketItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.utils.ViewUtils
import ru.melvilor.dmbonus.analytics.Analytics

/**
 * Holds no mutable state of its own, so the two fixed menu items are created once per instance and
 * the same objects go into every list it builds.
 */
class MainStoriesMapper(
    private val app: Application,
    private val authStateInteractor: AuthStateInteractor,
    private val nav: Navigator,
    private val dmPreferences: AppPreferences,
    private val analytics: Analytics,
) {

    /**
     * STORIES_CONTAINER_ID is used only when getStoriesState starts a container without a previous
     * state; QUEST_STORY_ID becomes the id of the quest item.
     */
    companion object {
        const val STORIES_CONTAINER_ID = "STORIES_CONTAINER_ID"

        const val QUEST_STORY_ID = "quest"
    }

    /**
     * Tells getStoriesState whether to add the quest item, and Show also chooses its icon.
     * getStoriesState checks the subtype directly rather than calling isVisible.
     */
    sealed class QuestStoryState {
        abstract fun isVisible(): Boolean

        object Hide : QuestStoryState() {
            override fun isVisible(): Boolean = false
        }

        data class Show(
            val isProceedable: Boolean
        ) : QuestStoryState() {
            override fun isVisible(): Boolean = true
        }
    }

    /**
     * Built once at construction, so every list shares this instance together with its bound
     * handler reference.
     */
    private val orderStatusItem: HeadMenuItem.State = HeadMenuItem.State(
        id = "orderstatus",
        iconRes = R.drawable.ic_order_status,
        nameRes = R.string.orders_state_head_menu,
        clickListener = this::orderStatusClicked,
        type = HeadMenuItem.Type.SQUEEZE_16,
        textSize = R.dimen.text_size_14
    )

    private val shopAddressItem: HeadMenuItem.State = HeadMenuItem.State(
        id = "addresses",
        iconRes = R.drawable.ic_shops_addresses,
        nameRes = R.string.promo_header_shops_addresses,
        clickListener = this::shopAdressClicked,
        type = HeadMenuItem.Type.SQUEEZE_16,
        textSize = R.dimen.text_size_14
    )

    /**
     * The state argument is ignored; it exists only so the method matches the item's click
     * listener. The click is logged before any navigation.
     */
    internal fun orderStatusClicked(@Suppress("UNUSED_PARAMETER") state: HeadMenuItem.State) {
        analytics.orderStatusClick()
        if ("zoo" == "kz") {
            nav.openOrderTracking()
        } else {
            // Authorized users go straight to their orders; others get the authorization offer
            // with the MyOrders reason and true as the last flag.
            if (authStateInteractor.isAuthorized()) {
                nav.openMyOrders()
            } else {
                nav.openAuthOffer(app.getString(R.string.auth_offer_text_new), AuthorizationReason.MyOrders, true)
            }
        }
    }

    /**
     * Logs the shop-addresses action for the MAIN screen, then opens the address list.
     */
    internal fun shopAdressClicked(@Suppress("UNUSED_PARAMETER") state: HeadMenuItem.State) {
        analytics.trackAction(Analytics.AnalyticsAction.SHOPS_ADDRESSES, Analytics.AnalyticsScreen.MAIN)
        nav.openShopsAddresses(includeTTZoo = "zoo" == "zoo")
    }

    /**
     * Created fresh on each build because the onInformView callback comes from the caller; no
     * other item here is given one.
     */
    private fun getBonusCardItem(onInformView: (View) -> Unit): HeadMenuItem.State {
        return HeadMenuItem.State(
            id = "card",
            iconRes = R.drawable.ic_qr_40,
            nameRes = R.string.promo_header_bonus_card,
            type = HeadMenuItem.Type.BLUE_16,
            clickListener = this::bonusCardClicked,
            onInformView = onInformView,
            textSize = R.dimen.text_size_14,
        )
    }

    /**
     * Uses QUEST_STORY_ID and picks the icon from isProceedable: for example, Show(true) gives
     * ic_bonus_quest_active and Show(false) gives ic_bonus_quest.
     */
    private fun getBonusQuestItem(
        isProceedable: Boolean
    ): HeadMenuItem.State {
        return HeadMenuItem.State(
            id = QUEST_STORY_ID,
            iconRes = if (isProceedable) R.drawable.ic_bonus_quest_active else R.drawable.ic_bonus_quest,
            nameRes = R.string.quest_story_title,
            clickListener = this::questClicked,
            type = HeadMenuItem.Type.SQUEEZE_16,
            textSize = R.dimen.text_size_14
        )
    }

    /**
     * Follows the same authorization split as order status, but with the bonus screen, the landing
     * title text, the MainScreenBonusCard reason and false as the last flag.
     */
    internal fun bonusCardClicked(@Suppress("UNUSED_PARAMETER") state: HeadMenuItem.State) {
        analytics.bonusCardClick(Analytics.BlockPosition.UPPER)
        if (authStateInteractor.isAuthorized()) {
            nav.openBonus()
        } else {
            nav.openAuthOffer(app.getString(R.string.cabinet_landing_title), AuthorizationReason.MainScreenBonusCard, false)
        }
    }

    internal fun questClicked(@Suppress("UNUSED_PARAMETER") state: HeadMenuItem.State) {
        nav.openBonusQuest()
    }

    /**
     * Turns a stored story into a menu item with zero resource ids, so its label and picture come
     * from title and imageUrl. A missing id, title, image or url becomes an empty string, which
     * also keeps targetUrl non-null.
     */
    private fun getMarketingStoryItem(story: MarketingStoryAction): HeadMenuItem.State {
        return HeadMenuItem.State(
            id = story.id.orEmpty(),
            iconRes = 0,
            nameRes = 0,
            type = HeadMenuItem.Type.SQUEEZE_16,
            textSize = R.dimen.text_size_14,
            title = story.title.orEmpty(),
            imageUrl = story.imageUrl.orEmpty(),
            clickListener = this::marketingStoryClicked,
            targetUrl = story.url.orEmpty()
        )
    }

    /**
     * Active shows the ticket title and Called shows the window id. Error and FatalError show the
     * title, or a question mark when the ticket is absent. Any other status yields null, and
     * getStoriesState then leaves the ticket out. All four variants share the id ticket.
     */
    private fun getTicketStatus(ticketStatus: TicketStatus): HeadTicketItem.State? {
        return when (ticketStatus) {
            is TicketStatus.Active -> {
                HeadTicketItem.State(
                    id = "ticket",
                    iconRes = R.drawable.ic_light_small_white,
                    nameRes = R.string.number_small,
                    clickListener = this::ticketClicked,
                    type = HeadTicketItem.Type.GREEN_16,
                    value = ticketStatus.ticket.title,
                    null,
                    0
                )
            }
            is TicketStatus.Called -> {
                HeadTicketItem.State(
                    id = "ticket",
                    iconRes = R.drawable.ic_light_small_green,
                    nameRes = R.string.window_small,
                    clickListener = this::ticketClicked,
                    type = HeadTicketItem.Type.GRAY_16,
                    value = ticketStatus.ticket.windowId.orEmpty(),
                    null,
                    0
                )
            }
            is TicketStatus.Error ->
                HeadTicketItem.State(
                    id = "ticket",
                    iconRes = R.drawable.ic_light_small_white,
                    nameRes = R.string.number_small,
                    clickListener = this::ticketClicked,
                    type = HeadTicketItem.Type.ORANGE_16,
                    value = ticketStatus.ticket?.title ?: "?",
                    null,
                    0
                )
            is TicketStatus.FatalError ->
                HeadTicketItem.State(
                    id = "ticket",
                    iconRes = R.drawable.ic_light_small_white,
                    nameRes = R.string.number_small,
                    clickListener = this::ticketClicked,
                    type = HeadTicketItem.Type.ORANGE_16,
                    value = ticketStatus.ticket?.title ?: "?",
                    null,
                    0
                )
            else -> null
        }
    }

    /**
     * Opens the item's target URL when it has one; items from getMarketingStoryItem always carry a
     * string here.
     */
    internal fun marketingStoryClicked(state: HeadMenuItem.State) {
        state.targetUrl?.let { url -> nav.openUrl("", url) }
    }

    /**
     * Takes no arguments, unlike the menu handlers, and only calls openElektroLine.
     */
    internal fun ticketClicked() {
        nav.openElektroLine()
    }

    /**
     * Rebuilds the whole item list on every call; prevState only decides whether the container's
     * id and decorations are kept or created.
     */
    fun getStoriesState(
        prevState: RecyclerContainerItem.State?,
        ticketStatus: TicketStatus,
        questStoryState: QuestStoryState,
        isZooShopsAvailable: Boolean,
        onInformView: (View) -> Unit,
    ) : RecyclerContainerItem.State {
        // Items are added in order inside apply, so size further down is the count of items added
        // so far.
        val rcItems = mutableListOf<Any>().apply {
            add(
                EmptyVerticalItem.State(
                    id = "empt",
                    height = 0
                )
            )
            getTicketStatus(ticketStatus)?.let { add(it) }

            add(getBonusCardItem(onInformView))

            // The quest item goes between the bonus card and order status only for Show; Hide adds
            // nothing.
            if (questStoryState is QuestStoryState.Show) add(getBonusQuestItem(questStoryState.isProceedable))

            add(orderStatusItem)
            if (isZooShopsAvailable) add(shopAddressItem)

            // A marketing story goes to its own position when that fits the list, otherwise to the end
            dmPreferences.marketingStories?.forEach {
                val item = getMarketingStoryItem(it)
                // Worked example: with the spacer, card and order status in the list, size is 3.
                // Position 1 lands right after the spacer, while 3, 7 or a negative position all
                // append. Each inserted story raises size for the next one, and position 0 goes in
                // front of the spacer.
                if (it.position in 0..size) {
                    add(it.position, item)
                } else {
                    add(item)
                }
            }

        }
        // A previous state is copied with only its items replaced, keeping its id and decorations.
        // Otherwise a new container gets STORIES_CONTAINER_ID and one grid decoration built from 8
        // dp converted to pixels.
        val rcState = prevState?.copy(items = rcItems) ?: RecyclerContainerItem.State(
            id = STORIES_CONTAINER_ID,
            items = rcItems,
            decorations = listOf(
                HorizontalGridListDecoration(
                    ViewUtils.dpToPx(8),
                    1,
                    listOf(0)
                )
            )
        )

        return rcState
    }
}
