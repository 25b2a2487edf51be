/*
 * Drives a screen that shows birthday banners for a child, followed by product recommendation
 * shelves. start resets the state and reads a birthday model and a child id from the arguments,
 * then calls loadRecommendations. That method starts up to two separate IO coroutines: one loads
 * the child and then the child's recommendations, the other loads recommendations for the birthday
 * model. Every success or failure ends in updateCelebrationItems, which builds banner states from
 * whichever of childBirthday and child are set and hands them to BirthdayRecommendationsLoader.
 * Both load paths write the shared recommendations field, so the later result replaces the earlier
 * one.
 */
package ru.melvilor.dmbonus.children.birthdaysecond

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.text.toSpannable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsAccumulator
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basket.mappers.BasketDependencies
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.children.api.ChildEditActions
import ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdayRecommendationsService
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.domain.usersapi.children.model.Gender
import ru.melvilor.dmbonus.domain.usersapi.model.ChildBirthdayModel
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.birthdaysecond.celebration.BirthdaySecondCelebrationItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R as ZooR

/**
 * Argument keys read in start: a parcelable ChildBirthdayModel and a child id string.
 */
internal const val CHILD_BIRTHDAY_KEY = "CHILD_BIRTHDAY_KEY"
internal const val CHILD_BIRTHDAY_CHILD_ID = "CHILD_BIRTHDAY_CHILD_ID"

