/*
 * Plays vibration waveforms through the system Vibrator obtained from the application. If that
 * service is missing or is not a Vibrator, nothing happens.
 */
package ru.melvilor.dmbonus.scanner.presentation.delegate

import android.app.Application
import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.utils.dpToPx

class VibratorHelper(
    val app: Application
) {
    fun vibrateSuccess() {
        val vibrator = app.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        if (vibrator != null) {
            // This value sets how many waveform segments are built, because both builders halve it
            // until half of it is no longer above 1.
            val vibratePower = dpToPx(8.dp).toFloat()
            vibrator.vibrate(
                VibrationEffect.createWaveform(
                    buildLongPattern(mutableListOf(), 200, vibratePower),
                    buildIntPattern(mutableListOf(), 160, vibratePower),
                    -1
                )
            )
        }
    }

    fun vibrateError() {
        val vibrator = app.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        // Plays 150 ms at amplitude 50, 1 ms of silence, then 150 ms at amplitude 100, with no
        // repeat.
        vibrator?.vibrate(VibrationEffect.createWaveform(longArrayOf(150, 1, 150), intArrayOf(50, 0, 100), -1))
    }

    companion object {
        /**
         * Appends a five-step segment of timings (a quarter, 1, a half, 1, a quarter of duration),
         * then recurses with duration and power halved while power/2 > 1, adding a 1 ms gap
         * between segments. For example, power 16 recurses at 8, 4 and 2, giving 4 segments built
         * from durations 200, 100, 50 and 25, for 23 entries.
         */
        fun buildLongPattern(
            initialList: MutableList<Long>,
            duration: Long,
            vibratePower: Float
        ): LongArray {
            initialList.add(duration / 4)
            initialList.add(1)
            initialList.add(duration / 2)
            initialList.add(1)
            initialList.add(duration / 4)
            return if (vibratePower / 2 > 1) {
                initialList.add(1)
                buildLongPattern(initialList, duration / 2, vibratePower / 2)
            } else {
                initialList.toLongArray()
            }
        }

        /**
         * Builds the amplitudes that pair with buildLongPattern. Given the same power, it makes
         * the same number of entries, which createWaveform requires. Each segment is duration, 0,
         * duration minus a sixth, 0, duration minus a third; for 160 that is 160, 0, 134, 0, 107,
         * and the next segment uses 80.
         */
        fun buildIntPattern(
            initialList: MutableList<Int>,
            duration: Int,
            vibratePower: Float
        ): IntArray {
            initialList.add(duration)
            initialList.add(0)
            initialList.add(duration - duration / 6)
            initialList.add(0)
            initialList.add(duration - duration / 3)
            return if (vibratePower / 2 > 1) {
                initialList.add(0)
                buildIntPattern(initialList, duration / 2, vibratePower / 2)
            } else {
                initialList.toIntArray()
            }
        }
    }
}
