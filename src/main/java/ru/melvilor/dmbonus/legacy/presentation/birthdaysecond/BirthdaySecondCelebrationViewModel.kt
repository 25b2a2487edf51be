/*
 * Backs a birthday celebration screen that shows a child's birthday banner, product recommendation
 * carousels and a catalog button. start must run first: it shows progress, sets up the toolbar and
 * the product delegate's reload hook, reads the child data and screen origin from the argument
 * Bundle, then calls loadCatalog. The loaders fill the shared fields recommendations and child
 * through the interactor, and rebuildItems turns those fields plus childBirthday into one list of
 * item states. That list is published through itemsFlow, and load status through requestStateFlow,
 * with every failure routed through showError.
 */
package ru.melvilor.dmbonus.legacy.presentation.birthdaysecond

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basket.api.RecommendationsMapper
import ru.melvilor.dmbonus.basket.mappers.RecommendationsMapperImpl
import ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdaySecondInteractor
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.domain.usersapi.children.model.Gender
import ru.melvilor.dmbonus.domain.usersapi.model.ChildBirthdayModel
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.model.sizeselection.SizeSelectionResult
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate as ProductDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateCallbacks
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.birthdaysecond.celebration.BirthdaySecondCelebrationItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.utils.time.DateUtils2
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpRect

/**
 * Implements the product delegate callbacks so that buy and basket actions on recommendation cards
 * come back here, and provides scroll keepers for the horizontal lists.
 */
