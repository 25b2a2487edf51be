/*
 * Base class for this app's bottom sheet dialogs: it builds the dialog, shapes the sheet and wires
 * up its behavior, analytics and window insets. onCreateDialog creates a DmBottomSheetDialog whose
 * show listener calls setSettings. setSettings first sizes and rounds the sheet container, then
 * configures its BottomSheetBehavior and stores it in the behavior field. onCreateView reports the
 * screen, marks a sheet as opened and returns either an inflated layout or a Compose view.
 * onViewCreated and onDestroyView turn nav bar contrast on and off and detach the callback, while
 * onDismiss marks the sheet closed.
 */
package ru.melvilor.dmbonus.basepresentation.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Outline
import android.graphics.Rect
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter as ScreenViewAnalytics
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.FragmentHostActivity
import ru.melvilor.dmbonus.basepresentation.SetBottomSheetOpenedUseCase
import ru.melvilor.dmbonus.basepresentation.compose.ThemedContent
import ru.melvilor.dmbonus.ext.getImeBottomInset
import ru.melvilor.dmbonus.ext.getNavigationBarBottomInset
import ru.melvilor.dmbonus.ext.getSafeTopInset
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * When non-null this layout takes precedence over getScreenContent in onCreateView; if both
     * are null, onCreateView throws.
     */
    open val contentLayoutId: Int? = null

    open val viewModel: DelegatingViewModel = DelegatingViewModel.DUMMY

    open val cornerRadius: Dp = 24.dp

    open val settings: BottomSheetDialogSettings = BottomSheetDialogSettings.DEFAULT

    @ColorRes
    open val backgroundColorRes: Int = R.color.base_light4

    @StyleRes
    open val windowAnimationsStyleRes: Int = R.style.BaseDmBottomSheetDialogAnimation

    @Inject lateinit var analytics: Analytics
    @Inject lateinit var setBottomSheetOpenedUseCase: SetBottomSheetOpenedUseCase
    @Inject lateinit var screenViewAnalytics: ScreenViewAnalytics
    @Inject lateinit var trackerType: TrackerType

    /**
     * Stays null until setSettings runs on show, or if the sheet container is not found, and is
     * reset to null in onDestroyView, so callers must handle null.
     */
    var behavior: BottomSheetBehavior<*>? = null
        private set

    /**
     * Only STATE_HIDDEN acts: it dismisses the dialog so that swiping the sheet away closes it,
     * and every other state is ignored.
     */
    open val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> {
                    dialog?.dismiss()
                }

                BottomSheetBehavior.STATE_EXPANDED -> Unit

                BottomSheetBehavior.STATE_COLLAPSED -> Unit

                BottomSheetBehavior.STATE_DRAGGING -> Unit

                BottomSheetBehavior.STATE_SETTLING -> Unit

                BottomSheetBehavior.STATE_HALF_EXPANDED -> Unit
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    /** Установить БОТТОМшит на всю высоту или определенную в настройках. */
    open fun setSettings(dialog: DmBottomSheetDialog) {
        // Returns silently when the container id is missing, so no sizing, behavior settings or
        // callback are applied and behavior stays null.
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.dm_bottom_sheet) ?: return
        setSheetContainerSettings(bottomSheet)
        setBehaviorSettings(bottomSheet)
    }

    open fun setBehaviorSettings(sheetContainer: FrameLayout) {
        BottomSheetBehavior.from(sheetContainer).apply {
            isFitToContents = true
            isHideable = true
            // max int, чтобы шторка не сворачивалась до состояния collapse, а сразу закрывалась.
            significantVelocityThreshold = Int.MAX_VALUE
            hideFriction = settings.hideFriction
            isCancelable = true
            skipCollapsed = settings.skipCollapsed
            // On API 35 and above the sheet height is capped below the safe top inset, e.g. a
            // screen height of 2400 px with a 100 px inset gives a maxHeight of 2300.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                val safeTopHeight = sheetContainer.getSafeTopInset()
                val availableHeight = ScreenMetrics.screenHeight() - safeTopHeight
                maxHeight = availableHeight
            }
            // Both branches apply the state mapped by getState; a peek height is set only for
            // non-full-screen sheets and only when peekHeightPx is non-null.
            if (settings.isFullScreen) {
                state = this@BaseBottomSheetDialogFragment.getState()
            } else {
                state = this@BaseBottomSheetDialogFragment.getState()
                settings.peekHeightPx?.let { peekHeight = it }
            }

            // The callback is added each time the dialog is shown and removed in onDestroyView.
            addBottomSheetCallback(bottomSheetCallback)
        }
        // from returns the behavior held by the container's layout params, which is the same
        // instance configured above.
        behavior = BottomSheetBehavior.from(sheetContainer)
    }

    open fun setSheetContainerSettings(sheetContainer: FrameLayout) {
        // A full-screen sheet gets the visible frame height minus expandedOffsetPx, with null
        // treated as 0, e.g. 2000 - 48 = 1952 px.
        if (settings.isFullScreen) {
            sheetContainer.updateLayoutParams {
                height = getScreenHeight() - settings.expandedOffsetPx.orZeroInt()
            }
        }
        sheetContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), backgroundColorRes))
        val outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height + cornerRadius.dpToPx(),
                    cornerRadius.dpToPx().toFloat()
                )
            }
        }
        sheetContainer.outlineProvider = outlineProvider
        sheetContainer.clipToOutline = true
    }

    /** Compose-контент шторки; по умолчанию отсутствует. */
    open fun getScreenContent(): (@Composable () -> Unit)? = null

    /** Тип шторки, доступные Collapsed и Expanded. */
    fun getState(): Int {
        // Maps the two settings states directly onto the behavior's collapsed and expanded
        // constants.
        return when (settings.state) {
            is BottomSheetDialogSettings.BottomSheetState.Collapsed -> BottomSheetBehavior.STATE_COLLAPSED
            is BottomSheetDialogSettings.BottomSheetState.Expanded -> BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Collection starts each time the view lifecycle reaches STARTED and is cancelled when it
     * drops below. It reads viewLifecycleOwner, so it must be called while the fragment has a
     * view, otherwise it throws IllegalStateException.
     */
    fun <T> Flow<T>.observe(block: ((T) -> Unit)): Job {
        val lifecycleOwner = viewLifecycleOwner
        return lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collect {
                    block(it)
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun getScreenHeight(): Int {
        // Uses the visible display frame of the activity's decor view and falls back to the full
        // system display height when there is no activity, window or decor view.
        return activity?.window?.decorView?.let { decorView ->
            val rect = Rect()
            decorView.getWindowVisibleDisplayFrame(rect)
            rect.height()
        } ?: Resources.getSystem().displayMetrics.heightPixels
    }

    override fun getTheme(): Int = R.style.BaseDmBottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme is the value of getTheme; sheet settings are applied in the show listener, so they
        // run again on every show.
        return DmBottomSheetDialog(requireContext(), theme)
            .apply {
                window?.attributes?.windowAnimations = windowAnimationsStyleRes
                setOnShowListener {
                    setSettings(this)
                }
            }
    }

    /**
     * Declared final: subclasses provide content through contentLayoutId or getScreenContent. Each
     * call reports analytics and marks a sheet as opened before any view is built.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setReportScreenView()
        setBottomSheetOpenedUseCase(true)
        analytics.trackFragmentView(requireActivity(), screenName.value)
        val composeContent = getScreenContent()?.let {
            ComposeView(requireContext()).apply {
                // The composition is disposed together with the view tree's lifecycle rather than
                // when the view is detached.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent { ThemedContent(content = { it() }) }
            }
        }
        // The Compose view is built whenever content exists, even if the layout id wins and it is
        // never used.
        return contentLayoutId?.let { inflater.inflate(it, container, false) } ?: composeContent ?: throw Exception("Provide layout Id or Compose view")
    }

    /** Включает или выключает контрастную подложку навигационной панели диалога. */
    private fun setNavBarContrastEnforced(isEnforced: Boolean) {
        // Does nothing if there is no dialog or window. Light nav bar appearance follows the same
        // flag, and below API 36 the nav bar colour switches between surface_primary and
        // transparent.
        dialog?.window?.let { window ->
            val container = window.decorView
            val insetsController = WindowCompat.getInsetsController(window, container)
            insetsController.isAppearanceLightNavigationBars = isEnforced
            if (SDK_INT >= VERSION_CODES.Q) {
                window.isNavigationBarContrastEnforced = isEnforced
            }
            if (SDK_INT <= VERSION_CODES.VANILLA_ICE_CREAM) {
                window.navigationBarColor = ContextCompat.getColor(requireContext(), if (isEnforced) R.color.surface_primary else android.R.color.transparent)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reverts the nav bar appearance and detaches the callback, so the behavior no longer
        // refers to this fragment's callback after the view is gone.
        setNavBarContrastEnforced(false)
        behavior?.removeBottomSheetCallback(bottomSheetCallback)
        behavior = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Pairs with setBottomSheetOpenedUseCase(true) in onCreateView.
        setBottomSheetOpenedUseCase(false)
    }

    open fun setReportScreenView() {
        when (trackerType) {
            // SNOW_PLOW receives the fragment and empty names, while every other tracker receives
            // null and the screen name for both name arguments.
            TrackerType.SNOW_PLOW -> screenViewAnalytics.reportScreenView(this, "", "")
            else -> screenViewAnalytics.reportScreenView(null, screenName.value, screenName.value)
        }
    }

    abstract val screenName: Analytics.ScreenName

    override fun onResume() {
        super.onResume()
        (requireActivity() as? FragmentHostActivity)?.attachFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setNavBarContrastEnforced(true)
        // Bottom padding uses the IME inset while the keyboard is shown and the nav bar inset
        // otherwise, e.g. IME 800 and nav 48 give 800, IME 0 gives 48. The insets are returned
        // without being consumed.
        view.setOnApplyWindowInsetsListener { v, insets ->
            val imeInset = v.getImeBottomInset()
            val navBarInset = v.getNavigationBarBottomInset()

            val bottomPadding = when {
                imeInset > 0 -> imeInset
                else -> navBarInset
            }

            view.updatePadding(bottom = bottomPadding)

            insets
        }
    }
}
