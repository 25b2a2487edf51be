package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import androidx.compose.foundation.lazy.LazyListScope
import ru.melvilor.dmbonus.debugmenu.api.model.AbDetailsContentType
import ru.melvilor.dmbonus.featureflags.FeatureFlag

/**
 * Content lambda for a LazyColumn. The optional info header is always emitted before the flag
 * rows.
 */
class DetailsLazyColumnBuilder(
    private val items: List<Any>,
    private val contentType: AbDetailsContentType,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Add an info header for certain content types (e.g., UNLEASH_FLAGS or SIGMA_UNLEASH_MERGED)
        if (contentType == AbDetailsContentType.UNLEASH_FLAGS || contentType == AbDetailsContentType.SIGMA_UNLEASH_MERGED) {
            lazyColumn.item {
                // The UNLEASH_FLAGS text says only enabled flags can be listed. Otherwise it
                // describes flags missing from Sigma but present in Unleash or saved locally.
                val title = if (contentType == AbDetailsContentType.UNLEASH_FLAGS) {
                    "В силу особенностей реализации\n" +
                            "Unleash SDK на Android, на текущий момент нет технической возможности получить список неактивных флагов.\n" +
                            "Отображаются только включенные флаги"
                } else {
                    "Отображается список флагов, который не представлен в Sigma, но есть в Unleash, либо сохранен локально"
                }
                HeaderItem(title = title)
            }
        }
        // Each flag's key is its row's key, so flags must be distinct. Duplicates make the lazy
        // list throw.
        lazyColumn.items(items.size, { ((items[it] as Pair<*, *>).first as FeatureFlag).key }) {
            FlagListItem(items[it], contentType)
        }
    }
}
