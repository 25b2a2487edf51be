/*
 * Drives a bottom sheet that shows a single trigger notification (a product showcase, a feedback
 * form, an information card or a push-subscription prompt) and publishes its whole UI state
 * through a StateFlow. showNotification resets the per-notification flags and stores the content.
 * Most UI callbacks (behaviour changes, close, background, input focus and text) change the
 * mutable fields and then call updateState, which rebuilds the sheet state from
 * notificationContent plus those fields. The same public fields are read and written by helper
 * objects built with this presenter, such as the product click functions, ContentActionHandler and
 * CloseRequestHandler. Closing goes through dismissContent. The push path runs
 * syncPushSubscription, then saveSubscription, and if device notifications are off it finishes in
 * onScreenResumed.
 */
package ru.melvilor.dmbonus.triggercommunication.delegate

import android.widget.ImageView

import androidx.compose.ui.unit.dp

import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull

import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.promo.PromoReporter
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.subscriptions.SubscriptionsInteractor
import ru.melvilor.dmbonus.domain.triggercommunication.ActivePromoHolder
import ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationManager
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.Subscription
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.triggercommunication.NotificationContent
import ru.melvilor.dmbonus.model.triggercommunication.TriggerAnalyticsPromoModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper
import ru.melvilor.dmbonus.silencetimemanager.silenceTimeManager.SilenceTimeManager
import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationHost
import ru.melvilor.dmbonus.triggercommunication.api.ui.bottomsheet.TriggerBottomSheetInitState
import ru.melvilor.dmbonus.triggercommunication.api.ui.bottomsheet.TriggerCommunicationBottomSheet
import ru.melvilor.dmbonus.triggercommunication.api.ui.content.ContentState
import ru.melvilor.dmbonus.triggercommunication.ui.productsbuttonitem.ProductsButtonItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.gooditem.util.GoodItemHeightCalculator
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.image.ImageItemWithAds
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.ImageSize
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.rating.RatingItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.isEsheBuild
import ru.melvilor.dmbonus.utils.isZooBuild
import ru.melvilor.dmbonus.utils.notifications.NotificationsChecker
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Holds the UI state and logic of the trigger-communication bottom sheet.
 *
 * Scroll state is kept by [scrollKeeperProvider]; the content reads it through [scrollKeeperFor].
 */
