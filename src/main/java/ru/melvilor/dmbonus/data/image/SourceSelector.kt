/*
 * Picks a single image source whose density best matches `ScaleHolder.scale`. Each source set
 * holds `x1`, `x2` and `x3` lists. The first non-null list is chosen in an order set by the scale,
 * and its first element is returned. App and mobile lookups both fall back to the desktop set when
 * their own set gives nothing.
 */
package ru.melvilor.dmbonus.data.image

import ru.melvilor.dmbonus.domain.legacy.model.commons.AppSourceX
import ru.melvilor.dmbonus.domain.legacy.model.commons.SourceX
import ru.melvilor.dmbonus.utils.ScaleHolder

object SourceSelector {

    fun selectSource(source: AppSourceX?) : SourceX? {
        // Tier example: a scale of 1.5 tries `x2`, then `x3`, then `x1`. Because the elvis chain
        // picks a list, a non-null empty `x2` list stops the chain and yields null.
        val srcX123 = when {
            ScaleHolder.scale <= 1.0f -> source?.app?.sources?.x1 ?: source?.app?.sources?.x2 ?: source?.app?.sources?.x3
            ScaleHolder.scale <= 2.0f -> source?.app?.sources?.x2 ?: source?.app?.sources?.x3 ?: source?.app?.sources?.x1
            else -> source?.app?.sources?.x3 ?: source?.app?.sources?.x2 ?: source?.app?.sources?.x1
        }?.getOrNull(0)
        // Null here means the app set had no usable list or an empty one.
        return srcX123 ?: selectDesktopSource(source)
    }

    /**
     * Uses the same density order on the desktop set and returns null when that set also has
     * nothing, since there is no further fallback.
     */
    private fun selectDesktopSource(source: AppSourceX?) : SourceX? {
        return when {
            ScaleHolder.scale <= 1.0f -> source?.desktop?.sources?.x1 ?: source?.desktop?.sources?.x2 ?: source?.desktop?.sources?.x3
            ScaleHolder.scale <= 2.0f -> source?.desktop?.sources?.x2 ?: source?.desktop?.sources?.x3 ?: source?.desktop?.sources?.x1
            else -> source?.desktop?.sources?.x3 ?: source?.desktop?.sources?.x2 ?: source?.desktop?.sources?.x1
        }?.getOrNull(0)
    }

    fun selectMobileSource(source: AppSourceX?) : SourceX? {
        val srcX123 =  when {
            ScaleHolder.scale <= 1.0f -> source?.mobile?.sources?.x1 ?: source?.mobile?.sources?.x2 ?: source?.mobile?.sources?.x3
            ScaleHolder.scale <= 2.0f -> source?.mobile?.sources?.x2 ?: source?.mobile?.sources?.x3 ?: source?.mobile?.sources?.x1
            else -> source?.mobile?.sources?.x3 ?: source?.mobile?.sources?.x2 ?: source?.mobile?.sources?.x1
        }?.getOrNull(0)
        // The mobile lookup skips the app set and falls straight to desktop.
        return srcX123 ?: selectDesktopSource(source)
    }
}
