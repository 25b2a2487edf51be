/*
 * Reacts to the sheet's main action button, branching on the kind of content the presenter holds.
 * Information and Products content hide the sheet and may follow a deep link. Push content reports
 * the promo, then loads subscriptions for an authorized user. Form content checks the typed text,
 * then either hides the sheet and submits the form or flags the input as an error. The
 * Information, Form and Products branches change presenter fields and then call updateState, so
 * the view is redrawn from those fields.
 */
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
      // With no content set there is nothing to act on, so the button does nothing.
      val current = notificationContent ?: return
      when (current) {

        is NotificationContent.Information -> {
          triggerNotificationEventsInteractor.sendTransitioned(current.id)
          promoAnalytics.onPromoShown(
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

          // Content is cleared before the deep link is followed, and only when an action exists;
          // without one the content stays set while the sheet is hidden.
          if (!current.buttonAction.isNullOrEmpty()) {
            notificationContent = null
            current.buttonAction?.let { deepLink.handleWithAnalytics(it, Analytics.GoodsViewFrom.TRIGGER_COMMUNICATION_BOTTOM_SHEET(0)) }
          }
        }

        is NotificationContent.Push -> {
          promoAnalytics.onPromoShown(
            PromoBannerTrackable(
              promoId = current.promotionId,
              promoName = current.promotionName,
              null,
              from = Analytics.BlockType.UNDEFINED.value
            )
          )

          // Subscriptions load asynchronously in the delegate scope; a user who is not authorized
          // gets an error, and the presenter is reset instead.
          if (isAuthorizedUseCase.execute()) {
            getDelegateScope().launch { LoadSubscriptionsLambda(presenter)() }
          } else {
            presenter.showErrorAndReset()
          }
        }

        is NotificationContent.Form -> {
          // 1000 is the maximum form text length
          if (inputText.length <= 1000 && (current.withEvaluation || inputText.isNotEmpty())) {
            // The form passes when its text fits 1000 characters and is either non-empty or the
            // form carries an evaluation. For example, 1200 characters fail, while empty text on a
            // form with withEvaluation passes.
            inputErrorText = ""
            inputWidgetState = WidgetState.ENABLED
            nav.showSnackbarText(resManager.getString2(R.string.trigger_form_success_title), false)
            isActive = false
            behaviorState = BottomSheetBehavior.STATE_HIDDEN
            updateState()

            promoAnalytics.onPromoShown(
              PromoBannerTrackable(
                promoId = current.promotionId,
                promoName = current.promotionName,
                null,
                from = Analytics.BlockType.UNDEFINED.value
              )
            )
            // The rating is sent only for forms with evaluation, and the submit is launched in the
            // interactor's scope rather than the delegate scope.
            triggerNotificationEventsInteractor.scope.launch(
              block = SubmitFormLambda(triggerNotificationEventsInteractor, inputText, if (current.withEvaluation) ratingValue else null, current.id)
            )

          } else if (inputText.isEmpty()) {
            // Text over 1000 characters skips both branches, which leaves the input state as it
            // was, such as the length error set by FormTextChangeHandler.
            inputWidgetState = WidgetState.ERROR
            inputErrorText = resManager.getString2(R.string.trigger_form_empty_error)
          }

          updateState()
        }

        is NotificationContent.Products -> {
          // The transition is reported once per view, because the flag is cleared after the first
          // send and later taps do not send it again.
          if (isViewTracked) {
            triggerNotificationEventsInteractor.sendTransitioned(current.id)
            isViewTracked = false
          }
          presenter.setActivePromoAnalytics(current)
          isActive = false
          behaviorState = BottomSheetBehavior.STATE_HIDDEN
          updateState()

          if (!current.buttonAction.isNullOrEmpty()) {
            notificationContent = null
            current.buttonAction?.let { deepLink.handleWithAnalytics(it, Analytics.GoodsViewFrom.TRIGGER_COMMUNICATION_BOTTOM_SHEET(0)) }
          }
        }
      }
    }
  }
}
