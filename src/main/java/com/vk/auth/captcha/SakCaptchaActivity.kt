/*
 * Hosts a captcha dialog in an invisible activity: onCreate styles a transparent window and copies
 * the launch intent's url, size and ratio extras into a CaptchaDialogFragment. The fragment's
 * dismiss callback finishes the activity, and both opening and closing skip the transition
 * animation.
 */
package com.vk.auth.captcha

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.vk.auth.captcha.DismissListener
import com.vk.superapp.bridges.SuperappBridges

import ru.melvilor.dmbonus.zoo.R

internal class SakCaptchaActivity : AppCompatActivity() {

    override fun finish() {
        super.finish()
        overridePendingTransition(NO_ANIMATION, NO_ANIMATION)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme and transparent background are set before super.onCreate, so the window is
        // styled before any content is restored into it.
        SuperappBridges.getUiBridge().applyTheme(SuperappBridges.getTheme())
        setTheme(R.style.VkSuperappkit_Light)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        overridePendingTransition(NO_ANIMATION, NO_ANIMATION)
        // The url extra is required, and a missing one throws here. Missing size extras fall back
        // to -1 or -1.0 and are passed on unchanged.
        val url = intent.getStringExtra(KEY_URL)!!
        val height = intent.getIntExtra(KEY_HEIGHT, -1)
        val width = intent.getIntExtra(KEY_WIDTH, -1)
        val ratio = intent.getDoubleExtra(KEY_RATIO, -1.0)
        val fragment = CaptchaDialogFragment()
        fragment.arguments = Bundle(3).apply {
            putString(KEY_URL, url)
            putInt(KEY_HEIGHT, height)
            putInt(KEY_WIDTH, width)
            putDouble(KEY_RATIO, ratio)
        }
        // Closing the dialog ends this host activity, since the activity exists only to show it.
        fragment.dismissListener = DismissListener { finish() }
        fragment.show(supportFragmentManager, "SAK_CAPTCHA")
    }

    private companion object {
        const val NO_ANIMATION = 0
        const val KEY_URL = "url"
        const val KEY_HEIGHT = "height"
        const val KEY_WIDTH = "width"
        const val KEY_RATIO = "ratio"
    }

}
