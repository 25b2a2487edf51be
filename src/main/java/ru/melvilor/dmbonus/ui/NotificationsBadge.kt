/*
 * Builds a shadowless badge bound to the given button, starting at count 0. badgeColor and
 * textColor are color resource ids resolved with ContextCompat.getColor, not ARGB ints.
 */
package ru.melvilor.dmbonus.ui

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat.getColor
import q.rorbin.badgeview.Badge

fun createNotificationsBadge(
    context: Context,
    notificationsButton: View,
    textSize: Float = 8f,
    badgeColor: Int = ru.melvilor.dmbonus.zoo.R.color.focus_normal,
    textColor: Int = ru.melvilor.dmbonus.zoo.R.color.base_light4,
    xGravity: Float = 1f,
    yGravity: Float = 1f,
): Badge {
    return CustomQBadgeView(context)
        .setBadgeNumber(0)
        .bindTarget(notificationsButton)
        .setBadgeTextSize(textSize, true)
        .setBadgeTextColor(getColor(context, textColor))
        .setBadgeBackgroundColor(getColor(context, badgeColor))
        .setGravityOffset(xGravity, yGravity, true)
        .setShowShadow(false)
}
