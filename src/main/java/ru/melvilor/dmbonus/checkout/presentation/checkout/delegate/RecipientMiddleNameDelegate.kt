/*
 * Keeps the checkout recipient card's middle name in step with the basket recipient.
 * buildRecipientItems produces the card's single state and wires its callbacks. Edits only update
 * middleName. Losing focus or switching tabs runs updateMiddleNameState, which may save the name
 * and then reloads the parent. The fields middleName, loadState, skipErrorHint and
 * middleNameUpdatePending carry state between these calls and the next build. onCheckoutAttached
 * must come first, because without parentView the update returns early and reloads do nothing.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cartchooserecipient.api.ChooseRecipientNavigator
import ru.melvilor.dmbonus.checkout.domain.CheckoutExceptionHandler
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener
import ru.melvilor.dmbonus.checkout.ui.recipientinfo.RecipientInfo
import ru.melvilor.dmbonus.domain.basket.BasketRecipientInteractor
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.LoadState
import ru.melvilor.dmbonus.model.basket.BasketRecipient
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.utils.isEsheBuild
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class RecipientMiddleNameDelegate(
    feature: FeatureFlagManager,
    private val navChooseRecipient: ChooseRecipientNavigator,
    private val resManager: ResourceProvider,
    internal val basketRecipientsInteractor: BasketRecipientInteractor,
    private val generalExceptionHandlerDelegate: CheckoutExceptionHandler,
    private val buildConfigProvider: BuildConfigProvider,
) : BaseDelegate(), CheckoutParentAware {

    /**
     * Stays null until onCheckoutAttached, so basket lookups and reloads are skipped before then.
     */
    var parentView: CheckoutDelegateListener? = null

    override fun onCheckoutAttached(parentView: CheckoutDelegateListener) {
        this.parentView = parentView
    }

    /**
     * Null means not yet seeded: the first build copies the recipient's saved middle name here.
     * The checkbox sets it to an empty string.
     */
    internal var middleName: String? = null
    /**
     * Lets a repeated focus loss with unchanged text skip the check; a non-null callback forces
     * the check anyway.
     */
    private var lastCheckedMiddleName: String? = null
    /**
     * Suppresses the error hint for a single build only, since buildRecipientItems resets it to
     * false.
     */
    internal var skipErrorHint = false
    /**
     * Set when an error is found on a tab switch; the next build turns it into
     * isMiddleNameNeedFocus.
     */
    private var middleNameUpdatePending = false

    var recipientState: RecipientInfo.State? = null
    private set

    /**
     * Read once at construction, so later flag changes are not seen by this instance.
     */
    private val middleNameFeatureEnabled = feature.isEnabled(FeatureFlag.MiddleName)

    /**
     * A non-null callback marks a tab switch, which passes tabSwitched = true so that an empty
     * name is flagged too.
     */
    suspend fun updateMiddleNameState(callback: ((RecipientInfo.State) -> Unit)?) {
        if (middleNameFeatureEnabled) {
            val basket = parentView?.viewModel?.delegateHolder?.loadDelegate?.paymentBasket ?: return
            if (basket.isMiddleNameRequired) {
                if (lastCheckedMiddleName != middleName || callback != null) {
                    lastCheckedMiddleName = middleName

                    // Persist the entered middle name when it differs from the recipient's saved one
                    basketRecipientsInteractor.getRecipient()?.let { recipient ->
                        if (recipient.hasMiddleName && (middleName?.length.orZero() > 1) && middleName != recipient.middleName) {
                            // Only names longer than one character are saved, so "A" stays unsaved
                            // and is later flagged as an error.
                            saveRecipientMiddleName()
                        }
                    }

                    // The recipient is fetched again after the possible save, so the check
                    // compares against what getRecipient returns now.
                    val showError = shouldShowMiddleNameError(basketRecipientsInteractor.getRecipient(), tabSwitched = callback != null)
                    middleNameUpdatePending = showError && callback != null
                    // The error hint is built only in IDLE.
                    loadState = LoadState.IDLE
                    parentView?.reloadViewModel()

                    // After this 100 ms wait the callback receives recipientState, and only when
                    // an error is shown and a state exists.
                    delay(100)
                    if (showError) {
                        recipientState?.let { recipientInfoState ->
                            callback?.invoke(recipientInfoState)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns an empty list when there is no recipient, otherwise one item. Each call also
     * consumes skipErrorHint and the pending flag and stores the built state.
     */
    fun buildRecipientItems(): List<RecyclerItem> {
        return basketRecipientsInteractor.getRecipient()?.let { recipient ->
            if (middleName == null) middleName = recipient.middleName

            val error = if (!skipErrorHint && loadState == LoadState.IDLE && shouldShowMiddleNameError(basketRecipientsInteractor.getRecipient(), false)) {
                resManager.getString(R.string.recipient_middle_name_textfield_error_hint)
            } else null
            skipErrorHint = false

            // The pending update flag is consumed by a single build
            val updateMiddleName = middleNameUpdatePending
            middleNameUpdatePending = false

            RecipientInfo.State(
                id = "recipient",
                name = recipient.name,
                middleName = middleName,
                phone = recipient.phoneWithCode.orEmpty(),
                padding = DpRect(8.dp, 4.dp, 8.dp, 8.dp),
                isCanChange = !buildConfigProvider.isEsheBuild(),
                isMiddleNameNeedFocus = updateMiddleName,
                shouldAskMiddleName = middleNameFeatureEnabled && parentView?.viewModel?.delegateHolder?.loadDelegate?.paymentBasket?.isMiddleNameRequired == true,
                hasMiddleName = recipient.hasMiddleName,
                forceUpdateFactor = error?.takeIf { it.isNotEmpty() }?.let {
                    // Present only when there is non-empty error text. It comes from the previous
                    // state, so it is null on the first build.
                    recipientState?.newForceUpdateFactor
                },
                onChangeClickAction = ::changeRecipient,
                recipientMiddleNameEdit = ::updateSelectedRecipientMiddleName,
                recipientMiddleNameFocusChange = ::recipientMiddleNameFocusChange,
                nameEditErrorText = error,
                noMiddleNameCheckboxClick = ::updateRecipientHasMiddleName,
            ).apply {
                recipientState = this
            }.let { listOf(it) }
        }.orEmpty()
    }

    /**
     * The recipient card's change button opens the recipient choice for this checkout.
     */
    private fun changeRecipient() {
        // A missing delegate chain counts as not buy-now.
        val isBuyNow = parentView?.viewModel?.delegateHolder?.argumentsDelegate?.isBuyNow == true
        navChooseRecipient.navigateToChooseRecipient(editRecipient = true, fromCheckout = true, basketCheckoutBuyNow = isBuyNow)
    }

    /**
     * Every edit is kept; the name is checked and saved when the field loses focus.
     */
    private fun updateSelectedRecipientMiddleName(text: String) {
        middleName = text
    }

    /**
     * Only losing focus triggers a check, with no callback, so an empty field is not flagged here.
     */
    private fun recipientMiddleNameFocusChange(hasFocus: Boolean) {
        if (!hasFocus) {
            delegateScope.launch { updateMiddleNameState(null) }
        }
    }

    /**
     * "No middle name" checked: the recipient goes on without one, an empty name is saved and no
     * hint is shown; unchecked, the field asks for the name again.
     */
    private fun updateRecipientHasMiddleName(state: CheckBoxItem.State) {
        // Unchecking sets this to false, so the next build may show the hint again.
        skipErrorHint = state.isSelected
        if (state.isSelected) {
            middleName = ""
            delegateScope.launch { saveRecipientMiddleName() }
        }
        parentView?.reloadViewModel()
    }

    /**
     * PROGRESS suppresses the error hint in buildRecipientItems.
     */
    internal var loadState: LoadState = LoadState.IDLE

    /**
     * Example with saved "Petrovich": "" without a tab switch gives false, "P" gives true (length
     * ≤ 1), "Petrovna" gives true (differs), "Petrovich" gives false. A null recipient or
     * hasMiddleName false gives false.
     */
    private fun shouldShowMiddleNameError(recipient: BasketRecipient?, tabSwitched: Boolean) = recipient?.let { re ->
        re.hasMiddleName && (tabSwitched || !middleName.isNullOrEmpty()) && (middleName?.length.orZero() <= 1 || middleName != re.middleName ||
                re.middleName == null)
    } == true

    internal fun setLoading(loading: Boolean) {
        loadState = if (loading) LoadState.PROGRESS else LoadState.IDLE
        parentView?.reloadViewModel()
    }

    /**
     * A null middleName is saved as "". A locally kept recipient is replaced in recipientHolder by
     * a copy; otherwise the repository is called. Failures are reported, not rethrown, and finally
     * always returns to IDLE, so the parent is reloaded both before and after.
     */
    suspend fun saveRecipientMiddleName() {
        setLoading(true)
        try {
            val currentMiddleName = middleName.orEmpty()
            if (basketRecipientsInteractor.isRecipientKeptLocally()) {
                basketRecipientsInteractor.getRecipient()?.let {
                    basketRecipientsInteractor.recipientHolder.recipient = it.copy(middleName = currentMiddleName)
                }
            } else {
                basketRecipientsInteractor.recipientsRepository.setRecipientMiddleName(
                    currentMiddleName,
                    basketRecipientsInteractor.isPreferQuickPay
                )
            }
        } catch (e: Throwable) {
            generalExceptionHandlerDelegate.reportError(e, findCaller(), true, true)
        } finally {
            setLoading(false)
        }
    }
}
