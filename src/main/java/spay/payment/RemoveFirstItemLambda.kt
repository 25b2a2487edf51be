/*
 * Suspend block that replaces the helpers state with its value minus its first element; an empty
 * value makes first() throw.
 */
package spay.payment

import kotlinx.coroutines.CoroutineScope

class RemoveFirstItemLambda(
    private val viewModel: HelpersViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val helpers = viewModel.mutableHelpers
        helpers.value = helpers.value.minus(
            helpers.value.first()
        )
    }
}
