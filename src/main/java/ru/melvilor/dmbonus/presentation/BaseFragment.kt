/*
 * Gives each fragment instance a lasting random id, reports screen views to analytics, fades the
 * window background and builds the view from a layout resource or a Compose view. onCreate reads
 * or creates the id and passes it to viewModel before super.onCreate. onCreateView then tracks the
 * screen, starts the fade and inflates layoutId, handing the view to useView, or falls back to
 * provideComposeView.
 */
package ru.melvilor.dmbonus.presentation

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import java.util.UUID
import javax.inject.Inject
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.utils.ContextColors

private const val CHANGE_BACKGROUND_DURATION = 300L

abstract class BaseFragment : Fragment() {

    /**
     * Set to false at the first onPause and never reset.
     */
    var firstStart: Boolean = true

    abstract val screenName: Analytics.ScreenName

    private var uniqueUuid = ""

    private var backgroundColorDrawable = ColorDrawable()

    companion object {
        const val UNIQUE_UUID = "UNIQUE_UUID"
    }

    private fun generateAndPutUniqueId(): String {
        val id = UUID.randomUUID().toString()
        arguments?.putString(UNIQUE_UUID, id)
        return id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The arguments bundle is saved with the fragment, so a stored id survives recreation. A
        // new one is made only when none exists, and it is not kept when arguments is null.
        uniqueUuid = arguments?.getString(UNIQUE_UUID) ?: generateAndPutUniqueId()
        viewModel.uuid = uniqueUuid
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        analytics.trackScreen(requireActivity(), screenName.value)

        smoothSetWindowBackground()
        val id = layoutId
        val composeView = provideComposeView()
        // A non-null layoutId wins, though provideComposeView is called either way.
        val view: View? = id?.let {
            inflater.inflate(it, container, false).also {
                useView(
                    view = it,
                    savedInstanceState = savedInstanceState
                )
            }
        } ?: composeView

        // Throws when neither layoutId nor provideComposeView yields a view.
        return view ?: run {
            throw Exception("Provide layout Id or Compose view")
        }
    }

    override fun onPause() {
        firstStart = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(requireActivity(), screenName.value)
    }

    open fun useView(view: View, savedInstanceState: Bundle?) {}

    open fun provideComposeView(): ComposeView? = null

    open fun provideSnackHolder(): LinearLayout? = null

    fun smoothSetWindowBackground() {
        activity?.window?.also { window ->
            val colorFrom: Int = (window.decorView.background as ColorDrawable).color
            val colorTo: Int = ContextColors.resolveColor(requireContext(), defaultWindowBackground)
            val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo).apply {
                duration = CHANGE_BACKGROUND_DURATION
            }

            // Every frame reuses the one backgroundColorDrawable, setting the interpolated color
            // and reassigning it to the window.
            colorAnimation.addUpdateListener { animator ->
                backgroundColorDrawable.color = animator.animatedValue as Int
                window.setBackgroundDrawable(backgroundColorDrawable)
            }
            colorAnimation.start()
        }
    }

    open val layoutId: Int? = null

    open val composable: Boolean = false

    abstract val defaultWindowBackground: Int

    open val viewModel: BaseViewModel = BaseViewModel.DUMMY

    @Inject
    lateinit var analytics: Analytics
}
