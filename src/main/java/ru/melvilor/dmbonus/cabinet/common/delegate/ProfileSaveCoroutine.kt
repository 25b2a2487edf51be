/*
 * Runs a tagged action and passes its result to onSuccess, or calls onError if it throws; both
 * callbacks run on the main thread.
 */
package ru.melvilor.dmbonus.cabinet.common.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.LinkedSocialStatusHandler
import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.ShowErrorAction
import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.VkSocialAuthCoroutine

internal class ProfileSaveCoroutine(
  private val action: VkSocialAuthCoroutine,
  private val tag: String,
  private val onSuccess: LinkedSocialStatusHandler,
  private val onError: ShowErrorAction
) {

  /**
   * Needs a CoroutineScope receiver. The action runs on the caller's dispatcher, and only the
   * callbacks switch to Dispatchers.Main.
   */
  suspend operator fun CoroutineScope.invoke() {
    runCatching { action(tag) }
      .onSuccess {
        withContext(Dispatchers.Main) {
          onSuccess(it)
        }
      }
      .onFailure {
        withContext(Dispatchers.Main) {
          onError()
        }
      }
  }
}
