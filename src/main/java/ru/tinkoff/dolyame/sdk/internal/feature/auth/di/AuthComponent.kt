package ru.tinkoff.dolyame.sdk.internal.feature.auth.di

import androidx.camera.lifecycle.e
import com.google.android.datatransport.runtime.scheduling.jobscheduling.p
import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.AuthDependencies

/**
 * Both factories get this component at construction, so each component instance has exactly one of
 * each.
 */
internal class AuthComponent(
    val dependencies: AuthDependencies
) {

    // View model factories for the OTP and phone input screens
    val otpFactory = p(this)
    val phoneFactory = e(this)

    private val router by lazy { dependencies.router }
    private val commonErrorAnalytics by lazy { dependencies.commonErrorAnalytics }
    private val authAnalytics by lazy { dependencies.authAnalytics }
    private val logoutManager by lazy { dependencies.logoutManager }
    private val credentialsRepository by lazy { dependencies.credentialsRepository }
}
