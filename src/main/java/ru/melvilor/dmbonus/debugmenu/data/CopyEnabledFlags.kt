/*
 * Reads every stored preference on the IO dispatcher and keeps only the entries whose key resolves
 * to a feature flag that is currently enabled. It joins them as key:value pairs separated by
 * commas. The joined text is packed by featuresCodingUtils, appended to the site URL after /ff/,
 * copied to the clipboard and confirmed with a toast. Empty results and packing failures each get
 * their own toast.
 */
package ru.melvilor.dmbonus.debugmenu.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.utils.AppConfig

internal class CopyEnabledFlags(private val viewModel: DebugMenuData) {
    suspend fun run() {
        val navDialog = viewModel.navDialog
        val enablesFlatQuery = StringBuilder()
        runCatching {
            withContext(Dispatchers.IO) {
                viewModel.dmPreferences.preferences.all
            }
        }
            .onSuccess {
                // Keys with no matching flag are dropped, and so are disabled flags; for example
                // {a=true, b=1} with only a enabled gives "a:true".
                val rawFlags = if (it.isNotEmpty()) {
                    it
                        .filterKeys { flag ->
                            viewModel.feature.getFlagByKey(flag)?.let(viewModel.feature::isEnabled) == true
                        }
                        .map { entry -> "${entry.key}:${entry.value}" }
                        .joinToString(",")
                } else {
                    ""
                }
                if (rawFlags.isNotEmpty()) {
                    // A null result from packing means compression failed, so no URL is built and
                    // the error toast is shown.
                    viewModel.featuresCodingUtils.packFlagOverrides(rawFlags)
                        ?.let {
                            enablesFlatQuery.append("${AppConfig.siteUrl}/ff/").append(it)
                            viewModel.clipboardManager.copyToClipboard(enablesFlatQuery.toString(), null)
                            navDialog.showToast("Скопировано в буфер обмена")
                        } ?:
                        navDialog.showToast("Ошибка сжатия строки")
                } else {
                    navDialog.showToast("Включенные флаги не найдены")
                }
            }
            .onFailure {
                // Only a failed preference read reaches this branch, because exceptions thrown
                // inside onSuccess are not caught.
                viewModel.showMessage("[ERROR]: ${it.message}")
            }
    }
}
