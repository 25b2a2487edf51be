/*
 * Turns each true value on the route flow into a system prompt for the external storage write
 * permission, shown on the chat fragment's activity. Collection restarts whenever the owner
 * reaches the given state and stops when it drops below it. False values are ignored, and so is a
 * true value while the fragment has no activity.
 */
package ru.melvilor.dmbonus.newchat.presentation

import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun PermissionCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    routes: Flow<Boolean>,
    fragment: ChatFragment
) {
    owner.repeatOnLifecycle(state) {
        routes.collect { needPermission ->
            if (needPermission) {
                fragment.activity?.let { activity ->
                    // Request code 1 for the storage permission prompt
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                        1
                    )
                }
            }
        }
    }
}
