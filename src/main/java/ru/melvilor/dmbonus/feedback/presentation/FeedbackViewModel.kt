/*
 * Builds the help screen's list as a chat tile followed by one item per FAQ question and publishes
 * it through faqState, while progressState carries the FAQ load state and appBarState the top bar.
 * The FAQ load starts in init and the unread-count subscription on the first start. Within this
 * class faqState is written only by buildItems, so a change to questions, expandedQuestionIds or
 * numberUnreadMessages reaches the screen only once buildItems runs. FaqSuccessConsumer in this
 * package stores questions and then calls buildItems. Tapping the chat tile checks authorization
 * in a coroutine before acting, and the app bar's chat button runs whatever action the screen
 * registered in navigationDelegate.
 */
package ru.melvilor.dmbonus.feedback.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.authorization.presentation.error.ErrorCallback
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.data.order.OrderRepository
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.domain.chat.ChatDependencies
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.mapper.orderfaq.OrderFaqMapper
import ru.melvilor.dmbonus.model.order.OrderFaqQuestion
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.navigation.common.api.NotificationCenterNavigator
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.tilemenu.TileMenuItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.webview.api.WebViewOpener
import ru.melvilor.dmbonus.zoo.R

/**
 * The help screen's view model: the chat row (with the chat's unread count) over the questions and
 * answers of ui/content. Its lambdas open the family profile and the chat, or send the user to
 * sign-in first.
 */
class FeedbackViewModel(
    savedStateHandle: SavedStateHandle,
    @JvmField val navCabinet: Navigator,
    @JvmField val navMultiFeatures: NotificationCenterNavigator,
    @JvmField val navAuthorization: AuthNavigator,
    @JvmField val triggerCommunicationDelegate: TriggerCommunicationPresenter,
    @JvmField val feature: FeatureFlagManager,
    @JvmField val buildConfigProvider: BuildConfigProvider,
    @JvmField val feedbackRepository: OrderRepository,
    @JvmField val deepLinkRouter: DeepLinkHandler,
    @JvmField val navWebView: WebViewOpener,
    @JvmField val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val chatDependencies: ChatDependencies,
    private val orderFaqMapper: OrderFaqMapper,
    private val resManager: ResourceProvider,
    private val analytics: Analytics,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Idle until a load begins. FaqLoadConsumer sets Progress, FaqSuccessConsumer sets Idle again,
     * and FaqErrorConsumer sets an Error whose reload button calls loadFaq.
     */
    val progressState = MutableStateFlow<RequestState>(RequestState.Idle)
    /**
     * Stays empty until the first buildItems. After that it always starts with the chat tile.
     */
    val faqState = MutableStateFlow<List<RecyclerItem>>(emptyList())

    /** The action the started screen registers; the app bar's chat button runs it. */
    @JvmField val navigationDelegate = FeedbackNavigationActions()

    /**
     * Must be declared after navigationDelegate, because the bound reference
     * navigationDelegate::runNavigationAction captures that instance while this state is built.
     * Both captions are resolved once, when the view model is constructed.
     */
    val appBarState = MutableStateFlow(
        AppbarV2Item.State(
            id = "feedback_appbar",
            type = AppbarV2Item.Type.TextButton(
                textButtonCaption = TextValueState(resManager.getString(R.string.chat)),
                onBackClick = navCabinet::pop,
                onTextButtonClick = navigationDelegate::runNavigationAction,
            ),
            title = TextValueState(resManager.getString(R.string.help)),
        )
    )

    /**
     * Ids of the questions shown expanded; buildItems checks each question's id against this set.
     * A LinkedHashSet ignores duplicate ids.
     */
    @JvmField val expandedQuestionIds: MutableSet<String> = LinkedHashSet()
    /**
     * The chat tile shows a badge only above DEFAULT_COUNT: 0 gives no badge, 3 gives a badge of
     * 3.
     */
    @JvmField var numberUnreadMessages: Int = DEFAULT_COUNT
    /**
     * Passed to safeSubscribe by property reference in loadPage, so the subscription is held here.
     */
    @JvmField var loadPageDisposable: Disposable? = null
    /**
     * Null until FaqSuccessConsumer stores the loaded list. While it is null, buildItems shows
     * only the chat tile.
     */
    @JvmField var questions: List<OrderFaqQuestion>? = null

    /** The chat page whose unread count is followed; null until [loadPage]. */
    var pageLiveData: Int? = null

    /**
     * The FAQ request starts at construction, before the screen calls start.
     */
    init {
        initDelegates(triggerCommunicationDelegate)
        loadFaq()
    }

    override fun start() {
        super.start()
        // loadPage sets pageLiveData to 1, so only the first start subscribes to the unread count
        // and later starts skip it.
        pageLiveData ?: loadPage(1)
    }

    fun loadFaq() {
        // The supplier's result is cast to Disposable and handed to safeSubscribe with
        // loadDisposable. FaqErrorConsumer's reload button calls this again.
        safeSubscribe(::loadDisposable) { FeedbackSubscriptionSupplier(this, 0).invoke() as Disposable }
    }

    /** Follows the chat's unread count from [page] on; each count rebuilds the list. */
    fun loadPage(page: Int) {
        // Set before subscribing so that start sees a non-null page and does not subscribe a
        // second time.
        pageLiveData = page
        safeSubscribe(::loadPageDisposable) {
            chatDependencies.chatRepository.getUnreadCountSubject().subscribe(PageIndexConsumer<Int>(this))
        }
    }

    fun buildItems() {
        // The tile's click launches AuthorizationCheckCoroutine in viewModelScope, which passes
        // isAuthorizedUseCase's result to FeedbackChatAuthAction. The coroutine is cancelled with
        // the view model.
        val chat = TileMenuItem.State(
            id = "chat",
            title = resManager.getString(R.string.chat),
            fill = TileMenuItem.Fill.SPECIAL,
            badgeCount = numberUnreadMessages.takeIf { it > DEFAULT_COUNT },
            onViewClick = { viewModelScope.launch(block = AuthorizationCheckCoroutine(this, FeedbackChatAuthAction(this))) },
        )
        // Keeps the order of questions after the chat tile. Each item gets its expanded flag from
        // the set and a toggle action bound to its own question.
        faqState.value = listOf(chat) + questions.orEmpty().map { question ->
            orderFaqMapper.fromOrderFaqQuestion(
                orderFaqQuestion = question,
                expanded = question.id in expandedQuestionIds,
                expandClick = FeedbackFaqToggleAction(this, question)::invoke,
                linkClick = ErrorCallback(this, 1),
            )
        }
    }

    /**
     * Rebuilds the whole list, the same as buildItems.
     */
    fun updateQuestions() = buildItems()

    fun trackNewChatClick() = analytics.trackAction(Analytics.ScreenName.Chat.value)

    /**
     * Reads the HelpDeskEddyChat flag on each call, so the result follows the flag's current
     * value.
     */
    fun isNewChatEnable() = feature.isEnabled(FeatureFlag.HelpDeskEddyChat)

    fun openHelpList() = navCabinet.openHelpList()

    fun openCreateChat() = navMultiFeatures.refresh()

    companion object {
        // The unread count at or below which the chat badge is hidden.
        const val DEFAULT_COUNT = 0
    }
}
