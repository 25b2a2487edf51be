/*
 * Drives window screen brightness through float animations. dimIfNight raises brightness to 0.6
 * over five seconds during daytime hours, and restoreBrightness animates back to -1, which hands
 * control to the system setting. Both cancel the running animator first, and animateBrightness
 * keeps only the newest one in brightnessAnimator. Every frame passes through applyBrightness, so
 * savedBrightness tracks the last value written and a restore starts from there. dimmed is set
 * when the rise ends and cleared when the restore ends.
 */
package ru.melvilor.dmbonus.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import java.util.Calendar

class BrightnessController {

    var savedBrightness: Float? = null
    var brightnessAnimator: ValueAnimator? = null
    var dimmed: Boolean = false

    fun dimIfNight(activity: FragmentActivity) {
        savedBrightness = null
        brightnessAnimator?.cancel()

        // A window value of -1 means no override, so the level is read from the system setting and
        // scaled from 0..255 to 0..1: 128 gives about 0.5. If the setting is missing, the level
        // stays -1.
        var oldBrightness = activity.window.attributes.screenBrightness
        if (oldBrightness == -1f) {
            oldBrightness = try {
                android.provider.Settings.System.getInt(
                    activity.contentResolver,
                    android.provider.Settings.System.SCREEN_BRIGHTNESS
                ) / 255f
            } catch (e: android.provider.Settings.SettingNotFoundException) {
                -1f
            }
        } else {
            oldBrightness = activity.window.attributes.screenBrightness
        }

        val timeoutPoint = 5000L
        // Only a level below 0.6 is raised, and only when the hour is 8 through 22. For example,
        // 0.5 at 14:00 animates up, while 0.7, or any level at 23:00, is left alone. A -1 level
        // also counts as below 0.6.
        if (oldBrightness < 0.6f && Calendar.getInstance()
                .get(Calendar.HOUR_OF_DAY) in 8..22
        ) {
            animateBrightness(activity, oldBrightness, 0.6f, timeoutPoint,
                {
                    // Помечаем, что мы затемнили
                    dimmed = true
                },
                {
                }
            )
        }
    }

    fun restoreBrightness(activity: FragmentActivity) {
        brightnessAnimator?.cancel()

        val timeoutPoint = 300L
        // A null savedBrightness passes the -1 check. It then takes the branch below, which resets
        // to -1 at once and stores -1, so a repeat call does nothing.
        if (dimmed && savedBrightness != -1f) {
            savedBrightness?.let {
                animateBrightness(activity, it, -1f, timeoutPoint,
                    {
                        dimmed = false
                    },
                    {
                        // A cancelled restore hands brightness back at once.
                        applyBrightness(activity, -1f)
                    }
                )

            } ?: run {
                applyBrightness(activity, -1f)
                savedBrightness = -1f
            }
        }
    }

    fun animateBrightness(activity: Activity, from: Float, to: Float, duration: Long,
                          onEnd: (() -> Unit)?,
                          onCancel: (() -> Unit)?
    ) {
        brightnessAnimator = ValueAnimator.ofFloat(from, to).apply {
            this.duration = duration

            addUpdateListener(
                BrightnessAnimatorListener(this@BrightnessController, activity)
            )

            // Animator.cancel() reports cancel and then end to its listeners, so a cancelled
            // animation runs both callbacks.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    onCancel?.invoke()
                }

                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke()
                }
            })
        }
        brightnessAnimator?.start()
    }

    fun applyBrightness(activity: Activity, value: Float) {
        val layoutParams = activity.window.attributes
        // Frames from either animation land here, so the value is remembered as the starting point
        // for a later restore.
        savedBrightness = value
        layoutParams.screenBrightness = savedBrightness!!
        activity.window.attributes = layoutParams
    }
}