internal class BirthdaySecondCelebrationViewModel(
    private val birthdaySecondInteractor: BirthdaySecondInteractor,
    private val recommendationsMapper: RecommendationsMapperImpl,
    private val goodsDelegate: ProductDelegate,
    private val analytics: Analytics,
    private val nav: Navigator,
    private val resManager: ResourceManager,
    private val exceptionHandlerDelegate: GeneralExceptionHandlerDelegate
) : BaseViewModel(), ProductDelegateCallbacks, ScrollKeeper.Provider {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Hands out one ScrollKeeper per id through scrollKeeperFor, so each carousel can keep its own
     * scroll position across rebuilds.
     */
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    /**
     * Null until start sets the back-only toolbar.
     */
    private val toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)

    /**
     * Null until a load succeeds; rebuildItems treats null and an empty list the same way, as a
     * failure.
     */
    private var recommendations: List<RecommendationModel>? = null

    private val requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlow: StateFlow<RequestState> = requestState.asStateFlow()
    private val items = MutableStateFlow<List<Any>>(emptyList())
    val itemsFlow: StateFlow<List<Any>> = items.asStateFlow()

    /**
     * Filled from the argument Bundle in start; when set, it drives both the birthday banner and
     * the load by birthday.
     */
    private var childBirthday: ChildBirthdayModel? = null
    private var childId: String? = null
    /**
     * Built only from the response of the load by child id, so the banner can show that child.
     */
    private var child: ChildModel? = null
    private var viewFrom: Analytics.ScreenViewFrom? = null

    init {
        // Registered once per instance; onCleared undoes it with stop and clear.
        goodsDelegate.register(this)
    }

    /**
     * Fixed context reported to the product delegate: no category path or view type, and not a
     * product, basket, checkout or orders screen.
     */
    override val breadCrumbs: List<Category>?
        get() = null

    override val viewType: Analytics.ProductViewFrom?
        get() = null

    override val needTakeAvailableQuantityAfterFinalActionForAddProductToCart get() = false

    override fun getDelegateUuid() = ""

    override val listingName get() = ""

    override val isFromOrdersPage: Boolean get() = false

    override val isFromCheckout: Boolean get() = false

    override val isFromBasket: Boolean get() = false

    override val isProductPage: Boolean get() = false

    override fun scrollKeeperFor(id: String): ScrollKeeper =
        scrollKeeperProvider.scrollKeeperFor(id)

    override fun onSizeSelected(productId: String) {
        //do nothing
    }

    override fun sizeSelectionHook(): ((SizeSelectionResult, Analytics.AnalyticsEventType) -> Unit)? = null

    /**
     * Basket failures and changes need no reaction here, because cards get their state from the
     * delegate itself.
     */
    override fun onMinusFailure() {}

    override fun onPlusFailure() {}

    override fun onDeleteFailure() {}

    override fun onPostponedAll(replaceBasketByOldHistory: Boolean) {}

    override fun onBuyFailure() {}

    override fun onAnyBasketChange(basketId: String?) {}

    override fun onCleared() {
        // Stops and clears the delegate before the base class clears itself, so no callbacks reach
        // this instance afterwards.
        goodsDelegate.stop()
        goodsDelegate.clear()
        super.onCleared()
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // Progress and an empty list stay visible until a loader or showError replaces them.
        requestState.value = RequestState.Progress()
        items.value = listOf()

        goodsDelegate.onDataLoaded {
            // This condition holds whenever recommendations is non-null. An empty list therefore
            // also triggers a rebuild, which ends in the error state.
            if (recommendations.isNullOrEmpty().not() || recommendations != null) {
                rebuildItems()
            }
        }
        // Back-only toolbar whose action pops the navigation stack.
        val newToolbarState = DmToolbar.Companion.asJustBack(
            nav::pop
        )
        toolbarState.value = newToolbarState


        @Suppress("DEPRECATION")
        childBirthday = arguments.let {
            // From API 33 the typed getParcelable is used. Older versions use the untyped call
            // with a safe cast, so a value of another type becomes null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("CHILD_BIRTHDAY_KEY", ChildBirthdayModel::class.java)
            }
            else {
                it.getParcelable<Parcelable>("CHILD_BIRTHDAY_KEY") as? ChildBirthdayModel
            }
        }

        // If the key is absent this is null, and loadCatalog skips the load by id.
        childId = arguments.getString("CHILD_BIRTHDAY_CHILD_ID")

        val defaultViewFrom = Analytics.ScreenViewFrom.NONE
        // getInt returns 0 for a missing key, so an absent argument maps to the first
        // ScreenViewFrom entry, not NONE. Only negative values give NONE, and an index at or past
        // the entry count throws.
        viewFrom = arguments.getInt("ARG_VIEW_FROM").let {
            if (it < 0) {
                defaultViewFrom
            } else {
                Analytics.ScreenViewFrom.values()[it]
            }
        }

        loadCatalog()
    }

    /**
     * If both childId and childBirthday are set, two coroutines run. Each writes recommendations
     * and rebuilds, so the later one decides the screen. CancellationException is rethrown so that
     * clearing the scope is not shown as an error.
     */
    fun loadCatalog() {
        childId?.let {
            viewModelScope.launch {
                try {
                    loadCatalogByChildId(it)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    showError()
                }
            }
        }

        childBirthday?.let {
            viewModelScope.launch {
                try {
                    loadCatalogByBirthday(it)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    showError()
                }
            }
        }
    }

    /**
     * A null viewFrom or a null response shows the error state instead of items.
     */
    private suspend fun loadCatalogByChildId(childId: String) {
        viewFrom?.let { vf ->
            birthdaySecondInteractor.getRecommendationForChild(childId, vf)?.let { data ->
                recommendations = data.recommendations
                // The banner data comes from the response, with a placeholder id. Gender.valueOf
                // throws on an unknown gender string, and loadCatalog catches that and shows the
                // error.
                child =
                    ChildModel(ChildModel.UNKNOWN_ID, data.date, Gender.valueOf(data.gender), data.name)
                rebuildItems()
            } ?: run {
                showError()
            }
        } ?: run {
            showError()
        }
    }

    /**
     * The banner for this path comes from the childBirthday already stored, so only the
     * recommendations come from the response.
     */
    private suspend fun loadCatalogByBirthday(childBirthday: ChildBirthdayModel) {
        viewFrom?.let { vf ->
            birthdaySecondInteractor.getRecommendationForBirthday(childBirthday, vf)?.let { data ->
                recommendations = data.recommendations
                rebuildItems()
            } ?: run {
                showError()
            }
        } ?: run {
            showError()
        }
    }

    /**
     * The list is ordered as banners first, then one carousel per recommendation, then the catalog
     * button. For example, childBirthday set with two recommendations gives four items. If both
     * childBirthday and child are set, two banners appear.
     */
    private fun rebuildItems() {
        val newItems = mutableListOf<Any>()

        childBirthday?.let {
            newItems.add(buildBirthdayItem(it.gender, it.date, it.name))
        }
        child?.let {
            newItems.add(buildBirthdayItem(it.gender, it.birthday, it.name))
        }

        // With null or empty recommendations the previous items stay as they are, and only the
        // error state with an item retry is published.
        if (recommendations.isNullOrEmpty().not()) {
            recommendations?.let { recommendations ->
                recommendations.forEach { recommendation ->
                    recommendation?.let {
                        // Each recommendation is re-created as an ORGANIC model with a fixed id
                        // and an empty analyticsId. The mapper still gets the original analyticsId
                        // as recommendationName.
                        RecommendationModel(
                            title = it.title,
                            catalogLink = it.catalogLink,
                            recommendationId = "xxx",
                            goods = it.goods,
                            typeRaw = RecommendationModel.RecommendationType.ORGANIC,
                            analyticsId = ""
                        ).also { model ->
                            newItems.add(
                                recommendationsMapper.invoke(
                                    inputModel = model,
                                    buyClickCallbacks = goodsDelegate,
                                    callbacks = this,
                                    cardType = RecommendationsMapper.RecommendationCardType.BLUE,
                                    viewFrom = Analytics.AnalyticsEventType.GoodsForYou,
                                    recommendationName = it.analyticsId,
                                    horizontalContentPaddings = DpRect(16.dp, 24.dp, 16.dp, 2.dp),
                                    horizontalOrVerticalFill = true,
                                    withHantomBottomPadding = true
                                )
                            )
                        }
                    }
                }
            }

            // Appended only when recommendations exist, so it never appears on its own.
            val catalogButton = BigButtItem.State(
                fill = BigButtItem.BLUE_COLOR,
                padding = Dimens.buttonPadding,
                title = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.birthday_second_go_to_catalog),
                textSize = 18f,
                textColor = BigButtItem.WHITE_COLOR,
                onClickReference = CatalogClickReference(this)
            )
            newItems.add(catalogButton)

            // Items are published before the state returns to Idle, so the content is in place
            // when progress ends.
            items.value = newItems
            requestState.value = RequestState.Idle
        } else {
            requestState.value = RequestState.Error(
                tryAgainClickReference = ItemsRetryReference(this, 0)
            )
        }
    }

    /**
     * The title uses the gendered "not yet" template while DateUtils2.isNotYet(date) holds, and
     * one shared template otherwise. String.format inserts name into it. Any gender other than
     * MALE gets the female text.
     */
    private fun buildBirthdayItem(gender: Gender, date: String, name: String) =
        BirthdaySecondCelebrationItem.State(
            itemId = "birthdaySecondExplanationItem",
            icon = ru.melvilor.dmbonus.ui.R.drawable.ic_birthday_cake,
            title = String.format(
                if (DateUtils2.isNotYet(date)) {
                    when(gender) {
                        Gender.MALE -> resManager.getString(ru.melvilor.dmbonus.zoo.R.string.birthday_second_banner_title_has_not_yet_male)
                        else -> resManager.getString(ru.melvilor.dmbonus.zoo.R.string.birthday_second_banner_title_has_not_yet_female)
                    }
                } else {
                    resManager.getString(ru.melvilor.dmbonus.zoo.R.string.birthday_second_banner_title_today_and_after)
                },
                name,
            ),
            description = SpannableString.valueOf(SpannedString(SpannableStringBuilder().apply {
                // The description reads: main wishes, a space, the bonus amount in the bonus green
                // colour, then the gendered wish in the dark colour.
                append(resManager.getString(ru.melvilor.dmbonus.zoo.R.string.accept_our_best_wishes_main))
                append(" ")
                // The span is applied only to the text appended in this call, since the builder's
                // start and end for it are the just-appended range.
                append(
                    resManager.getString(ru.melvilor.dmbonus.zoo.R.string.bonuses_amount),
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            resManager.context,
                            ru.melvilor.dmbonus.zoo.R.color.colorGreenBonuses
                        )
                    ),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                append(
                    when(gender) {
                        Gender.MALE -> resManager.getString(ru.melvilor.dmbonus.zoo.R.string.accept_our_best_wishes_for_boy)
                        else -> resManager.getString(ru.melvilor.dmbonus.zoo.R.string.accept_our_best_wishes_for_girl)
                    },
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            resManager.context,
                            ru.melvilor.dmbonus.zoo.R.color.basedark1
                        )
                    ),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            )),
            promotionText = ru.melvilor.dmbonus.zoo.R.string.birthday_second_bonus_promotion,
            clickReference = ClearClickReference(this, 0)
        )

    /**
     * Error is set first, then rebuildItems runs. If recommendations from an earlier success
     * remain, the rebuild sets Idle again. Otherwise it replaces this retry with the item retry
     * error.
     */
    private fun showError() {
        requestState.value = RequestState.Error(
            tryAgainClickReference = RetryReference(
                viewModel = this
            )
        )
        rebuildItems()
    }

}
