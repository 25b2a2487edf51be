package ru.melvilor.dmbonus.navigation.common

import androidx.activity.result.ActivityResultCallback
import ru.melvilor.dmbonus.model.PermissionsStatus

internal class LocationPermissionsCallback(private val owner: ExternalNavigator) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(status: Map<String, Boolean>) {
        // all() is true on an empty map, so a cancelled request with no entries is reported as DENIED here.
        val permissionsResult = when (status.isNotEmpty() && status.all { it.value }) {
            true -> PermissionsStatus.GRANTED
            false -> PermissionsStatus.DENIED
        }
        owner.exchanger.setValueForKey(permissionsResult, "LOCATION_PERMISSIONS_KEY")
    }
}
