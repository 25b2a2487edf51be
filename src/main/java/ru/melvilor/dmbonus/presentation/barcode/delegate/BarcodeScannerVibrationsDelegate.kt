/*
 * Plays short vibration patterns for scanner events: a tick when a code is read, a double or
 * triple pulse after a successful barcode lookup, two pulses for a QR code, and a fading error
 * buzz. Each public method gets the system vibrator and does nothing if there is none. On API 26
 * and above it builds a VibrationEffect; older devices get a plain duration or a legacy pattern.
 * The error pattern comes from two recursive builders that must stay in step so their arrays have
 * equal length.
 */
package ru.melvilor.dmbonus.presentation.barcode.delegate

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import ru.melvilor.dmbonus.utils.dpToPx

class BarcodeScannerVibrationsDelegate(
    private val app: Application
) {
    fun vibrateBarcodeScanned() {
        getVibrator()?.apply {
            // VibrationEffect exists only from API 26; the else branch uses the deprecated
            // duration-only call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val durationMs = SCANNED_VIBRATION_DURATION_MS
                val amplitude = SCANNED_VIBRATION_AMPLITUDE

                this.vibrate(
                    VibrationEffect.createOneShot(
                        durationMs,
                        amplitude
                    )
                )
            } else {
                this.vibrate(SCANNED_VIBRATION_DURATION_MS)
            }
        }
    }

    fun vibrateSuccessBarcode(foundGoodsCount: Int) {
        getVibrator()?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Any count other than exactly 1, including 0, gets the longer five-segment
                // pattern; timings and amplitudes below must keep the same length.
                val timings = if (foundGoodsCount == 1) {
                    // vibrate - stop - vibrate
                    longArrayOf(10, 20, 10)
                } else {
                    // vibrate, stop, vibrate stop vibrate
                    // longer vibration for extra goods
                    longArrayOf(150, 20, 100, 20, 150)
                }

                val amplitudes = if (foundGoodsCount == 1) {
                    // vibrate - stop - vibrate
                    intArrayOf(100, 0, 100)
                } else {
                    // vibrate, stop, vibrate stop vibrate
                    intArrayOf(20, 0, 60, 0, 20)
                }

                this.vibrate(
                    VibrationEffect.createWaveform(
                        timings,
                        amplitudes,
                        -1 // without repeat
                    )
                )
            } else {
                // Below API 26 the found-goods count is ignored and the same 10 ms tick as a plain
                // scan is played.
                this.vibrate(SCANNED_VIBRATION_DURATION_MS)
            }
        }
    }

    fun vibrateSuccessQR() {
        getVibrator()?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The 1 ms middle segment has amplitude 0, so it acts as a short gap between two
                // 150 ms pulses.
                val timings = longArrayOf(150, 1, 150)

                val amplitudes = intArrayOf(
                    SUCCESS_QR_VIBRATION_AMPLITUDE_FIRST,
                    0,
                    SUCCESS_QR_VIBRATION_AMPLITUDE_SECOND
                )
                this.vibrate(
                    VibrationEffect.createWaveform(
                        timings,
                        amplitudes,
                        -1 // without repeat
                    )
                )
            } else {
                // In the legacy pattern the first value is the delay before the first pulse: no
                // delay, 150 on, 10 off, 150 on; -1 means no repeat.
                @Suppress("DEPRECATION")
                this.vibrate(longArrayOf(0, 150, 10, 150), -1)
            }
        }
    }

    fun vibrateError() {
        getVibrator()?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The pixel value of 8 dp sets how many times the builders below halve it, and so
                // how many rounds the pattern gets.
                val errorDistance = dpToPx(8f)
                val durationMs = 200L

                val timings = calculateErrorVibrationTimings(
                    mutableListOf(),
                    durationMs,
                    errorDistance
                )

                val amplitudes = calculateErrorVibrationAmplitudes(
                    mutableListOf(),
                    ERROR_VIBRATION_START_AMPLITUDE,
                    errorDistance
                )

                this.vibrate(
                    VibrationEffect.createWaveform(
                        timings,
                        amplitudes,
                        -1 // without repeat
                    )
                )
            } else {
                val durationMs = 200L
                this.vibrate(durationMs)
            }
        }
    }

    /**
     * Returns null when the service is missing or not a Vibrator, which turns every public method
     * into a no-op.
     */
    private fun getVibrator(): Vibrator? {
        return app.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

    /**
     * Each round adds five segments (quarter, 1 ms gap, half, 1 ms gap, quarter), then halves both
     * duration and distance and adds a 1 ms separator before recursing. Example with distance 16
     * and 200 ms: rounds of 50/100/50, 25/50/25, 12/25/12 and 6/12/6 follow as distance drops 8,
     * 4, 2; at 1 recursion stops, giving 23 entries.
     */
    private fun calculateErrorVibrationTimings(
        timings: MutableList<Long>,
        durationToDivide: Long,
        distance: Float,
    ): LongArray {
        val oneTime = durationToDivide / 4

        timings.add(oneTime) // 0
        timings.add(1) // 1
        timings.add(durationToDivide / 2) // 2
        timings.add(1) // 3
        timings.add(oneTime) // 4

        val newDistance = distance / 2
        return if (newDistance > 1) {
            timings.add(1)
            calculateErrorVibrationTimings(
                timings,
                durationToDivide / 2,
                newDistance
            )
        } else {
            timings.toLongArray()
        }
    }

    /**
     * Mirrors the timing builder segment for segment, so for the same distance both arrays come
     * out the same length. Gaps and separators get 0, which means off. Example from 160: 160, 134,
     * 107, then 80, 67, 54, then 40, 34, 27, then 20, 17, 14.
     */
    private fun calculateErrorVibrationAmplitudes(
        amplitudes: MutableList<Int>,
        amplitudeToDivide: Int,
        distance: Float,
    ): IntArray {
        amplitudes.add(amplitudeToDivide) // 0
        amplitudes.add(0) // 1
        amplitudes.add(amplitudeToDivide - amplitudeToDivide / 6) // 2
        amplitudes.add(0) // 3
        amplitudes.add(amplitudeToDivide - amplitudeToDivide / 3) // 4

        val newDistance = distance / 2
        return if (newDistance > 1) {
            amplitudes.add(0)
            calculateErrorVibrationAmplitudes(
                amplitudes,
                amplitudeToDivide / 2,
                newDistance
            )
        } else {
            amplitudes.toIntArray()
        }
    }

    companion object {
        private const val SCANNED_VIBRATION_DURATION_MS = 10L
        private const val SCANNED_VIBRATION_AMPLITUDE = 50
        private const val ERROR_VIBRATION_START_AMPLITUDE = 160
        private const val SUCCESS_QR_VIBRATION_AMPLITUDE_FIRST = 50
        private const val SUCCESS_QR_VIBRATION_AMPLITUDE_SECOND = 100
    }
}