class BirthdaySecondViewModel(
    val birthdaySecondInteractor: BirthdayRecommendationsService,
    val recommendationsMapper: BasketDependencies,
    val goodsDelegate: ProductDelegateImpl,
    val nav: AppNavigator,
    val navCatalog: CatalogNavigator,
    val navChildren: ChildEditActions,
    val resManager: ResourceProvider,
    val exceptionHandlerDelegate: ErrorReporter,
    val viewRecommendationListSnowplowAction: RecommendationsAccumulator,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle),
    ProductDelegateView,
    ScrollKeeper.Provider {

    /**
     * Null until a load succeeds; written by both the birthday-model path and the child path.
     */
    var recommendations: List<RecommendationModel>? = null

    /**
     * Both fields are set only in start; when either is null, loadRecommendations skips its load.
     */
    private var childBirthday: ChildBirthdayModel? = null
    private var childId: String? = null
    /**
     * Set by loadChildAction; loadChildRecommendationsAction does nothing while it is null.
     */
    var child: ChildModel? = null

    /**
     * Delegates to scrollKeepers, which is initialized with the instance before any caller can
     * reach this method.
     */
    override fun scrollKeeperFor(id: String): ScrollKeeper {
        return scrollKeepers.scrollKeeperFor(id)
    }
    private val scrollKeepers = ScrollKeeper.SimpleProvider()

    val toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)

    /**
     * Set to Progress in start and to Error by showError; isLoading reads it.
     */
    internal val requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    public val requestStateFlow = requestState.asStateFlow()

    internal val recommendationsState = MutableStateFlow<List<RecyclerItem>>(emptyList())
    public val recommendationsFlow = recommendationsState.asStateFlow()

    init {
        // Registers this view model with the product delegate, so the delegate's callbacks reach
        // the overrides below.
        goodsDelegate.attachProvider(this)
    }

    // CelebrationState

    private fun createCelebrationState(gender: Gender, birthday: String, childName: String): BirthdaySecondCelebrationItem.State {

        // Builds one banner from a gender, a birthday date string and a name; the same method
        // serves both the birthday model and the loaded child.
        val icon = R.drawable.ic_birthday_cake

        // A future date picks the gendered "not yet" title, otherwise one shared title; childName
        // fills the format placeholder, so a girl whose date is still ahead gets the female
        // variant.
        val title = if (DateUtils2.isFutureDate(birthday)) {
            String.format(
                resManager.getString(
                    if (gender == Gender.MALE) ZooR.string.birthday_second_banner_title_has_not_yet_male else ZooR.string.birthday_second_banner_title_has_not_yet_female,
                ),
                childName,
            )
        } else {
            String.format(
                resManager.getString(ZooR.string.birthday_second_banner_title_today_and_after),
                childName,
            )
        }

        // Описание
        val spannableDesc = SpannableStringBuilder()
        // The description reads: main wishes, a space, the bonus amount in the bonus green, then
        // the gendered wish in the dark base color; each span covers only the text appended with
        // it.
        spannableDesc.append(resManager.getString(ZooR.string.accept_our_best_wishes_main))
        spannableDesc.append(" ")
        spannableDesc.append(
            resManager.getString(ZooR.string.bonuses_amount),
            ForegroundColorSpan(ContextCompat.getColor(resManager.context, ZooR.color.colorGreenBonuses)),
            18
        )
        spannableDesc.append(
            resManager.getString(
                if (gender == Gender.MALE) ZooR.string.accept_our_best_wishes_for_boy else ZooR.string.accept_our_best_wishes_for_girl,
            ),
            ForegroundColorSpan(ContextCompat.getColor(resManager.context, ZooR.color.base_dark)),
            18
        )

        return BirthdaySecondCelebrationItem.State(
            id = "birthdaySecondExplanationItem",
            icon = icon,
            title = title,
            description = SpannedString(spannableDesc).toSpannable(),
            shortConditionsTitle = ZooR.string.birthday_second_bonus_promotion,
            onShortConditionsClickAction = ::onShortConditionsClickAction,
        )
    }

    /**
     * The two jobs run independently and in parallel; if both fields are null, nothing starts and
     * requestState stays Progress.
     */
    fun loadRecommendations() {

        childId?.let {
            viewModelScope.launch(Dispatchers.IO) {
                loadChildAction(it,)
            }
        }

        childBirthday?.let {
            viewModelScope.launch(Dispatchers.IO) {
                loadBirthdayRecommendationsAction(it,)
            }
        }
    }

    /**
     * On failure it reports the error, shows the error state and returns, so child recommendations
     * load only after the child itself loaded.
     */
    private suspend fun loadChildAction(childId: String) {
        try {
            child = birthdaySecondInteractor.loadChild(childId,)
        } catch (th: Throwable) {
            exceptionHandlerDelegate.reportError(th, findCaller(), true, true)
            showError(this)
            return
        }
        loadChildRecommendationsAction()
    }

    /**
     * A successful result is stored in recommendations before the items are rebuilt; a failure
     * leaves the previous value in place.
     */
    private suspend fun loadBirthdayRecommendationsAction(childBirthday: ChildBirthdayModel) {
        val loaded = try {
            birthdaySecondInteractor.loadBirthdayRecommendations(childBirthday,)
        } catch (error: Throwable) {
            exceptionHandlerDelegate.reportError(error, findCaller(), true, true)
            showError(this)
            return
        }
        recommendations = loaded
        updateCelebrationItems()
    }

    /**
     * Builds at most two items, birthday model first, then loaded child; BirthdayRecommendationsLoader
     * adds the shelves and publishes them. It also runs from showError and the delegate's postpone
     * callback.
     */
    fun updateCelebrationItems() {

        // Order is fixed: the birthday-model banner first, then the child banner; the list is
        // empty when neither is set.
        val celebrations = mutableListOf<BirthdaySecondCelebrationItem.State>()

        childBirthday?.apply {
            val item = createCelebrationState(gender, date, name)
            celebrations.add(item)
        }
        child?.apply {
            val item = createCelebrationState(gender, birthday, name)
            celebrations.add(item)
        }

        // The shelves are built on this background thread; the loader publishes on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            updateCelebrationItemsAction(celebrations,)
        }
    }

    /**
     * coroutineScope keeps this call suspended until every coroutine started inside it has
     * finished; the celebrations are copied into a new RecyclerItem list for the loader.
     */
    private suspend fun updateCelebrationItemsAction(celebrations: List<BirthdaySecondCelebrationItem.State>) {
        // The shelves and the catalog button follow the celebration items.
        coroutineScope {
            with(BirthdayRecommendationsLoader()) { load(this@BirthdaySecondViewModel, ArrayList<RecyclerItem>(celebrations)) }
        }
    }

    fun onCatalogClick(state: ButtonItem.State) {
        navCatalog.openCatalog()
    }

    /**
     * Bound as each banner's short-conditions action; opens a fixed external page through the app
     * navigator.
     */
    fun onShortConditionsClickAction() {
        nav.openLink("https://shop.example/action?key=BIRTHDAYPRODUCTS&utm_source=mobile&utm_medium=application&utm_term=skidka_na_den_rozhdeniya_rebenka_bolee_5_000_tovarov_ot_20&utm_content=content&utm_campaign=azbuka_skidok_banner")
    }

    /**
     * Cleans up the product delegate first, then cancels the view tracker's scope before clearing
     * its job, sent, channel and pending collections, and calls super last.
     */
    override fun onCleared() {
        goodsDelegate.selectSize()
        goodsDelegate.clear()
        val viewTracking = viewRecommendationListSnowplowAction.viewTracker
        viewTracking.scope.cancel()
        viewTracking.jobs.clear()
        viewTracking.sent.clear()
        viewTracking.channels.clear()
        viewTracking.pending.clear()
        super.onCleared()
    }

    // BaseView

    override fun showError() {
    }

    override fun hideProgress() {

    }

    // -- ProductDelegateView

    val timerDeliveryFragmentShown: Boolean
        get() = false

    /**
     * True only while requestState holds Progress, which start sets.
     */
    override fun isLoading(): Boolean = requestState.value is RequestState.Progress

    override fun showProgress() {
    }

    override fun showAddedToCart() {

    }

    override fun updateCartView() {
    }

    override fun hideDialog() {
    }

    /**
     * These overrides give fixed answers: no view source, the product-list analytics page, an
     * empty name, a count of -1 and false for each flag.
     */
    override fun getProductViewFrom(): Analytics.ProductViewFrom? {
        return null
    }

    override fun getAnalyticsPage(): AnalyticsPage {
        return AnalyticsPage.PRODUCT_LIST
    }

    override fun getProductName(): String {
        return ""
    }

    override fun getProductCount(goodsId: ProductUniqueId): Int {
        return -1
    }

    override fun isAvailable(): Boolean {
        return false
    }

    override fun isInCart(): Boolean {
        return false
    }

    override fun isFavourite(): Boolean {
        return false
    }

    override fun onProductSelected(goodsId: ProductUniqueId) {
    }

    override fun onCheckoutClick() {
    }

    override fun onRefresh2() {
    }

    override fun showSpinner() {
    }

    override suspend fun loadState(): Any? {
        return null
    }

    // -- ProductDelegateView

    override fun start(arguments: Bundle, state: Bundle?) {
        // Resetting both flows makes a repeated start show progress and an empty list until new
        // items are published.
        requestState.value = RequestState.Progress()
        recommendationsState.value = emptyList()

        // When the delegate runs its postponed goods callback, the banners and shelves are
        // rebuilt.
        goodsDelegate.postponeAllGoods {
            updateCelebrationItems()
        }

        // Toolbar
        toolbarState.value = DmToolbar.asJustBack(
            backClicked = {
                nav.pop()
            }
        )

        // Parse

        val savedChildBirthday: ChildBirthdayModel? =
            BundleCompat.getParcelable(arguments, CHILD_BIRTHDAY_KEY, ChildBirthdayModel::class.java)
        // The parcelable may be absent, leaving childBirthday null and skipping the birthday-model
        // load.
        childBirthday = savedChildBirthday

        childId = arguments.getString(CHILD_BIRTHDAY_CHILD_ID)

        // start

        loadRecommendations()
    }

    companion object {

        fun showError(viewModel: BirthdaySecondViewModel) {
            // The Error retry reruns loadRecommendations, which reloads both paths, even one that
            // already succeeded. The items are rebuilt right away, so banners for data that did
            // load still appear.
            viewModel.requestState.value = RequestState.Error { viewModel.loadRecommendations() }
            viewModel.updateCelebrationItems()
        }
    }
}
