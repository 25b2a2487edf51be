/*
 * Declares the commands a debug menu can issue; every method returns Unit and takes at most one
 * argument: a flag model, content type or boolean.
 */
package ru.melvilor.dmbonus.debugmenu.api

import ru.melvilor.dmbonus.debugmenu.api.model.AbDetailsContentType
import ru.melvilor.dmbonus.debugmenu.api.model.FeatureFlagDataModel

interface DebugMenuActions {

    fun resetOverrides()
    fun refreshFlags()

    fun clearCache()

    fun updateFeatureFlag(flag: FeatureFlagDataModel)

    fun selectContentType(contentType: AbDetailsContentType)

    fun setAbTestingEnabled(enabled: Boolean)
}
