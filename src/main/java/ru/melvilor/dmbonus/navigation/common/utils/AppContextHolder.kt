/*
 * Wraps the Application instance in a plain holder class.
 */
package ru.melvilor.dmbonus.navigation.common.utils

import android.app.Application

class AppContextHolder(
    val app: Application
)
