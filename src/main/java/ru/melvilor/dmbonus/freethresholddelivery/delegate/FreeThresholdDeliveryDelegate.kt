package ru.melvilor.dmbonus.freethresholddelivery.delegate

import java.math.BigDecimal
import kotlinx.coroutines.MainScope
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.freethresholddelivery.FreeThresholdDeliveryInteractor
import ru.melvilor.dmbonus.domain.freethresholddelivery.model.ThresholdCourierPricesModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import kotlinx.coroutines.Job

class FreeThresholdDeliveryDelegate(
    internal val interactor: FreeThresholdDeliveryInteractor,
    private val nav: AppNavigator,
    internal val resManager: ResourceProvider,
    generalExceptionHandlerDelegate: ErrorReporter
) : BaseDelegate() {

    /**
     * Only an explicit true lets the snackbar branch run. null is treated like false.
     */
    internal var lastAvailable: Boolean? = null

    internal var isPickup: Boolean = false
    internal var isExpress: Boolean = false
    internal var isDeliveryEnabled: Boolean = false

    /**
     * null means no qualifying model has been seen yet. The first one only records whether the
     * threshold is reached and shows nothing.
     */
    internal var previousReached: Boolean? = null
    internal var pendingStatus: Boolean? = null
    internal var wasShown: Boolean? = null

    private var lastProgress: Int = 0

    /**
     * Set by the activity on each destination change: false on the screens that show the delivery
     * price themselves, where the progress snackbar stays hidden.
     */
    var isEnabled: Boolean = true

    internal var updateJob: Job? = null

    internal val exceptionHandler = generalExceptionHandlerDelegate
    internal val scope by lazy { MainScope() }

    internal val roubleSign = resManager.getString(R.string.rouble)

    internal fun updateState(model: ThresholdCourierPricesModel) {
        val threshold = model.courierPrice
        val sum = model.totalPrice

        // Returns before lastProgress is stored, so a skipped model keeps the old progress. A
        // threshold of exactly 2000 is still handled.
        if (threshold > HIGH_THRESHOLD) return // значение выше 2000 не обрабатываем

        val reached = sum >= threshold // порог бесплатной доставки достигнут

        // если сумма корзины стала <= 0 -> передаём, что это "не пересечение" порога
        if (sum <= BigDecimal.ZERO) {
            // The branch below needs a sum of at least 1500, so this reset only affects a later
            // call: the next qualifying model then shows the snackbar.
            previousReached = false
        }
        when {
            // порог задан, сумма не меньше 1500, доставка доступна и не включена либо выбран самовывоз или экспресс
            threshold > BigDecimal.ZERO && sum >= BigDecimal(1500) && lastAvailable == true
                && (!isDeliveryEnabled || isPickup || isExpress) -> {

                // порог перестал быть достигнут: сбрасываем признак и пересчитываем
                if (previousReached == true && !reached) {
                    previousReached = false
                    // Recurses once. previousReached is now false, so the nested call shows the
                    // snackbar and stores reached and lastProgress itself.
                    updateState(model)
                }
                // показываем плашку с прогрессом
                else if (previousReached == false && isEnabled) {
                    val progress = model.progressPercent
                    // 100 and above shows the success text instead of the remaining amount.
                    val message = if (progress > 99) {
                        resManager.getString(R.string.free_delivery_success_state)
                    } else {
                        resManager.getFormattedString(
                            R.string.free_delivery_progress_state,
                            PriceFormatter.formatPriceWithCurrency(model.remainingPrice)
                        )
                    }
                    nav.showIconSnackbar(
                        message,
                        progress = model.progressPercent,
                        prevProgress = lastProgress
                    )
                }
                // Once this is true, snackbars stop until the sum falls below the threshold or to
                // zero.
                previousReached = reached
            }
        }
        // Stored on every handled model, even with no snackbar, so prevProgress is always the
        // previous call's value.
        lastProgress = model.progressPercent // запоминаем последний прогресс
    }

    companion object {
        internal val HIGH_THRESHOLD = BigDecimal(2000)
    }
}