class TriggerCommunicationPresenter(
    val triggerNotificationEventsInteractor: TriggerNotificationManager,
    private val contentMapper: ProductDelegateDependencies,
    val resManager: ResourceProvider,
    val deepLink: GoodsDeeplinks,
    val feature: FeatureFlagManager,
    val nav: AppNavigator,
    val navExternal: ExternalNavigator,
    val navDialog: DialogNavigator,
    val promoAnalytics: PromoReporter,
    private val triggerSetActivePromoInteractor: ActivePromoHolder,
    val subscriptionsInteractor: SubscriptionsInteractor,
    val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    val productDelegateParamsMapper: ProductDelegateMapper,
    val generalExceptionHandlerDelegate: ErrorReporter,
    private val notificationsManager: NotificationsChecker,
    private val buildConfigProvider: BuildConfigProvider,
    val eventDisplayManager: SilenceTimeManager,
) : BaseDelegate(), TriggerCommunicationHost, ScrollKeeper.Provider {

    /**
     * Holds one ScrollKeeper per content id. updateState and showNotification both ask it for the
     * showcase id, so the same keeper, and the scroll it has kept, is reused on every rebuild.
     */
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    /**
     * The flag is read on first use and kept for the presenter's lifetime, so a later flag change
     * is not seen by onShowcaseUpdated.
     */
    private val isShowcaseEnabled = LazyDelegates.unsafeLazy { feature.isEnabled(FeatureFlag.TriggerCommunicationFeature) }

    /**
     * The flag is read once, like the showcase flag. While it is off, showNotification drops Push
     * content.
     */
    private val isPushEnabled = LazyDelegates.unsafeLazy { feature.isEnabled(FeatureFlag.TriggerCommunicationPushNotification) }

    /**
     * A null value means nothing is published. observeState filters nulls out, so after setLoading
     * or dismissContent, subscribers to that flow simply get no new state.
     */
    private val bottomSheetStateFlow = MutableStateFlow<TriggerCommunicationBottomSheet.State?>(null)
    val bottomSheetState: StateFlow<TriggerCommunicationBottomSheet.State?> = bottomSheetStateFlow.asStateFlow()

    /**
     * This flow carries the background dim alpha, not the rating. updateState sets it to
     * BACKGROUND_ALPHA while dimmed and to null otherwise, and it is exposed through
     * observeDismissEvents.
     */
    val ratingFlow = MutableStateFlow<Float?>(null)

    private val ratingState = ratingFlow.asStateFlow()

    /**
     * This flow emits false when the form input is focused or the sheet is set expanded while
     * already expanded, and null otherwise. It is exposed to the host through observeHostEvents.
     */
    private val inputFocusFlow = MutableStateFlow<Boolean?>(null)

    private val inputFocusState = inputFocusFlow.asStateFlow()

    /**
     * This is the content currently shown. null means no sheet, and updateState then builds a
     * state with no content.
     */
    var notificationContent: NotificationContent? = null

    /**
     * When false, dismissContent does not send the closed event. onCloseClicked clears it for
     * products after sending that event itself, and showNotification sets it back to true.
     */
    var isActive = true

    var isSubmitInProgress = false

    var isDimmed = false

    /**
     * updateState passes this to the text field as isNeedClearFocus and clears it right after
     * publishing, so focus is cleared on only one emission.
     */
    private var isStateRefreshNeeded = false

    /**
     * This and isPromoTracked are one-shot guards, so the transition and viewed events fire once
     * per shown notification. showNotification re-arms both.
     */
    var isViewTracked = true

    private var isPromoTracked = true

    var isFormSubmitted = false

    var isSuccessShown = false

    /**
     * Set when the sheet is returned to its collapsed, scrolled-to-top state.
     */
    var isResetToTop = false

    var isDismissHandled = false

    /**
     * True only for a Form whose withEvaluation is false. For any other content the safe cast
     * yields null, and null == false is false.
     */
    var isWithoutEvaluation = false

    /**
     * This backs isDismissible. showNotification sets it, and setLoading clears it only when no
     * content remains.
     */
    private var isVisible = false

    var inputText = ""

    var inputErrorText = ""

    var inputWidgetState = WidgetState.ENABLED

    var ratingValue = 0F

    var scrollDirection: TriggerCommunicationBottomSheet.ScrollVerticalDirection? = null

    /**
     * Holds BottomSheetBehavior state constants. It starts hidden and is also returned as
     * priority.
     */
    var behaviorState = BottomSheetBehavior.STATE_HIDDEN

    /**
     * Set when the user was sent away to enable device notifications. onScreenResumed consumes it
     * once.
     */
    private var isPendingResume = false

    /** Tracks the last scroll Y reported by the content */
    var scrollY = 0

    /** Scroll Y position the collapse threshold is measured from */
    var scrollStartY = 0

    /**
     * Not assigned anywhere in this class, so it stays null unless something outside sets it.
     */
    var productDelegate: ProductDelegate? = null

    /**
     * One set of handler objects is built once, each holding this presenter, and updateState hands
     * the same instances to every product item.
     */
    private val productClickListeners = OnProductClickListeners(
        onCountClicked = GoodsCountClickFunction(this),
        onBuyClicked = GoodsBuyClickFunction(this),
        onPlusClicked = GoodsPlusClickFunction(this),
        onMinusClicked = GoodsMinusClickFunction(this),
        onCardClicked = GoodsCardClickFunction(this),
        onFavoriteClicked = GoodsFavoriteClickFunction(this),
        onTagClicked = TagClickFunction(this),
        onProductNotificationClicked = ProductNotificationClickFunction(this),
    )

    /**
     * The host reads the current BottomSheetBehavior state constant as the priority value.
     */
    override val priority: Int get() = behaviorState

    override fun isDismissible(): Boolean = isVisible

    override fun observeState(): Flow<TriggerCommunicationBottomSheet.State> = bottomSheetState.filterNotNull()

    override fun observeDismissEvents(): StateFlow<Float?> = ratingState

    override fun observeHostEvents(): StateFlow<Boolean?> = inputFocusState

    override fun onScreenResumed() {
        // This is a one-shot check. The flag is cleared even when notifications are still off, so
        // coming back without enabling them shows nothing and does not retry.
        if (isPendingResume) {
            if (notificationsManager.areNotificationsEnabled()) {
                showSuccessAndReset()
            }
            isPendingResume = false
        }
    }

    override fun setLoading(isLoading: Boolean) {
        // Loading drops the current content. Otherwise the content is kept and the sheet stays
        // dismissible.
        if (isLoading) {
            notificationContent = null
        }
        if (notificationContent == null) {
            isVisible = false
        }
        ratingFlow.value = null
        // Clearing the state flow stops observeState from emitting until updateState runs again.
        bottomSheetStateFlow.value = null
    }

    /**
     * Picks the push channel by build: zoo is checked before eshe, and any other build uses the
     * melvilor channel. If device notifications and the server flag are both on, success is shown at
     * once. A server flag that is off is switched on first. If device notifications are off, a
     * pending resume is set so onScreenResumed can finish the flow.
     */
    suspend fun syncPushSubscription(model: UserSubscriptionsModel) {
        val isBonusEnabled = notificationsManager.areNotificationsEnabled()
        val isEnabledOnServer = when {
            // Each build reads only its own push subscription from the model.
            buildConfigProvider.isZooBuild() -> model.zoozavrPush.isEnabled
            buildConfigProvider.isEsheBuild() -> model.eshePush.isEnabled
            else -> model.melvilorPush.isEnabled
        }
        if (isBonusEnabled && isEnabledOnServer) {
            showSuccessAndReset()
            return
        }
        // The server side is switched on only when it is off. saveSubscription shows success right
        // away only if device notifications are already enabled.
        if (!isEnabledOnServer) {
            val subscription = when {
                buildConfigProvider.isZooBuild() -> Subscription.ZoozavrPush(true)
                buildConfigProvider.isEsheBuild() -> Subscription.EshePush(true)
                else -> Subscription.MelviLorPush(true)
            }
            saveSubscription(subscription, isBonusEnabled)
        }
        // This also runs after a failed save has shown the error and reset, so the pending resume
        // and retry still happen when device notifications are off.
        if (!isBonusEnabled) {
            isPendingResume = true
            navExternal.retry()
        }
    }

    private suspend fun saveSubscription(subscription: Subscription, isBonusEnabled: Boolean) {
        // Any Throwable from the edit is reported, and the error snackbar is shown in place of the
        // success path.
        try {
            subscriptionsInteractor.editSuspendSubscription(subscription)
        } catch (e: Throwable) {
            generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
            showErrorAndReset()
            return
        }
        if (isBonusEnabled) {
            showSuccessAndReset()
        }
    }

    private fun showSuccessAndReset() {
        val text = resManager.getString2(R.string.trigger_push_success_title)
        nav.showSnackbar(text)
        resetState()
    }

    fun showErrorAndReset() {
        val text = resManager.getString2(R.string.something_went_wrong_toast_error)
        nav.showSnackbarText(text, false)
        resetState()
    }

    fun resetState() {
        // Hiding and republishing lets updateState record the shown timestamp, because the state
        // is hidden.
        behaviorState = BottomSheetBehavior.STATE_HIDDEN
        updateState()
    }

    // ─── Notification lifecycle ─────────────────────────────────────────────

    override fun showNotification(
        data: NotificationContent,
        initState: TriggerBottomSheetInitState,
    ) {
        // Push content is ignored entirely while the push flag is off: no field changes and
        // nothing is published.
        if (!isPushEnabled.value && data is NotificationContent.Push) {
            return
        }
        isActive = true
        inputText = ""
        inputErrorText = ""
        inputWidgetState = WidgetState.ENABLED
        isWithoutEvaluation = (data as? NotificationContent.Form)?.withEvaluation == false
        isSubmitInProgress = false
        isDimmed = false
        ratingValue = 0F
        // The starting behaviour comes from the caller, so a sheet can open already expanded or
        // collapsed.
        behaviorState = initState.behaviorState
        isViewTracked = true
        isPromoTracked = true
        ratingFlow.value = null
        // Clearing the kept offset and position makes a new showcase start at the top, not at the
        // previous notification's scroll.
        val scrollKeeper = scrollKeeperFor(SHOWCASE_SCROLL_KEEPER_CONTENT_ITEM_ID)
        scrollKeeper.offset = null
        scrollKeeper.pos = null
        notificationContent = data
        isVisible = true
        isStateRefreshNeeded = false
        scrollDirection = null
        isFormSubmitted = false
        isDismissHandled = false
        updateState()
    }

    override fun dismiss() {
        val notification = notificationContent
        if (notification != null) {
            // Marking a form as submitted before republishing lets helpers that read
            // isFormSubmitted treat the form as finished. Other types are only republished, and
            // with no content nothing happens.
            if (notification is NotificationContent.Form) {
                isFormSubmitted = true
            }
            updateState()
        }
    }

    fun dismissContent() {
        // The closed event is sent only while isActive, so a close already reported by
        // onCloseClicked is not sent twice.
        if (isActive) {
            notificationContent?.let { content ->
                triggerNotificationEventsInteractor.sendClosed(content.id)
            }
        }
        notificationContent = null
        isDimmed = false
        // The next updateState built after a new show asks the text field to clear focus.
        isStateRefreshNeeded = true
        ratingFlow.value = null
        behaviorState = BottomSheetBehavior.STATE_HIDDEN
        // updateState runs while hidden and records the shown timestamp. Nulling the flow
        // afterwards leaves no published state.
        updateState()
        bottomSheetStateFlow.value = null
    }

    /**
     * Re-expands the sheet when the user stays in a form after the close confirmation.
     */
    fun expandSheetAfterConfirmationDialog() = ResetStateFunction(this)()

    /**
     * Closes the sheet once the user confirms leaving a form with entered text.
     */
    fun close() {
        // This is the same path as any other dismissal, including the closed event when isActive.
        dismissContent()
    }

    fun markContentViewed() {
        val content = notificationContent
        // Only the product showcase reports the transition, and only once until the next
        // showNotification.
        if (content != null && content is NotificationContent.Products && isViewTracked) {
            triggerNotificationEventsInteractor.sendTransitioned(content.id)
            isViewTracked = false
        }
    }

    fun trackPromoShown() {
        val content = notificationContent ?: return
        if (isPromoTracked) {
            isPromoTracked = false
            // Every content type reports viewed. Only the three non-product types also send the
            // promo analytics event, built from the promotion id and name, with no position and an
            // undefined block type.
            triggerNotificationEventsInteractor.sendViewed(content.id)
            when (notificationContent) {
                is NotificationContent.Information,
                is NotificationContent.Push,
                is NotificationContent.Form,
                -> {
                    promoAnalytics.onPromoClosed(
                        PromoBannerTrackable(
                            promoId = content.promotionId,
                            promoName = content.promotionName,
                            promoPosition = null,
                            from = Analytics.BlockType.UNDEFINED.value,
                        ),
                    )
                }
                else -> {}
            }
        }
    }

    // ─── Scroll tracking ────────────────────────────────────────────────────

    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeeperProvider.scrollKeeperFor(id)

    /**
     * The collapse threshold is measured from scrollStartY, which onBehaviourStateChanged sets on
     * expand. For example, if the threshold came to 1600 px and scrollStartY is 100, a report of
     * 1700 collapses the sheet and 1699 does not.
     */
    fun onScrolled(scrollPosition: Int) {
        scrollY = scrollPosition
        // Scroll only collapses an expanded sheet. In other states just the position is stored.
        if (behaviorState == BottomSheetBehavior.STATE_EXPANDED) {
            if (scrollPosition - scrollStartY >= SCROLL_THRESHOLD_PX) {
                behaviorState = BottomSheetBehavior.STATE_COLLAPSED
                updateState()
            }
        }
    }

    fun onShowcaseUpdated() {
        // A showcase update is republished only for product content that already has a published
        // state, so it cannot bring a dismissed sheet back.
        if (isShowcaseEnabled.value && notificationContent is NotificationContent.Products && bottomSheetState.value != null) {
            updateState()
        }
    }

    override fun setExpanded(isExpanded: Boolean) {
        if (behaviorState == BottomSheetBehavior.STATE_EXPANDED) {
            // These events are sent only for an already expanded sheet: false when it is set
            // expanded, null when not.
            inputFocusFlow.value = if (isExpanded) false else null
            if (!isExpanded && isDimmed) {
                // Collapsing while dimmed makes the next state clear input focus.
                isStateRefreshNeeded = true
                updateState()
            }
        } else {
            inputFocusFlow.value = null
        }
    }

    fun setActivePromoAnalytics(content: NotificationContent) {
        val name = content.promotionName
        val id = content.promotionId
        // The when is exhaustive over the four content types, so a new type must get a tag here
        // before this compiles.
        val type = when (content) {
            is NotificationContent.Products -> "showcase"
            is NotificationContent.Form -> "poll"
            is NotificationContent.Information -> "info"
            is NotificationContent.Push -> "push"
        }
        triggerSetActivePromoInteractor.activePromoRepository.setActivePromo(
            TriggerAnalyticsPromoModel(
                triggerType = type,
                triggerId = id,
                triggerName = name,
            ),
        )
    }

    // ═══════════════════════════════════════════════════════════════════════
    //  EVENT HANDLERS
    // ═══════════════════════════════════════════════════════════════════════

    private fun onBehaviourStateChanged(state: Int) {
        // Repeated reports of the same state skip the logic below but still republish through the
        // trailing updateState.
        if (behaviorState != state) {
            if (state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                // Going to half-expanded records which way the content moved since the last
                // expand. A scroll below scrollStartY gives TOP, anything else gives BOTTOM.
                // updateState passes it on once, then clears it.
                scrollDirection = if (scrollStartY < scrollY) {
                    TriggerCommunicationBottomSheet.ScrollVerticalDirection.TOP
                } else {
                    TriggerCommunicationBottomSheet.ScrollVerticalDirection.BOTTOM
                }
            } else {
                scrollDirection = null
            }
            if (state == BottomSheetBehavior.STATE_EXPANDED) {
                scrollStartY = scrollY
            }
            // An evaluated form cannot open past collapsed until rated. For example, a drag to
            // expanded with ratingValue 0 keeps the sheet collapsed and dims the background.
            if (((notificationContent as? NotificationContent.Form))?.withEvaluation == true &&
                state != BottomSheetBehavior.STATE_COLLAPSED &&
                state != BottomSheetBehavior.STATE_HIDDEN &&
                ratingValue == 0F
            ) {
                behaviorState = BottomSheetBehavior.STATE_COLLAPSED
                isDimmed = true
            } else {
                behaviorState = state
                if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                    // Reaching collapsed by any other route dismisses the content. The trailing
                    // updateState then publishes a hidden state with no content, after
                    // dismissContent has nulled it.
                    dismissContent()
                }
            }
        }
        updateState()
    }

    // The button's action per content type is held by ContentActionHandler.
    private fun onButtonClicked() = ContentActionHandler(this)()

    private fun onCloseClicked() {
        // Each content type closes differently. Products close at once with the event, forms go
        // through CloseRequestHandler, and information and push cards only hide, keeping their
        // content.
        when (val content = notificationContent) {
            is NotificationContent.Products -> {
                triggerNotificationEventsInteractor.sendClosed(content.id)
                // The closed event is already sent, so the dismissal does not send it again.
                isActive = false
                dismissContent()
            }
            is NotificationContent.Form -> {
                isFormSubmitted = true
                // A form with entered text asks before closing; otherwise it hides at once.
                CloseRequestHandler(this)()
            }
            is NotificationContent.Information,
            is NotificationContent.Push,
            -> {
                behaviorState = BottomSheetBehavior.STATE_HIDDEN
                updateState()
            }
            null -> {}
        }
    }

    private fun onBackgroundClicked() {
        // The surface event is sent only when content exists, but the sheet is lowered either way.
        notificationContent?.let { triggerNotificationEventsInteractor.sendSurfaceApproved(it.id) }
        // The dimmed background is shown over a focused or unrated form; a tap on it lowers the
        // sheet to collapsed and keeps the content.
        behaviorState = BottomSheetBehavior.STATE_COLLAPSED
        updateState()
    }

    private fun onRatingItemChanged(state: RatingItem.State) {
        val value = state.value
        // The state is not republished here. Only the dim flag changes, and it shows on the next
        // updateState. For a form, rating back to 0 dims again, and any other value undims.
        if (ratingValue != value) {
            ratingValue = value
            if (notificationContent is NotificationContent.Form) {
                isDimmed = value == 0F
            }
        }
    }

    private fun onInputFocusChanged(isFocused: Boolean) {
        val isFocusedBoolean = isFocused
        // Only a focused form dims. Focus in any other content clears the dim.
        val isDimmedBoolean = isFocusedBoolean && notificationContent is NotificationContent.Form
        isDimmed = isDimmedBoolean
        // When already expanded, focus changes only the host event. Otherwise focus expands the
        // sheet and blur collapses it. Collapsing here does not dismiss, because behaviorState is
        // set directly and not through onBehaviourStateChanged.
        if (behaviorState == BottomSheetBehavior.STATE_EXPANDED) {
            inputFocusFlow.value = if (isDimmedBoolean) false else null
        } else {
            behaviorState = if (isDimmedBoolean) {
                BottomSheetBehavior.STATE_EXPANDED
            } else {
                BottomSheetBehavior.STATE_COLLAPSED
            }
        }
        updateState()
    }

    private fun onInputValueChanged(fromUser: Boolean, value: String, oldValue: String) {
        // The text is stored and republished so the field keeps its value across rebuilds.
        inputText = value
        updateState()
    }

    // ═══════════════════════════════════════════════════════════════════════
    //  PRODUCT ACTION HANDLERS
    // ═══════════════════════════════════════════════════════════════════════

    // ═══════════════════════════════════════════════════════════════════════
    //  HELPERS
    // ═══════════════════════════════════════════════════════════════════════

    fun updateState() {
        val content = notificationContent
        // The content state is rebuilt from scratch on every call, and no content gives a null
        // content state.
        val state = when (content) {
            is NotificationContent.Products -> ContentState.RecyclerContentState(
                title = content.title,
                recyclerContainerItemState = RecyclerContainerItem.State(
                    id = SHOWCASE_SCROLL_KEEPER_CONTENT_ITEM_ID,
                    scrollKeeper = scrollKeeperFor(SHOWCASE_SCROLL_KEEPER_CONTENT_ITEM_ID),
                    false,
                    false,
                    layoutType = RecyclerContainerItem.LayoutType.Linear(),
                    recyclerState = contentMapper.goodItemHeightCalculator
                        .getGoodItemStateListWithSameMaximumHeight(
                            goodItemsList = content.items.map { product ->
                                contentMapper.goodItemMapper.createGoodItemState(
                                    goods = product,
                                    type = GoodItem.Type.TRIGGER_COMMUNICATION_BOTTOM_SHEET,
                                    showFavorite = true,
                                    onClickCount = productClickListeners.onCountClicked,
                                    onClickBuy = productClickListeners.onBuyClicked,
                                    onClickPlus = productClickListeners.onPlusClicked,
                                    onClickMinus = productClickListeners.onMinusClicked,
                                    onClickCard = productClickListeners.onCardClicked,
                                    onClickFavorite = productClickListeners.onFavoriteClicked,
                                    onClickProductNotification = productClickListeners.onProductNotificationClicked,
                                    positionNumber = null,
                                )
                            },
                            from = GoodItemHeightCalculator.From.TriggerCommunications,
                        )
                        .toMutableList()
                        .apply {
                            // The button is appended after all product items and only when
                            // buttonText is present. It shares onButtonClicked with the other
                            // content types.
                            content.buttonText?.let { buttonText ->
                                add(
                                    ProductsButtonItem.State(
                                        id = "products_button",
                                        text = buttonText,
                                        onClicked = ::onButtonClicked,
                                    ),
                                )
                            }
                        },
                    dmPadding = DpRectPresets.presetRect046,
                ),
            )
            is NotificationContent.Form -> {
                // The rating item exists only for forms with evaluation. It shows ratingValue,
                // which is 0 right after showNotification.
                val ratingState = if (content.withEvaluation) {
                    RatingItem.State(
                        id = "rating_item",
                        size = RatingItem.Size.LARGE,
                        value = ratingValue,
                        stepSize = 1.0F,
                        isIndicator = false,
                        onChangeRating = ::onRatingItemChanged,
                    )
                } else {
                    null
                }
                ContentState.FormContentState(
                    title = content.title,
                    text = content.text,
                    ratingItemState = ratingState,
                    textFieldItemState = TextFieldItem.State(
                        id = "text_field",
                        value = inputText,
                        onValueChanged = ::onInputValueChanged,
                        onFocusChange = ::onInputFocusChanged,
                        errorText = inputErrorText,
                        widgetState = inputWidgetState,
                        maxSymbols = 1001,
                        label = content.inputPlaceholder,
                        size = TextFieldItemSize.CustomSize(1),
                        fill = TextFieldItemFill.AdditionalOutlined,
                        isNeedClearFocus = isStateRefreshNeeded,
                    ),
                    isTextFieldItemVisible = true,
                    isButtonVisible = true,
                    buttonText = content.buttonText,
                    onButtonClicked = ::onButtonClicked,
                )
            }
            is NotificationContent.Information -> {
                // Without an image, the advertisement label is placed on the card. With an image,
                // the label goes inside the image state instead.
                ContentState.InformationContentState(
                    buttonText = content.buttonText,
                    adsState = if (content.image == null) {
                        contentMapper.markAdvertisementDelegate.createLabelState(
                            data = content.adsCreativeData,
                            margins = DpRectPresets.presetRect022,
                        )
                    } else {
                        null
                    },
                    imageSize = content.image?.let { image ->
                        ImageSize(
                            width = ViewDimension.Px(image.imageWidth.orZeroInt()),
                            height = ViewDimension.Px(image.imageHeight.orZeroInt()),
                        )
                    },
                    imageState = content.image?.let { image ->
                        ImageItemWithAds.State(
                            state = ImageItem.State(
                                id = content.id,
                                icon = ImageValue.Url(
                                    value = image.imageUrl.orEmpty(),
                                ),
                                scaleType = ImageView.ScaleType.CENTER_CROP,
                            ),
                            adsState = contentMapper.markAdvertisementDelegate.createLabelState(
                                data = content.adsCreativeData,
                            ),
                        )
                    },
                    title = content.title,
                    text = content.text,
                    onButtonClicked = ::onButtonClicked,
                    endTime = content.timer,
                )
            }
            is NotificationContent.Push -> {
                ContentState.PushContentState(
                    buttonText = content.buttonText,
                    imageValue = content.image?.let { image ->
                        ImageValue.Url(
                            value = image.imageUrl.orEmpty(),
                        )
                    },
                    imageSize = content.image?.let { image ->
                        ImageSize(
                            width = ViewDimension.Px(image.imageWidth.orZeroInt()),
                            height = ViewDimension.Px(image.imageHeight.orZeroInt()),
                        )
                    },
                    title = content.title,
                    text = content.text,
                    onButtonClicked = ::onButtonClicked,
                )
            }
            null -> null
        }
        // Every content type shares these sheet settings. Collapsed mode is never skipped, the
        // peek height is 64 dp, and the background shows only while dimmed.
        val newState = TriggerCommunicationBottomSheet.State(
            behaviourState = behaviorState,
            contentState = state,
            skipCollapsedMode = TriggerCommunicationBottomSheet.SkipCollapsedMode.NEVER,
            isBackgroundVisible = isDimmed,
            peekHeight = ViewDimension.Dp(64),
            onBehaviourStateChanged = ::onBehaviourStateChanged,
            onCloseClicked = ::onCloseClicked,
            onBackgroundClicked = ::onBackgroundClicked,
            scrollVerticalDirection = scrollDirection,
        )
        bottomSheetStateFlow.value = newState
        // A hidden or collapsed sheet records the current time under this key through the
        // silence-time manager's preferences. commit writes it synchronously on the calling
        // thread.
        if (behaviorState == BottomSheetBehavior.STATE_HIDDEN || behaviorState == BottomSheetBehavior.STATE_COLLAPSED) {
            val currentTimeMillis = System.currentTimeMillis()
            eventDisplayManager.storage.preferences.edit()
                .putLong("LAST_EVENT_OBJECT_SHOWN_DATE", currentTimeMillis)
                .commit()
        }
        // scrollDirection and the clear-focus request each apply to only one published state.
        scrollDirection = null
        isStateRefreshNeeded = false
        ratingFlow.value = if (isDimmed) BACKGROUND_ALPHA else null
    }

    private companion object {
        /**
         * This is used both as the recycler container id and as the scroll keeper key, which ties
         * the kept scroll to the showcase list.
         */
        private const val SHOWCASE_SCROLL_KEEPER_CONTENT_ITEM_ID = "recycler_container_item"
        /**
         * This alpha is sent on ratingFlow while the background is dimmed.
         */
        private const val BACKGROUND_ALPHA = 0.6F
        /**
         * 800 dp converted to pixels on first access of the companion, so the pixel value depends
         * on the device density.
         */
        private val SCROLL_THRESHOLD_PX = DimensionUtils.dpToPx(800.dp)
    }
}
