package ru.melvilor.dmbonus.children.list.delegate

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

/**
 * Holds the list screen state as StateFlows. The click handlers in this package read its public
 * members.
 */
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

    private var analyticsSource: Analytics.AccountSource? = null
    /**
     * Passed to EditChildState.New by both create buttons. Whatever value it holds at click time
     * is used, starting from 0.
     */
    var nextChildIndex: Int = 0

    /**
     * Starts with the screen title and a back arrow that pops navigation. The title string is
     * resolved once, at construction.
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

    private val _progressFlow: MutableStateFlow<Any?> = MutableStateFlow(null)
    val progressFlow: StateFlow<Any?> = _progressFlow.asStateFlow()

    /**
     * Stays Idle until loading reports another state.
     */
    private val _requestFlow: MutableStateFlow<RequestState> = MutableStateFlow(RequestState.Idle)
    val requestFlow: StateFlow<RequestState> = _requestFlow.asStateFlow()

    /**
     * Typed as Any so the list can mix different item states. It starts empty.
     */
    private val _childrenFlow: MutableStateFlow<List<Any>> = MutableStateFlow(emptyList())
    val childrenFlow: StateFlow<List<Any>> = _childrenFlow.asStateFlow()

    private val birthdayBonusesEnabled by feature.lazyBooleanFlag(FeatureFlag.BirthdayBonuses)
    private val childProfileV2Enabled by feature.lazyBooleanFlag(FeatureFlag.ChildProfileV2)

    /**
     * Public accessor, because the flag property itself is private.
     */
    fun isChildProfileV2Enabled(): Boolean {
        return childProfileV2Enabled
    }
}
