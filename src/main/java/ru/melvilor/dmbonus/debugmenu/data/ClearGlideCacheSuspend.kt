/*
 * Clears Glide's disk cache on Dispatchers.Default, because Glide forbids that call on the main
 * thread, then shows a confirmation message.
 */
package ru.melvilor.dmbonus.debugmenu.data

import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DebugMenuData.clearGlideCacheSuspend(glideCache: Glide) {
    withContext(Dispatchers.Default) {
        glideCache.clearDiskCache()
    }
    navDialog.showMessage("Glide cache cleared")
}
