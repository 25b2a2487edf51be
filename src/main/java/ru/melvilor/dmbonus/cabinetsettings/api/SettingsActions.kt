/*
 * Single callback that lets a settings screen ask its host to dismiss it.
 */
package ru.melvilor.dmbonus.cabinetsettings.api

public interface SettingsActions {

    public fun dismiss()

}
