/*
 * When invoked, runs the startup action's executeWithState with the stored parameters and
 * dispatcher.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher


public class SuspendActionLambda(
  private val reducer: SdkStartupAction,
  private val dataContract: SdkStartupParams,
  private val scope: CoroutineDispatcher,
) : suspend () -> Unit {
  override suspend fun invoke() {
    reducer.executeWithState(dataContract, scope)
  }
}
