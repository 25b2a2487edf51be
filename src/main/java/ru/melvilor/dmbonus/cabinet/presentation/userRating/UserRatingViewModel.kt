/*
 * Builds the user rating screen from a UserRatingModel, taken either from the saved state under
 * "USER_RATING" or, if that is absent, from the authorized user emitted by UsersSelfRepository.
 * start() picks the source, and load() collects the repository flow in viewModelScope. load()
 * reports progress or a retryable error through loadingStateFlow. showUserRating() compares each
 * value with its threshold to pick colors and texts for the view state, and it builds a
 * collapsible FAQ block whose click handler rewrites its own flow. The confirm button pops the
 * navigator.
 */
package ru.melvilor.dmbonus.cabinet.presentation.userRating

import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.cabinet.mapper.userrating.UserRatingResources
import ru.melvilor.dmbonus.domain.usersapi.model.UserRatingModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.domain.usersself.UsersSelfRepository
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.faqitem.FaqItem
import ru.melvilor.dmbonus.utils.NumberFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.zoo.R

/**
 * stateHandle is read in start() for the passed-in rating, while savedStateHandle is only handed
 * to DelegatingViewModel.
 */
class UserRatingViewModel(
    private val getUserInteractor: UsersSelfRepository,
    private val userRatingMapper: UserRatingResources,
    private val stateHandle: SavedStateHandle,
    private val resManager: ResourceProvider,
    val navigation: AppNavigator,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Stays null until the first non-null rating has been shown.
     */
    private val _viewState = MutableStateFlow<UserRatingViewState?>(null)
    val viewStateFlow = _viewState.asStateFlow()

    /**
     * Internal, so code in the same module can write it, while the UI reads faqStateFlow; it is
     * null until a rating is shown.
     */
    internal val mutableFaqStateFlow = MutableStateFlow<FaqItem.State?>(null)
    val faqStateFlow = mutableFaqStateFlow.asStateFlow()

    /**
     * Null before start(), Progress while waiting for the repository, Idle once a rating is shown
     * and Error when the flow throws.
     */
    private val _loadingState = MutableStateFlow<RequestState?>(null)
    val loadingStateFlow = _loadingState.asStateFlow()

    private fun load() {
        // Emissions that are not UserSelf.Authorized are dropped by mapNotNull, so they change
        // neither the view state nor the loading state, and Progress remains. Each authorized
        // emission renders the screen again.
        getUserInteractor.observeUser()
            .mapNotNull { it as? UserSelf.Authorized }
            .onEach {
                showUserRating(it.userRating)
            }
            .onStart {
                _loadingState.value = RequestState.Progress()
            }
            .catch {
                // catch ends this collection. The reload handler calls load() again, which starts
                // a new collection and sets Progress again through onStart.
                _loadingState.value = RequestState.Error(
                    background = R.color.base_light4,
                    reloadClicked = ::load
                )
            }
            .launchIn(viewModelScope)
    }

    private fun showUserRating(userRating: UserRatingModel?) {
        // A null rating returns before any flow changes, so the loading state keeps what it had,
        // for example Progress from load().
        userRating ?: return

        _loadingState.value = RequestState.Idle

        // The amount threshold is grouped by formatThousands and wrapped in price_format before it
        // goes into the description next to the purchase count threshold.
        val descriptionText = resManager.getFormattedString(
            ru.melvilor.dmbonus.zoo.R.string.cabinet_user_rating_description,
            userRating.purchaseRateThreshold.toString(),
            resManager.getFormattedString(
                ru.melvilor.dmbonus.zoo.R.string.price_format,
                NumberFormatter.formatThousands(userRating.totalPurchaseAmountThreshold.orZero())
            )
        )

        // Both sides go through orZero before the comparison; for example, a rate of 3 against a
        // threshold of 5 fails and gets base_light2, while 5 against 5 gets completeColor.
        val purchaseRateCheckColor =
            if (userRating.purchaseRate.orZero() >= userRating.purchaseRateThreshold.orZero()) {
                userRatingMapper.completeColor
            } else {
                ContextCompat.getColor(userRatingMapper.resManager.context, R.color.base_light2)
            }

        val mapperResources = userRatingMapper.resManager

        // Same rule for the total amount: for example, 12000 against a threshold of 10000 meets it
        // and gets completeColor.
        val totalPurchaseCheckColor =
            if (userRating.totalPurchaseAmount.orZero() >= userRating.totalPurchaseAmountThreshold.orZero()) {
                userRatingMapper.completeColor
            } else {
                ContextCompat.getColor(mapperResources.context, R.color.base_light2)
            }

        val purchaseRate = userRating.purchaseRate
        val purchaseRateThreshold = userRating.purchaseRateThreshold
        // Bold title, a space, then the status text, and only the reached case is tinted. The
        // format arguments are the raw nullable values, not the orZero values used in the
        // comparison.
        val purchaseRateText = buildSpannedString {
            bold { append(userRatingMapper.purchaseRateTitle) }
            append(" ")
            if (purchaseRate.orZero() >= purchaseRateThreshold.orZero()) {
                color(userRatingMapper.completeColor) {
                    append(
                        mapperResources.getFormattedString(
                            R.string.cabinet_user_rating_purchase_rate_complete,
                            purchaseRateThreshold
                        )
                    )
                }
            } else {
                append(
                    mapperResources.getFormattedString(
                        R.string.cabinet_user_rating_purchase_rate_incomplete,
                        purchaseRate,
                        purchaseRateThreshold
                    )
                )
            }
        }

        val totalPurchaseAmount = userRating.totalPurchaseAmount
        val totalPurchaseAmountThreshold = userRating.totalPurchaseAmountThreshold
        // Built like purchaseRateText: a bold title, then the status text, tinted only when the
        // threshold is met.
        val totalPurchaseText = buildSpannedString {
            bold { append(userRatingMapper.totalPurchaseTitle) }
            append(" ")
            // Computed once because both branches show the threshold.
            val formattedThreshold = NumberFormatter.formatThousands(totalPurchaseAmountThreshold.orZero())
            if (totalPurchaseAmount.orZero() >= totalPurchaseAmountThreshold.orZero()) {
                // Here the complete string is formatted first and then passed into price_format,
                // the reverse of the nesting in the incomplete branch.
                color(userRatingMapper.completeColor) {
                    append(
                        mapperResources.getFormattedString(
                            R.string.price_format,
                            mapperResources.getFormattedString(
                                R.string.cabinet_user_rating_total_purchase_complete,
                                formattedThreshold
                            )
                        )
                    )
                }
            } else {
                // Only the amount can be null here, since the threshold was already passed through
                // orZero.
                val formattedAmount = totalPurchaseAmount?.let { NumberFormatter.formatThousands(it) }
                append(
                    mapperResources.getFormattedString(
                        R.string.cabinet_user_rating_total_purchase_incomplete,
                        mapperResources.getFormattedString(R.string.price_format, formattedAmount ?: ""),
                        mapperResources.getFormattedString(R.string.price_format, formattedThreshold)
                    )
                )
            }
        }

        // onClick ignores the state it receives and pops the screen through close().
        val submitButtonState = ButtonItem.State(
            id = "button",
            text = resManager.getString(R.string.fine),
            size = ButtonItem.Size.Medium(),
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            onClick = ::close,
            width = ViewDimension.MatchParent
        )

        _viewState.value = UserRatingViewState(
            descriptionText = descriptionText,
            purchaseRateCheckColor = purchaseRateCheckColor,
            totalPurchaseCheckColor = totalPurchaseCheckColor,
            purchaseRateText = purchaseRateText,
            totalPurchaseText = totalPurchaseText,
            submitButtonState = submitButtonState
        )

        // Starts collapsed, and linkClick does nothing.
        mutableFaqStateFlow.value = FaqItem.State(
            id = "how_its_calculated_block",
            title = TextValueState(resManager.getString(ru.melvilor.dmbonus.zoo.R.string.cabinet_user_rating_how_its_calculated_title)),
            caption = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.cabinet_user_rating_how_its_calculated_description),
            kind = FaqItem.Kind.COLLAPSED,
            linkClick = { },
            // Opens or closes the answer.
            expandClick = {
                mutableFaqStateFlow.value = faqStateFlow.value?.run {
                    // Reads the current flow value at click time, so each click flips COLLAPSED to
                    // EXPANDED or back. If the flow holds null, the click leaves it null.
                    copy(kind = if (kind == FaqItem.Kind.COLLAPSED) FaqItem.Kind.EXPANDED else FaqItem.Kind.COLLAPSED)
                }
            }
        )
    }

    // The button state is not needed, the screen is simply closed
    private fun close(state: ButtonItem.State) {
        navigation.pop()
    }

    override fun start() {
        super.start()
        // showUserRating returns Unit, so the elvis falls through to load() only when nothing is
        // stored under "USER_RATING".
        stateHandle.get<UserRatingModel>("USER_RATING")?.let(::showUserRating) ?: load()
    }
}
