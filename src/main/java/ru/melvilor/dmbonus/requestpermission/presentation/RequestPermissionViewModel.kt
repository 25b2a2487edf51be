/*
 * Walks through the permission steps passed in the arguments, publishing the current step on
 * permissionState and popping navigation after the last one. start loads the steps and shows the
 * first one only on its first call for this view model.
 */
package ru.melvilor.dmbonus.requestpermission.presentation

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.requestpermission.api.RequestPermission
import ru.melvilor.dmbonus.requestpermission.api.RequestPermissionData

class RequestPermissionViewModel(
    private val nav: AppNavigator,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    // stateflows
    private val mutableState = MutableStateFlow<RequestPermissionData?>(null)
    val permissionState: StateFlow<RequestPermissionData?> = mutableState.asStateFlow()

    // logic fields
    var permissionRequested: Boolean = false

    var permission: RequestPermission = RequestPermission.EMPTY

    /**
     * Starts at -1 so the first requestNext pre-increments it to 0. With two steps, calls show
     * index 0, then 1, then reach 2 and pop.
     */
    var currentIndex: Int = -1

    fun requestNext() {
        if (++currentIndex < permission.permissions.size) {
            mutableState.value = permission.permissions[currentIndex]
        } else {
            nav.pop()
        }
    }

    // lifecycle
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        // The fragment calls start on every view creation, so this flag keeps a recreated view
        // from restarting at the first step.
        if (!permissionRequested) {
            permission = BundleCompat.getParcelable(arguments, "REQUEST_PERMISSION", RequestPermission::class.java)
                ?: RequestPermission.EMPTY
            requestNext()
            permissionRequested = true
        }
    }
}
