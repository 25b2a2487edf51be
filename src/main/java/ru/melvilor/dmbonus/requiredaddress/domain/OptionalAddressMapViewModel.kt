/*
 * Exposes, through a lazily created DeferredAwaiter in the delegate scope, whether the
 * optional-map flag is on and IsCartEmptyUseCase reports a non-empty cart; when the flag is off,
 * the result is false.
 */
package ru.melvilor.dmbonus.requiredaddress.domain

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.ext.DeferredAwaiter
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.utils.findCaller

class OptionalAddressMapViewModel(
    feature: FeatureFlagManager,
    private val isCartEmptyUseCase: IsCartEmptyUseCase,
    private val generalExceptionHandlerDelegate: ErrorReporter
) : BaseDelegate() {

    private val isOptionalMapEnabled by feature.lazyBooleanFlag(FeatureFlag.OptionalRequiredAddressUpdatedMap)

    val cartEmptyState = lazy {
        DeferredAwaiter(getDelegateScope()) {
            if (isOptionalMapEnabled) {
                !isCartEmptySafely()
            } else {
                false
            }
        }
    }

    private suspend fun isCartEmptySafely(): Boolean {
        return try {
            isCartEmptyUseCase.isCartEmpty()
        } catch (throwable: Throwable) {
            // The error is reported rather than rethrown, and the false fallback makes
            // cartEmptyState yield true after a failure.
            generalExceptionHandlerDelegate.reportError(throwable, findCaller(), false, true)
            false
        }
    }

}
