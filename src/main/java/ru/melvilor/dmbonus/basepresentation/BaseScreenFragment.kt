/*
 * Base fragment for app screens. It builds the content view from a layout resource or Compose
 * content, and it reports screen views both when the view is created and on every resume. While
 * the screen is resumed it attaches a bottom-navigation scroll-to-top action to its list. On start
 * and stop it sets navigation-bar colour, and once the view exists it applies the background
 * colour and the insets listener. The fields currentScreenInfoSource and bottomNavigationDelegate
 * must be assigned before onResume and the insets pass read them. APM timing is started by
 * startMeasurement and cleared on pause, and the enabled decision survives recreation through the
 * saved state.
 */
package ru.melvilor.dmbonus.basepresentation

import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType
import ru.melvilor.dmbonus.basepresentation.apm.ApmMetrics
import ru.melvilor.dmbonus.basepresentation.bottomNavigationDelegate.BottomNavigationDelegate
import ru.melvilor.dmbonus.basepresentation.bottomNavigationDelegate.ScrollToTopAction
import ru.melvilor.dmbonus.basepresentation.compose.ThemedContent
import ru.melvilor.dmbonus.ext.setInsetsListener
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.zoo.R

/**
 * Subclasses must supply layoutRes, composeView or screenContent, otherwise onCreateView throws.
 */
abstract class BaseScreenFragment : Fragment() {

    /**
     * When non-null this wins over any Compose content in onCreateView.
     */
    @get:LayoutRes
    protected open val layoutRes: Int? = null
    /**
     * Used as-is; screenContent is only wrapped into a new ComposeView when this is null.
     */
    protected open val composeView: ComposeView? = null
    protected open val screenContent: (@Composable () -> Unit)? = null

    @get:ColorRes
    protected abstract val defaultBackgroundColor: Int?
    abstract val screenName: Analytics.ScreenName
    /**
     * When non-null, gets the delegate's scroll listener and a scroll-to-top action between
     * onResume and onPause.
     */
    protected open val recyclerView: RecyclerView? = null
    open val contentContainer: LinearLayout? = null

    @Inject
    lateinit var analytics: Analytics

    @Inject
    internal lateinit var feature: FeatureFlagManager

    @Inject
    lateinit var trackerType: TrackerType

    @Inject
    lateinit var screenViewAnalytics: ScreenReporter

    @Inject
    lateinit var screenMeasure: dagger.Lazy<ApmMetrics>

    /**
     * Written with the screen name on every resume, so it must be set before the first onResume.
     */
    lateinit var currentScreenInfoSource: TextHolder

    /**
     * Read in onPause and onResume when recyclerView is non-null, and by InsetsApplier on each
     * insets pass.
     */
    lateinit var bottomNavigationDelegate: BottomNavigationDelegate

    /**
     * true, if the navigation bar color should be applied on start and reset on stop
     */
    open val needsTracking = false

    /**
     * Set to false when the screen is paused.
     */
    internal var isScreenActive = true

    /**
     * Set true by startMeasurement; resetMeasurements does nothing unless it is true.
     */
    internal var measuring: Boolean = false
    /**
     * Start time is stamped by startMeasurement, create time by onCreateView; both are
     * elapsedRealtime values, zeroed by resetMeasurements.
     */
    internal var screenStartTime: Long = 0
    internal var screenCreateTime: Long = 0

    /**
     * Включены ли APM метрики для этого экрана; null, пока значение ещё не определено.
     */
    private var apmScreenEnabled: Boolean? = null

    /**
     * Bound to viewLifecycleOwner so the observer is dropped with the view; only callable while
     * the fragment has a view.
     */
    protected fun <T> LiveData<T>.observeData(observer: Observer<T>) {
        observe(viewLifecycleOwner, observer)
    }

    /**
     * onStop compares against DUMMY to decide whether to reset the navigation bar.
     */
    open val viewModel: DelegatingViewModel = DelegatingViewModel.DUMMY

