/*
 * Shows a fast-login screen under a toolbar, themed by the auth style provider and set up from
 * intent extras for the title and whether an alternative login option appears. A listener is added
 * to the auth manager in onCreate and removed in onDestroy. The toolbar's back button, auth
 * results and the alternative-login choice all end in finishAuth.
 */
package com.vk.auth.main

import android.os.Bundle
import com.vk.auth.ui.VkAuthToolbar
import com.vk.auth.ui.fastlogin.VkFastLoginView
import base.BaseAuthActivity
import authcore.VkAuthCallback
import authcore.VkAuthManager
import authsdk.VkAuth
import oauth.BasketVariantsInteractor
import authresult.AuthResult
import session.AuthSessionHelper
import theme.ThemeResolver
import ru.melvilor.dmbonus.ui.R

class VkCustomAuthActivity : BaseAuthActivity() {

    private var toolbar: VkAuthToolbar? = null
    private var fastLoginView: VkFastLoginView? = null

    private val authListener = object : VkAuthCallback {
        override fun onAuth(authResult: AuthResult) {
            finishAuth()
        }
        override fun onAnotherWayToLogin() {}
        override fun onCancelEnterPassword() {}
        override fun onExternalServiceAuth(service: BasketVariantsInteractor) {
            finishAuth()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast fails with ClassCastException if the style provider is not a ThemeResolver.
        setTheme((VkAuth.styleProvider as ThemeResolver).resolveTheme(VkAuth.authConfig))
        setContentView(R.layout.vk_custom_auth_activity)

        toolbar = findViewById(R.id.toolbar)
        fastLoginView = findViewById(R.id.vk_mail_activity_fast_login_view)

        toolbar?.setNavigationIconVisible(true)
        // A missing extra gives an empty title.
        toolbar?.setTitle(intent?.getStringExtra("extra_header_text").orEmpty())
        toolbar?.setNavigationOnClickListener { finishAuth() }

        VkAuthManager.addListener(authListener)

        fastLoginView?.setCallback(object : VkFastLoginView.b_2 {
            override fun a() {}
            override fun onAnotherWayToLogin() {
                // Notifies every registered listener, this screen's own included.
                VkAuthManager.notifyListeners(AnotherWayLoginAction)
                finishAuth()
            }
        })
        // Defaults to false when the intent or extra is absent.
        fastLoginView?.setAnotherWayAuth(intent?.getBooleanExtra("extra_alt_auth_boolean", false) == true)
    }

    override fun onDestroy() {
        VkAuthManager.removeListener(authListener)
        super.onDestroy()
    }

    private fun finishAuth() {
        // Clears the stored session, then leaves through the normal back handling.
        AuthSessionHelper.logout(this)
        onBackPressed()
    }
}
