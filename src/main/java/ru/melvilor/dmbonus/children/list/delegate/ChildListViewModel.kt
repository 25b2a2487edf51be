/*
 * Holds the children screen's state as StateFlows for the app bar, progress, request state and
 * list items. Each user action goes to a short-lived handler object built with this instance as
 * its receiver. Handlers act through the public dependencies and the internal mutable-flow
 * accessors. Because of that, the flows are written from outside this class, while the UI sees
 * only the read-only views. loadData starts ChildListLoadLambda in the delegate scope, and that
 * lambda fills the flows.
 */
package ru.melvilor.dmbonus.children.list.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.profile.ProfileReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.children.api.ChildEditActions
import ru.melvilor.dmbonus.children.mapper.ChildCabinetStateMapper
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.cabinet.birthdaysecond.BirthdayRecommendationsService
import ru.melvilor.dmbonus.domain.usersapi.children.CabinetChildrenRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.children.ui.childlist.ChildListItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

class ChildListViewModel(
    feature: FeatureFlagManager,
    val profileAnalytics: ProfileReporter,
    val childrenRepository: CabinetChildrenRepository,
    val birthdaySecondInteractor: BirthdayRecommendationsService,
    val childItemStateFormatter: ChildCabinetStateMapper,
    val generalExceptionHandlerDelegate: ErrorReporter,
    val nav: AppNavigator,
    val navChildren: ChildEditActions,
    val deepLink: GoodsDeeplinks,
) : BaseDelegate() {

    var analyticsSource: Analytics.AccountSource? = null
    /**
     * Both create-child handlers pass this index to EditChildState.New. They read it at click
     * time, so the current value is what the editor gets.
     */
    var nextChildIndex: Int = 0

    /**
     * The app bar is built once at construction. The title string is resolved then, and the back
     * icon pops the app navigator.
     */
    private val _appBarFlow: MutableStateFlow<AppBarItem.State?> = MutableStateFlow(
        AppBarItem.State.Icons(
            AppBarItem.AppBarConfig(
                title = childItemStateFormatter.resManager.getString(R.string.cabinet_children_title),
            ),
            AppBarItem.ButtonIconConfig(
                ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
                onClick = {
                    nav.pop()
                },
            )
        )
    )
    val appBarFlow: StateFlow<AppBarItem.State?> = _appBarFlow.asStateFlow()

    /**
     * The progress state is untyped and starts as null.
     */
    private val _progressFlow: MutableStateFlow<Any?> = MutableStateFlow(null)
    val progressFlow: StateFlow<Any?> = _progressFlow.asStateFlow()

    /**
     * The request state starts as Idle until a load writes to it.
     */
    private val _requestFlow: MutableStateFlow<RequestState> = MutableStateFlow(RequestState.Idle)
    val requestFlow: StateFlow<RequestState> = _requestFlow.asStateFlow()

    /**
     * Typed as RecyclerItem so the list can mix different item states. It starts empty.
     */
    private val _childrenFlow: MutableStateFlow<List<RecyclerItem>> = MutableStateFlow(emptyList())
    val childrenFlow: StateFlow<List<RecyclerItem>> = _childrenFlow.asStateFlow()

    /**
     * This flag is public, while the child-profile flag below is private and read only through
     * isChildProfileV2Enabled.
     */
    val birthdayBonusesEnabled by feature.lazyBooleanFlag(FeatureFlag.BirthdayBonuses)
    private val childProfileV2Enabled by feature.lazyBooleanFlag(FeatureFlag.ChildProfileV2)

    /** The load (ChildListLoadLambda) writes the screen state through these. */
    internal val requestState: MutableStateFlow<RequestState> get() = _requestFlow
    internal val progressState: MutableStateFlow<Any?> get() = _progressFlow
    internal val childrenState: MutableStateFlow<List<RecyclerItem>> get() = _childrenFlow
    internal val exceptionHandler: ErrorReporter get() = generalExceptionHandlerDelegate

    /**
     * Returns at once. Each call launches another load, and nothing here cancels an earlier one.
     */
    fun loadData() = LoadChildrenFunction(this).invoke()

    /**
     * Every action builds a fresh handler that holds nothing but this receiver, so no state
     * carries over between clicks.
     */
    internal fun onButtonClicked(state: ButtonItem.State) = CreateChildButtonClick(this).invoke(state)

    /** The terms-of-promotions button, as CloseFunction: ChildEditActions.dismissScreen opens the terms sheet. */
    internal fun onClickTermsOfPromotions() = CloseFunction(this).invoke()

    /**
     * A row whose data is not a ChildModel is ignored.
     */
    internal fun onClickChildListItem(state: ChildListItem.State) = ChildListItemClick(this).invoke(state)

    /**
     * Category taps lead to the same Edit editor as child-row taps.
     */
    internal fun onClickCategoryItem(state: CategoryItem.State) = CategoryItemClick(this).invoke(state)

    fun isChildProfileV2Enabled(): Boolean {
        return childProfileV2Enabled
    }
}
