/*
 * Wraps a DebugMenuData instance in one read-only property so it can be passed around as debug
 * settings.
 */
package ru.melvilor.dmbonus.debugmenu.repository

import ru.melvilor.dmbonus.debugmenu.data.DebugMenuData

class DebugSettingsHolder(val debugSettings: DebugMenuData)
