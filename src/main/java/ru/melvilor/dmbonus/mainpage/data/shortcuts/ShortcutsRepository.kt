/*
 * Fetches shortcuts from the API with two fixed string arguments and turns the response into
 * domain ShortcutModel items. A null response or a null shortcuts list gives an empty list. Items
 * missing a required field are dropped, and the remaining items keep their response order.
 */
package ru.melvilor.dmbonus.mainpage.data.shortcuts

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.mainpage.domain.shortcuts.model.ShortcutModel
import ru.melvilor.dmbonus.mainpage.network.shortcuts.ShortcutsApi

internal class ShortcutsRepository(
    private val shortcutsApi: ShortcutsApi,
    private val buildConfigProvider: BuildConfigProvider,
    private val shortcutsMapper: ShortcutsMapper
) {

    /**
     * Any exception from getShortcuts propagates to the caller. Example: with three items where
     * the second has no url, the result holds the first and third.
     */
    suspend fun loadShortcuts(): List<ShortcutModel> = shortcutsApi.getShortcuts(
        "zoozavr",
        "active"
    )?.let { response ->
        // Shortcuts without text, url, icon thumbnail or colors are skipped
        response.shortcuts?.mapNotNull { shortcut ->
            if (shortcut.text != null
                && shortcut.url != null
                && shortcut.style?.textColor != null
                && shortcut.icon?.thumbnail != null
                && shortcut.style.backgroundColor != null
            ) {
                // The null checks above smart-cast these vals, so they pass as non-null. The icon
                // thumbnail becomes icon.
                ShortcutModel(
                    text = shortcut.text,
                    url = shortcut.url,
                    icon = shortcut.icon.thumbnail,
                    textColor = shortcut.style.textColor,
                    backgroundColor = shortcut.style.backgroundColor,
                    favoriteCategories = if (shortcut.settings != null && shortcut.settings.favoriteCategories != null) {
                        // Only alternateText comes from the response, and a null becomes an empty
                        // string; badgeCount is always 1 and isEnabled always false here.
                        ShortcutModel.SettingsModel(
                            alternativeText = shortcut.settings.favoriteCategories.alternateText.orEmpty(),
                            badgeCount = 1,
                            isEnabled = false
                        )
                    } else {
                        // A missing settings or favoriteCategories leaves favoriteCategories null
                        // on the model, but the shortcut is still kept.
                        null
                    }
                )
            } else {
                // mapNotNull discards this null, so the item vanishes from the result.
                null
            }
        }
    }.orEmpty()
}
