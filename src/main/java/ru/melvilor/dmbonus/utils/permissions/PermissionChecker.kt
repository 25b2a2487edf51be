/*
 * Answers whether the app holds a given runtime permission by comparing ContextCompat's self-check
 * result with PERMISSION_GRANTED.
 */
package ru.melvilor.dmbonus.utils.permissions

import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.core.content.ContextCompat

class PermissionChecker(private val context: Context) {

    fun hasPermission(permission: String): Boolean = ContextCompat.checkSelfPermission(context, permission) == PERMISSION_GRANTED
}
