package spay.payment

import kotlin.time.Duration.Companion.seconds
import spay.sdk.domain.model.request.CreateBindingOtpRequestBody

/**
 * Параметры для CreateBindingOtpUseCase
 */
class CreateBindingOtpUseCaseParams(
    val request: CreateBindingOtpRequestBody,
    val fromOtpView: Boolean
) {
    /** Таймер обратного отсчёта для OTP в миллисекундах */
    val timerTime: Long = OTP_TIMER_DURATION.inWholeMilliseconds

    /**
     * timerTime is left out of equals. Every instance holds the same 45000 ms, so equals still
     * agrees with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateBindingOtpUseCaseParams) return false
        return request == other.request && fromOtpView == other.fromOtpView
    }

    override fun hashCode(): Int {
        // Shared helper folds the timer value into the hash
        val result = androidx.compose.foundation.gestures.y0.a(request.hashCode() * 31, 31, timerTime)
        // A true fromOtpView adds 1, so the two flag values hash apart.
        return result + (if (fromOtpView) 1 else 0)
    }

    override fun toString(): String {
        return "CreateBindingOtpUseCaseParams(request=" + request + ", timerTime=" + timerTime +
            ", fromOtpView=" + fromOtpView + ")"
    }

    companion object {
        /** Длительность таймера обратного отсчёта */
        private val OTP_TIMER_DURATION = 45.seconds
    }
}
