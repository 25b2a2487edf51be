/*
 * Builds the main button of the pickup-interval screen. setInput reads an InternalId from the
 * bundle, looks up the basket order and keeps its in-store intervals. computeState then turns
 * those intervals, selectedIntervalId and two feature flags into the button text and its enabled
 * state. This class never assigns selectedIntervalId or posIntervals itself, and a button click is
 * handed to IntervalsButtonClickReference together with this block.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals.blocks

import android.os.Bundle
import androidx.core.os.BundleCompat
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock
import ru.melvilor.dmbonus.checkout.domain.BasketOrderLookup
import ru.melvilor.dmbonus.checkout.domain.CheckoutIntervalHolder
import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.basket.InstoreInterval
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class PickupIntervalsBlock(
    internal val errorReporter: ErrorReporter,
    internal val setPickupIntervalUseCase: CheckoutIntervalHolder,
    private val checkoutInteractor: BasketOrderLookup,
    internal val nav: AppNavigator,
    internal val resManager: ResourceProvider,
    internal val exchanger: DataMediator,
    feature: FeatureFlagManager
) : BaseBlock<Bundle, MainButtonContainer.State.Single>(errorReporter) {

    internal var internalId: InternalId? = null
    internal var instoreIntervals: List<InstoreInterval>? = null
    /**
     * The flag is read lazily from the flag manager on first use. When it is on, containsInterval
     * accepts only ids from the offered list.
     */
    private val disabledPreselectionFlag by feature.lazyBooleanFlag(FeatureFlag.DisabledInstoreIntervalPreselection)
    internal val redesignFlag by feature.lazyBooleanFlag(FeatureFlag.ChooseIntervalRedesign)
    internal var selectedIntervalId: String? = null
    internal var posIntervals: List<InstoreInterval>? = null

    /**
     * Before setInput there are no intervals and no selected id, so the button shows the apply
     * title and stays disabled in either preselection mode.
     */
    override fun createEmptyState(): MainButtonContainer.State.Single = computeState()

    override fun computeState(): MainButtonContainer.State.Single {
        val buttonText: String
        val isSelected: Boolean
        if (redesignFlag) buttonText = resManager.getString(R.string.pickup_interval_button_title_choose)
        else {
            val intervals = if (redesignFlag) posIntervals else instoreIntervals
            // More than one interval asks the user to choose: for example, three intervals give
            // the choose title, while one interval or none give the apply title.
            buttonText = if ((intervals?.size.orZeroInt() > 1)) resManager.getString(R.string.pickup_interval_button_title_choose)
            else resManager.getString(R.string.pickup_interval_button_title_apply)
        }
        // The button is enabled only when the selected id passes containsInterval, which checks it
        // against the POS intervals in redesign mode and against the in-store intervals otherwise.
        isSelected = containsInterval(selectedIntervalId, if (redesignFlag) posIntervals else instoreIntervals)
        return MainButtonContainer.State.Single(
            button = ButtonItem.State(
                id = "main_button",
                isEnabled = isSelected,
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = buttonText,
                onClick = ::onClickButton,
                width = ViewDimension.MatchParent
            )
        )
    }

    override fun setInput(input: Bundle) {
        this.input = input
        // A bundle without the INTERNAL_ID parcelable leaves internalId null, and that null is
        // passed to the order lookup.
        this.internalId = BundleCompat.getParcelable(input, "INTERNAL_ID", InternalId::class.java)
        // When no order is found, instoreIntervals keeps its previous value.
        checkoutInteractor.findBasketOrder(this.internalId)?.let { instoreIntervals = it.instoreIntervals }
    }

    // With preselection disabled, the key only counts when it is one of the offered intervals
    internal fun containsInterval(key: String?, instoreIntervals: List<InstoreInterval>?): Boolean =
        if (disabledPreselectionFlag)
            (instoreIntervals?.map { instoreInterval -> instoreInterval.id } ?: emptyList()).contains(key)
        else key != null

    /** Saves the chosen interval (IntervalsButtonClickReference), or tells that none is chosen. */
    private fun onClickButton(state: ButtonItem.State) = IntervalsButtonClickReference(this).invoke(state)

    /**
     * An error yields the normal button state rather than a separate error state.
     */
    override fun mapError(e: Throwable): MainButtonContainer.State.Single = computeState()

    override fun onStop() {
        refreshState()
    }

}
