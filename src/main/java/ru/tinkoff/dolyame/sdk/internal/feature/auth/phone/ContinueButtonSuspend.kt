/*
 * Runs the continue press for an entered phone. It reads stored credentials and logs one analytics
 * event whose filler marks the case: null with no credentials, true for a different phone, false
 * for the same one. It then submits the phone or, for the same phone, goes on with the bid link.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.phone

import kotlinx.coroutines.CoroutineScope
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.ChangePhoneEventFiller
import ru.tinkoff.dolyame.sdk.internal.di.impl.coordinator.BidFlowCoordinatorImpl

internal class ContinueButtonSuspend(
    private val viewModel: PhoneInputViewModel,
    private val phone: String
  ) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.apply {
      val credentials = credentialsRepository.store.getCredentials()

      when {
        credentials == null -> {
          phoneAnalytics.tracker.trackEvent("Telephone_Input_Continue_Button", ChangePhoneEventFiller(null))

          viewModel.submitPhone(phone)
        }

        credentials.phone != phone -> {
          phoneAnalytics.tracker.trackEvent("Telephone_Input_Continue_Button", ChangePhoneEventFiller(true))

          viewModel.submitPhone(phone)
        }

        else -> {
          phoneAnalytics.tracker.trackEvent("Telephone_Input_Continue_Button", ChangePhoneEventFiller(false))

          (bidCoordinator as BidFlowCoordinatorImpl).handleBidLink()
        }
      }

      // Runs after every branch, so loading ends on each path.
      viewModel.loadingState.value = false
    }
  }

  }
