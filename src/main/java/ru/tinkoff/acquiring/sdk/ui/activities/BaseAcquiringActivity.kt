/*
 * Base screen for the acquiring flow. Starter.createIntent packs the options under the "options"
 * extra, and onCreate reads them back, builds the sdk from them and applies localization.
 * Subclasses then use getViewModel, which needs both options and sdk. They switch between the
 * progress bar, content and error container through updateLoadState, showContent and showError.
 * These look the views up by id on each call, so they only work once a layout with those ids is
 * set. Failures go back to the caller through setErrorResult.
 */
package ru.tinkoff.acquiring.sdk.ui.activities

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.acquiring.sdk.exceptions.AcquiringSdkException
import ru.tinkoff.acquiring.sdk.models.i_2
import ru.tinkoff.acquiring.sdk.models.options.screen.BaseAcquiringOptions
import ru.tinkoff.acquiring.sdk.models.r
import ru.tinkoff.acquiring.sdk.models.s
import ru.tinkoff.acquiring.sdk.models.t
import ru.tinkoff.acquiring.sdk.ui.fragments.e_2
import ru.tinkoff.acquiring.sdk.viewmodel.t0

internal open class BaseAcquiringActivity : AppCompatActivity() {

    private var progressBar: ProgressBar? = null
    private var contentView: View? = null
    private var errorContainer: View? = null

    protected lateinit var sdk: ru.tinkoff.acquiring.sdk.a_2
    protected lateinit var options: BaseAcquiringOptions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without extras the method returns early and options and sdk stay uninitialized, so any
        // later getViewModel call throws.
        val extras = this.intent.extras ?: return

        options = extras.getParcelable("options")!!
        sdk = ru.tinkoff.acquiring.sdk.a_2(options.c(), options.b())

        ru.tinkoff.acquiring.sdk.localization.a_2.b(this, options.c_4.e)
    }

    fun showContent() {
        val errorContainer = findViewById<View>(R.id.acq_error_ll_container)
        contentView = findViewById(R.id.acq_content)
        contentView?.visibility = View.VISIBLE
        errorContainer.visibility = View.GONE
    }

    internal open fun updateLoadState(loadState: r) {
        progressBar = findViewById(R.id.acq_progressbar)
        contentView = findViewById(R.id.acq_content)
        errorContainer = findViewById(R.id.acq_error_ll_container)

        when (loadState) {
            is t -> {
                progressBar?.visibility = View.VISIBLE
                contentView?.visibility = View.INVISIBLE
            }
            is s -> {
                progressBar?.visibility = View.GONE
                // Content is revealed only if no error is showing, so a finished load never hides
                // an error screen.
                if (errorContainer?.visibility == View.GONE) {
                    contentView?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * A new factory is built on each call, but ViewModelProvider returns the existing instance for
     * the same class within this activity.
     */
    protected fun getViewModel(clazz: Class<out ViewModel>): ViewModel {
        val factory = t0(this.application, options.c_4.l, sdk)
        return ViewModelProvider(this, factory).get(clazz)
    }

    /**
     * Result code 500 carries the throwable under "extra_error" for the calling screen.
     */
    protected open fun setErrorResult(throwable: Throwable) {
        setResult(500, Intent().apply {
            putExtra("extra_error", throwable)
        })
    }

    internal fun showError(
        message: String,
        buttonText: String? = null,
        onTryAgain: (() -> Unit)? = null
    ) {
        val errorContainer = findViewById<View>(R.id.acq_error_ll_container)
        val tvErrorMessage = errorContainer?.findViewById<TextView>(R.id.acq_error_tv_message)
        val tvErrorTryAgain = errorContainer?.findViewById<Button>(R.id.acq_error_btn_try_again)
        tvErrorTryAgain?.text = buttonText ?: ru.tinkoff.acquiring.sdk.localization.a_2.a().r()
        contentView = findViewById(R.id.acq_content)
        // Landscape removes the content from layout entirely, while portrait hides it but keeps
        // its space.
        contentView?.visibility =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                View.GONE
            } else {
                View.INVISIBLE
            }

        errorContainer?.visibility = View.VISIBLE

        tvErrorMessage?.text = message

        // Without a callback the retry button is hidden. With one, only the click listener is set,
        // and the button's visibility is left as it is.
        if (onTryAgain == null) tvErrorTryAgain?.visibility = View.GONE
        else tvErrorTryAgain?.setOnClickListener {
            onTryAgain.invoke()
        }

    }

    internal fun showFragment(fragment: e_2) {
        // Replaces whatever fragment is in the container; commit is asynchronous, so the fragment
        // is not attached yet when this returns.
        supportFragmentManager.beginTransaction()
                .replace(R.id.acq_activity_fl_container, fragment)
                .commit()
    }

    companion object {

        fun setDefaultNightMode(mode: i_2) {
            val nightMode = when (mode) {
                i_2.ENABLED -> AppCompatDelegate.MODE_NIGHT_YES
                i_2.DISABLED -> AppCompatDelegate.MODE_NIGHT_NO
                // On API 28 and later, AUTO follows the system setting, while older versions fall
                // back to battery-saver based night mode.
                i_2.AUTO -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    } else {
                        AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
                    }
                }
            }
            AppCompatDelegate.setDefaultNightMode(nightMode)
        }
    }

    object Starter {

        @JvmStatic
        @Throws(AcquiringSdkException::class)
        fun createIntent(context: FragmentActivity, options: BaseAcquiringOptions, cls: Class<*>): Intent {
            // options.f() runs before packing, and this method is declared to throw
            // AcquiringSdkException.
            options.f()
            return Intent(context, cls).apply {
                putExtras(Bundle().apply {
                    putParcelable("options", options)
                })
            }
        }
    }
}
