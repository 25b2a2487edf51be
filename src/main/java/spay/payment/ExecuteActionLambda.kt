/*
 * Collects actions into an ActionCollector built from target and context, suspending until
 * collection ends.
 */
package spay.payment

import kotlinx.coroutines.CoroutineScope

class ExecuteActionLambda(
    val actions: ActionFlow,
    val target: ActionTarget,
    val context: ActionContext,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        actions.collect(ActionCollector(target, context))
    }
}
