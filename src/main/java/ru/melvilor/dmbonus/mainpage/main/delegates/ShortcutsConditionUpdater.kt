/*
 * Receives a shortcuts condition value and finds the first shortcut that has favorite-category
 * settings. It rebuilds that shortcut with a flag derived from the condition. The rebuilt copy and
 * its index go through withNonNull2 with ReplaceShortcutFunction to produce a new list, and a null
 * outcome falls back to the original list. In every case a list is passed to renderShortcuts
 * together with the block data.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.Intrinsics
import ru.melvilor.dmbonus.mainpage.domain.shortcuts.model.ShortcutModel
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.withNonNull2

/**
 * Rebuilds the shortcut that holds favorite categories for the current condition and renders the block.
 */
public class ShortcutsConditionUpdater(
    public val shortcutItems: List<ShortcutModel>,
    public val shortcutsDelegate: ShortcutsDelegate,
    public val shortcut: BlocksData.BlockData.Shortcuts
) : AdaptedFunctionReference(
    2,
    Intrinsics.Kotlin::class.java,
    "executeCondition",
    "observeFavoritesCategories\$executeCondition(Ljava/util/List;Lru/melvilor/dmbonus/mainpage/main/delegates/ShortcutsDelegate;Lru/melvilor/dmbonus/model/blocks/BlocksData\$BlockData\$Shortcuts;Ljava/lang/Integer;)V",
    4
), suspend (Int?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(shortcutsCondition: Int?) {
        val favoriteShortcut = shortcutItems.firstOrNull { it.favoriteCategories != null }
        // indexOf matches by equality, so it yields the position of that first matching shortcut;
        // it is null when no shortcut has favorite categories.
        val favoriteIndex = favoriteShortcut?.let { shortcutItems.indexOf(it) }
        val updatedShortcut = favoriteShortcut?.let { found ->
            val settings = found.favoriteCategories?.let {
                // A condition of 0 gives true, while null or any other value gives false.
                ShortcutModel.SettingsModel(it.alternativeText, it.badgeCount, shortcutsCondition == 0)
            }
            ShortcutModel(found.text, found.url, found.icon, found.textColor, found.backgroundColor, settings)
        }
        val result = withNonNull2(ReplaceShortcutFunction(shortcutItems), favoriteIndex, updatedShortcut)
                as Result2.Success<List<ShortcutModel>>?
            ?: Result2.Success(shortcutItems)
        shortcutsDelegate.renderShortcuts(shortcut, result)
    }
}
