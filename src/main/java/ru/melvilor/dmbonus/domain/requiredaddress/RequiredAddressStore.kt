/*
 * Holds the "all products selected" state for the optional required address. The state is kept in
 * a lazily initialized field, and each change is published on a shared flow. Reads and writes are
 * synchronized on the store itself.
 */
package ru.melvilor.dmbonus.domain.requiredaddress

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.melvilor.dmbonus.domain.requiredaddress.model.RequiredAddressState
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.utils.SynchronizedLazy

class RequiredAddressStore(feature: FeatureFlagManager) : RequiredAddressStore2 {

    @JvmField val allProductsByDefaultFlag = feature.lazyBooleanFlag(FeatureFlag.OptionalRequiredAddressAllProductsByDefault)
    @JvmField val optionalRequiredAddressFlag = feature.lazyBooleanFlag(FeatureFlag.OptionalRequiredAddress)

    /**
     * With no replay, new collectors do not get the current value and must read state. A buffer of
     * one with DROP_OLDEST means tryEmit never fails, and a slow collector sees only the newest
     * state.
     */
    private val _events = MutableSharedFlow<RequiredAddressState>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override val stateFlow = _events

    private var _currentState by SynchronizedLazy(RequiredAddressStateProvider(this))

    override val state: RequiredAddressState
        @Synchronized
        get() = _currentState

    override fun setAllSelected(isSelected: Boolean) = synchronized(this) {
        // Does nothing when the value is unchanged or the OptionalRequiredAddress flag is off. In
        // that case no event is emitted and the state stays as it is.
        if (_currentState.isAllSelected != isSelected && optionalRequiredAddressFlag.value) {
            val data = RequiredAddressState(
                isAllSelected = isSelected,
            )
            synchronized(this) {
                _currentState = data
                _events.tryEmit(data)
            }
        }
    }

    /**
     * Restores the default selection given by the all-products-by-default flag. Like any other
     * change, it is ignored when the optional flag is off.
     */
    override fun reset() {
        val isAllSelected = allProductsByDefaultFlag.value
        setAllSelected(isAllSelected)
    }
}
