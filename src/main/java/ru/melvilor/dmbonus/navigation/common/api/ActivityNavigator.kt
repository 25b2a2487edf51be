/*
 * Declares a navigator that reports activity, resets, builds an Intent, and releases.
 */
package ru.melvilor.dmbonus.navigation.common.api

import android.content.Context
import android.content.Intent

interface ActivityNavigator {

    fun isActive(): Boolean
    fun reset()

    fun buildIntent(context: Context): Intent

    fun release()
}