    override fun onCreate(savedInstanceState: Bundle?) {
        // Используем объект, а не примитив, чтобы можно было по null понять, что метрика первого запуска
        apmScreenEnabled = savedInstanceState?.takeIf { it.containsKey(APM_SCREEN_ENABLED_KEY) }?.getBoolean(APM_SCREEN_ENABLED_KEY)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        screenCreateTime = SystemClock.elapsedRealtime()
        // The screen view is tracked here and again in every onResume.
        analytics.trackFragmentView(activity = requireActivity(), screen = screenName.value)
        setReportScreenView()

        val layoutRes: Int? = this.layoutRes
        // composeView takes precedence over screenContent; the wrapper is themed and its
        // composition is disposed when the view tree lifecycle is destroyed.
        val contentView = composeView ?: screenContent?.let {
            ComposeView(requireContext()).apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    ThemedContent {
                        it()
                    }
                }
            }
        }

        // layoutRes wins over any Compose view; with neither, view creation fails with an
        // exception.
        return when {
            // attachToRoot is false because the fragment manager adds the returned view itself.
            layoutRes != null -> inflater.inflate(layoutRes, container, false)
            contentView != null -> contentView
            else -> throw Exception("Provide layout Id or Compose view")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // App-bar screens reset their bar only after the view is destroyed.
        if (this is AppBarController) {
            this.resetAppBar()
        }
    }

    override fun onPause() {
        // Clears any running timing, then detaches the list listeners that onResume attached.
        resetMeasurements()
        isScreenActive = false
        recyclerView?.let { list ->
            with(bottomNavigationDelegate) {
                // Clears the active scroll-to-top listener whoever installed it, and removes this
                // list's scroll listener.
                tabNavigationHandler.activeListener = null
                list.removeOnScrollListener(scrollListener)
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (activity as? FragmentHostActivity)?.apply {
            attachFragment(this@BaseScreenFragment)
        }
        val screenName = screenName.value
        analytics.trackFragmentView(activity = requireActivity(), screen = screenName)
        currentScreenInfoSource.text = screenName

        recyclerView?.let { list ->
            with(bottomNavigationDelegate) {
                // An installed scroll-to-top listener is kept; a new one bound to this list is
                // created only when none is active.
                if (tabNavigationHandler.activeListener == null) {
                    tabNavigationHandler.activeListener = ScrollToTopAction(list, this)
                }
                list.addOnScrollListener(scrollListener)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a decided value is saved, so an undecided state reads back as null in onCreate.
        apmScreenEnabled?.apply {
            outState.putBoolean(APM_SCREEN_ENABLED_KEY, this)
        }
    }

    override fun onStart() {
        super.onStart()
        // App-bar screens and needsTracking screens get the default colour (surface_primary) with
        // contrast enforced.
        if (this is AppBarController || needsTracking) {
            applyNavigationBarColor(null, isVisible = true)
        }
    }

    override fun onStop() {
        super.onStop()
        // The reset to transparent also requires viewModel to differ from DUMMY.
        if (viewModel != DelegatingViewModel.DUMMY && (this is AppBarController || needsTracking)) {
            applyNavigationBarColor(null, isVisible = false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyBackgroundColor()
        // ViewMarker screens keep the background colour but get no insets listener.
        if (this is ViewMarker) return
        view.setInsetsListener(
            /*listener =*/ InsetsApplier(screen = this)
        )
    }

    internal fun resetMeasurements() {
        if (measuring) {
            screenStartTime = 0
            screenCreateTime = 0
            // The shared ApmMetrics is fetched lazily; both transactions are dropped, but
            // measuring stays as it was.
            with(screenMeasure.get()) {
                ttid = null
                ttfd = null
            }
        }
    }

    /** The screen's load measurement under the name the order detail calls it. */
    protected fun measureTrack(screenName: String) = startMeasurement(screenName)

    /**
     * The flag is read once and cached for the fragment's life. When enabled, screenName "Catalog"
     * starts transactions "screen_ttid_Catalog" and "screen_ttfd_Catalog".
     */
    protected fun startMeasurement(screenName: String) {
        if (apmScreenEnabled == null) {
            apmScreenEnabled = feature.isEnabled(FeatureFlag.ApmScreen)
        }
        if (apmScreenEnabled == true) {
            screenStartTime = SystemClock.elapsedRealtime()
            with(screenMeasure.get()) {
                ttid = monitor.startTransaction("screen_ttid_$screenName").apply {
                    start()
                }
                ttfd = monitor.startTransaction("screen_ttfd_$screenName").apply {
                    start()
                }
            }
            measuring = true
        }
    }

    protected fun setReportScreenView() {
        when (trackerType) {
            // SNOW_PLOW receives the fragment with empty names; other trackers receive null and
            // the screen name twice.
            TrackerType.SNOW_PLOW -> screenViewAnalytics.reportScreenView(this, "", "")
            else -> screenViewAnalytics.reportScreenView(null, screenName.value, screenName.value)
        }
    }

    /**
     * Управляет контрастностью панели навигации (isVisible) и, до Android 15 включительно, её цветом:
     * при isVisible = true используется color (или surface_primary), иначе прозрачный цвет.
     */
    protected fun applyNavigationBarColor(@ColorRes color: Int?, isVisible: Boolean) {
        // Contrast enforcement exists only from API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requireActivity().window.setNavigationBarContrastEnforced(isVisible)
        }
        // Above this SDK level only the contrast flag is touched, not the colour.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val correctedColor = when (isVisible) {
                true -> color ?: R.color.surface_primary
                false -> android.R.color.transparent
            }
            requireActivity().window.navigationBarColor = ContextCompat.getColor(requireContext(), correctedColor)
        }
    }

    protected fun applyBackgroundColor(@ColorRes overriddenColor: Int? = null) {
        // Fallback order is the argument, then the subclass default, then base_light4.
        val color = overriddenColor ?: defaultBackgroundColor ?: R.color.base_light4
        // Does nothing when there is no view yet or any longer.
        view?.setBackgroundColor(ContextCompat.getColor(requireContext(), color))
    }

    companion object {

        private const val APM_SCREEN_ENABLED_KEY = "APM_SCREEN_ENABLED_KEY"

        /**
         * Устанавливает светлое оформление (тёмные текст и иконки) панели статуса и панели навигации
         * @param statusBar светлое оформление панели статуса
         * @param navigationBar светлое оформление панели навигации
         */
        @JvmStatic
        fun BaseScreenFragment.applyBarsAppearance(statusBar: Boolean, navigationBar: Boolean) {
            // Returns silently if the activity has no window.
            val window = requireActivity().window ?: return
            WindowCompat.getInsetsController(window, window.decorView).apply {
                isAppearanceLightStatusBars = statusBar
                isAppearanceLightNavigationBars = navigationBar
            }
        }

        /**
         * На Android 15 и выше передаёт режим активити, если она его поддерживает.
         */
        @JvmStatic
        fun BaseScreenFragment.setEdgeToEdge(enabled: Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                (requireActivity() as? ProgressControls)?.setContentEnabled(enabled)
            }
        }
    }
}
