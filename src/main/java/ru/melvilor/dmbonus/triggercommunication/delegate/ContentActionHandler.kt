package ru.melvilor.dmbonus.triggercommunication.delegate

import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.domain.triggercommunication.SubmitFormLambda
import ru.melvilor.dmbonus.model.triggercommunication.NotificationContent
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.zoo.R

class ContentActionHandler(
  private val presenter: TriggerCommunicationPresenter
) : () -> Unit {

  override fun invoke() {

    with(presenter) {
      // With no content there is nothing to act on, so the tap is ignored.
      val current = currentContent ?: return
      when (current) {

        is NotificationContent.Information -> {
          notificationEventsInteractor.sendTransitioned(current.id)
          promoAnalyticsReporter.onPromoShown(
            PromoBannerTrackable(
              promoId = current.promotionId,
              promoName = current.promotionName,
              null,
              from = Analytics.BlockType.UNDEFINED.value
            )
          )
          presenter.setActivePromoAnalytics(current)
          isActive = false
          behaviorState = BottomSheetBehavior.STATE_HIDDEN
          updateState()

          if (!current.buttonAction.isNullOrEmpty()) {
            // Content is dropped only when a deep link follows. Without a button action it stays
            // set.
            currentContent = null
            current.buttonAction?.let { deepLinkHandler.handleWithAnalytics(it, Analytics.GoodsViewFrom.TRIGGER_COMMUNICATION_BOTTOM_SHEET(0)) }
          }
        }

        is NotificationContent.Push -> {
          promoAnalyticsReporter.onPromoShown(
            PromoBannerTrackable(
              promoId = current.promotionId,
              promoName = current.promotionName,
              null,
              from = Analytics.BlockType.UNDEFINED.value
            )
          )

          // Subscriptions load only for authorized users. Others get an error and a reset.
          if (authorizationStateUseCase.authorizationState.isAuthorized()) {
            delegateScope.launch(block = LoadSubscriptionsLambda(presenter))
          } else {
            presenter.showErrorAndReset()
          }
        }

        is NotificationContent.Form -> {
          // 1000 is the maximum form text length
          if (inputText.length <= 1000 && (current.withEvaluation || inputText.isNotEmpty())) {
            inputErrorText = ""
            inputWidgetState = WidgetState.ENABLED
            navigator.showSnackbarText(resourceManager.getString2(R.string.trigger_form_success_title))
            isActive = false
            behaviorState = BottomSheetBehavior.STATE_HIDDEN
            updateState()

            promoAnalyticsReporter.onPromoShown(
              PromoBannerTrackable(
                promoId = current.promotionId,
                promoName = current.promotionName,
                null,
                from = Analytics.BlockType.UNDEFINED.value
              )
            )
            // The rating is sent only for forms with evaluation, otherwise null.
            notificationEventsInteractor.scope.launch(
              block = SubmitFormLambda(notificationEventsInteractor, inputText, if (current.withEvaluation) ratingValue else null, current.id)
            )

          } else if (inputText.isEmpty()) {
            inputWidgetState = WidgetState.ERROR
            inputErrorText = resourceManager.getString2(R.string.trigger_form_empty_error)
          }

          // Re-renders in every branch, including when nothing changed.
          updateState()
        }

        is NotificationContent.Products -> {
          // The transition event is sent at most once per tracked view. Clearing the flag stops
          // repeated taps from resending it.
          if (isViewTracked) {
            notificationEventsInteractor.sendTransitioned(current.id)
            isViewTracked = false
          }
          presenter.setActivePromoAnalytics(current)
          isActive = false
          behaviorState = BottomSheetBehavior.STATE_HIDDEN
          updateState()

          if (!current.buttonAction.isNullOrEmpty()) {
            currentContent = null
            current.buttonAction?.let { deepLinkHandler.handleWithAnalytics(it, Analytics.GoodsViewFrom.TRIGGER_COMMUNICATION_BOTTOM_SHEET(0)) }
          }
        }
      }
    }
  }
}
