/*
 * Collects the flow while owner's lifecycle is at least state, and hands every item to the
 * fragment's collectBanner handler.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun repeatOnLifecycleLambda2(
    owner: OpenHelperSuccessFragment,
    state: Lifecycle.State,
    flow: Flow<*>,
    fragment: OpenHelperSuccessFragment
) = owner.repeatOnLifecycle(state) {
    flow.collect { fragment.collectBanner(it) }
}
