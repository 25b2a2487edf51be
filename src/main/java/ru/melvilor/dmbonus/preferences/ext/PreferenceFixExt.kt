/*
 * Runs a preference-guarded fix only once and records it as done under the fix's key.
 */
package ru.melvilor.dmbonus.preferences.ext

import androidx.core.content.edit
import ru.melvilor.dmbonus.mainpage.main.delegates.requiredaddressfix.RequiredAddressFixLambda
import ru.melvilor.dmbonus.preferences.OneTimePrefs

internal suspend fun OneTimePrefs.applyFixOnce(fix: OneTimePrefs.FixKey, delegate: RequiredAddressFixLambda) {
    if (preferences.getBoolean(fix.key, false)) return
    delegate()
    // The flag is written only after the delegate returns, so a fix that throws runs again on the
    // next call.
    preferences.edit { putBoolean(fix.key, true) }
}
