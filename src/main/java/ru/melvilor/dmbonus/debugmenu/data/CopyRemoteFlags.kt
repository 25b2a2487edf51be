/*
 * Reads every flag in FeatureFlag.featureFlags through the debug menu's FeatureFlagManager on the
 * IO dispatcher and joins the values into comma-separated key=value text. It packs that text with
 * FeatureFlagsEncoder, appends the result to AppConfig.siteUrl plus "/ff/", and copies the link to
 * the clipboard. Each outcome is reported by toast, and an exception while reading flags is shown
 * through showMessage instead.
 */
package ru.melvilor.dmbonus.debugmenu.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.core.featureflag.FlagValue
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.utils.AppConfig

/**
 * Collects the current values of all feature flags, packs them into a link and copies it to the clipboard.
 */
suspend fun CoroutineScope.copyRemoteFlags(debugMenu: DebugMenuData) {
    val result = runCatching {
        withContext(Dispatchers.IO) {
            // A linked map keeps the flags in the iteration order of featureFlags, so the joined
            // text follows that order.
            val map = linkedMapOf<String, String>()
            val flags = FeatureFlag.featureFlags
            val feature = debugMenu.feature
            flags.forEach { flag ->
                when (flag.defaultValue) {
                    is FlagValue.BooleanValue -> map[flag.key] = feature.isEnabled(flag).toString()
                    is FlagValue.DoubleValue -> map[flag.key] = feature.getDoubleValue(flag).toString()
                    is FlagValue.LongValue -> map[flag.key] = feature.getLongValue(flag).toString()
                    is FlagValue.StringValue -> map[flag.key] = feature.getStringValue(flag).toString()
                }
            }
            map
        }
    }
    if (result.isSuccess) {
        val map = result.getOrThrow()
        val st = StringBuilder()
        val flagPart = if (map.isNotEmpty()) {
            // For flags a=true and b=2 this yields "a=true,b=2".
            map.entries.joinToString(",", transform = { it.key + "=" + it.value })
        } else ""

        if (flagPart.isEmpty()) {
            debugMenu.navDialog.showToast("Remote флаги не найдены")
        } else {
            val params = debugMenu.featuresCodingUtils.packFlagOverrides(flagPart)
            // A null from packFlagOverrides means packing failed, so nothing is copied and an
            // error toast is shown.
            if (params != null) {
                st.append(AppConfig.siteUrl + "/ff/").append(params)
                debugMenu.clipboardManager.copyToClipboard(st.toString(), null)
                debugMenu.navDialog.showToast("Скопировано в буфер обмена")
            } else {
                debugMenu.navDialog.showToast("Ошибка сжатия строки")
            }
        }
    }
    // Reached only when reading the flags threw, and the exception message is shown through
    // showMessage.
    result.onFailure {
        debugMenu.showMessage(msg = "[ERROR]: ${it.message}")
    }
}
