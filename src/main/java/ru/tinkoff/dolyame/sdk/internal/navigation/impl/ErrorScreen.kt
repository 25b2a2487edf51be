/*
 * Wraps the auth error fragment as a Cicerone screen creator, so the router can open that screen
 * for a given error code.
 */
package ru.tinkoff.dolyame.sdk.internal.navigation.impl

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import ru.tinkoff.dolyame.sdk.internal.feature.auth.error.ErrorAuthFragment

/** The auth error screen for [errorCode] (ErrorAuthFragment reports it as KEY_ERROR_CODE). */
internal class ErrorScreen(private val errorCode: String?) : Creator<FragmentFactory, Fragment> {
    /**
     * Each call builds a new fragment; a null errorCode still goes into the bundle, so the key is
     * present with a null value.
     */
    override fun create(argument: FragmentFactory): Fragment =
        ErrorAuthFragment().apply { arguments = bundleOf("KEY_ERROR_CODE" to errorCode) }
}
