/*
 * Extension functions on Window and Activity that set system bar colours, icon appearance,
 * visibility and inset handling through the decor view. Several setters first check whether the
 * window's context is a WindowInitializer with isNeedDeferWindowChanges set. If so, they store the
 * requested values in its deferredWindowChanges and return without touching the window. Otherwise
 * they act at once, either through the WindowCompat insets controller or, on Android 10 and lower,
 * through legacy systemUiVisibility flags. setCustomSystemInsets and setDefaultSystemInsets each
 * install an apply-insets listener on the decor view.
 */
package ru.melvilor.dmbonus.ui

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import ru.melvilor.dmbonus.ext.getImeBottomInset
import ru.melvilor.dmbonus.ext.getNavigationBarBottomInset
import ru.melvilor.dmbonus.ext.getStatusBarTopInset
import ru.melvilor.dmbonus.ext.setOnApplyInsetsListener

/**
 * navigationBarDividerColor exists only from API 28 (P), so on older versions this call does
 * nothing.
 */
fun Window.changeNavBarDividerColorByNotRes(navBarDividerColor: Int = Color.WHITE) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        navigationBarDividerColor = navBarDividerColor
    }
}

fun Window.getKeyboardInset() = decorView.getImeBottomInset()

fun Window.getNavBarSystemInset() = decorView.getNavigationBarBottomInset()

fun Window.getStatusBarSystemInset() = decorView.getStatusBarTopInset()

@Deprecated("Использовать только до 10 версии Android включительно")
fun Window.ignoreStatusBarSystemInsets(
    ignoreStatusBarSystemInsets: Boolean
) {
    // While deferral is active, only the flag is recorded and the method returns before the
    // API-level check.
    if (context is WindowInitializer &&
        (context as WindowInitializer).isNeedDeferWindowChanges
    ) {
        (context as WindowInitializer).deferredWindowChanges.isIgnoreStatusBarSystemInsets = ignoreStatusBarSystemInsets
        return
    }
    // The flags are applied only on Android 10 (Q) and lower, so on 11 and later this is a no-op
    // outside deferral.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
        val newSystemUiFlags = if (ignoreStatusBarSystemInsets) {
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        // The assignment replaces every systemUiVisibility flag and always adds the light status
        // and navigation bar flags; for example, true yields STABLE | LAYOUT_FULLSCREEN |
        // LIGHT_STATUS_BAR | LIGHT_NAVIGATION_BAR.
        decorView.systemUiVisibility = newSystemUiFlags or
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }
}

fun Window.isKeyboardVisible(): Boolean {
    // Before the decor view has root insets, the safe call gives null, which is not equal to true,
    // so the result is false.
    return ViewCompat.getRootWindowInsets(decorView)?.isVisible(WindowInsetsCompat.Type.ime()) == true
}

fun Window.setAppearanceLightSystemBars(
    isLightStatusBars: Boolean = false,
    isLightNavBars: Boolean = false,
) {
    // Passing true asks for dark icons on light bars; the defaults of false ask for light icons.
    val windowInsetsController = WindowCompat.getInsetsController(this, decorView)
    windowInsetsController.isAppearanceLightStatusBars = isLightStatusBars
    windowInsetsController.isAppearanceLightNavigationBars = isLightNavBars
}

/** Если параметр не null - инсет системных панелей с этой стороны заменяется его значением в новом объекте */
fun Window.setCustomSystemInsets(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
    needImmediatelyApplyInsets: Boolean = false,
    /** если нужно технически исключить из отложенного применения */
    isDoNotForceSetInsets: Boolean = true
) {
    // Passing isDoNotForceSetInsets = false skips deferral, so the listener is installed at once
    // even while the initializer defers changes; when deferred, the null sides are stored as they
    // are.
    if (context is WindowInitializer &&
        isDoNotForceSetInsets &&
        (context as WindowInitializer).isNeedDeferWindowChanges
    ) {
        (context as WindowInitializer).deferredWindowChanges.customInsets =
            WindowInitializer.CustomInsets(left, top, right, bottom)
        return
    }

    // On each dispatch, every non-null argument replaces that side of the system bar insets and
    // null sides keep the incoming value; for example, top = 0 with incoming (0, 63, 0, 42) gives
    // (0, 0, 0, 42).
    decorView.setOnApplyInsetsListener { _, insets ->
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val builder = WindowInsetsCompat.Builder(insets)
        builder.setInsets(
            WindowInsetsCompat.Type.systemBars(),
            Insets.of(
                left ?: systemInsets.left,
                top ?: systemInsets.top,
                right ?: systemInsets.right,
                bottom ?: systemInsets.bottom,
            )
        )

        // The builder starts from the incoming insets, so other types such as the IME are kept.
        builder.build()
    }

    // Without this request, the new listener first takes effect at the next inset dispatch.
    if (needImmediatelyApplyInsets) {
        ViewCompat.requestApplyInsets(decorView)
    }
}

fun Window.setDefaultSystemInsets() {
    // The listener hands insets to ViewCompat.onApplyWindowInsets, the view's default handling,
    // with no side overridden.
    decorView.setOnApplyInsetsListener(::applyDefaultInsets)
}

private fun applyDefaultInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    return ViewCompat.onApplyWindowInsets(v, insets)
}

@Deprecated("Для версий android от 11 и выше следует использовать Window.setCustomSystemInsets() и Window.setDisplayingSystemBars() для управления полноэкранным режимом")
fun Window.switchFullscreenMode(needFullscreenMode: Boolean = false) {
    // No deferral check is made here; fullscreen sets immersive mode and hides and lays out under
    // both bars, while leaving fullscreen writes stable layout with light bars, which also clears
    // LAYOUT_FULLSCREEN.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
        decorView.systemUiVisibility =
            if (needFullscreenMode) {
                (
                    View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                )
            } else {
                (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                )
            }
    }
}

/** Colours the status and navigation bars; light bars get dark icons. */
fun Window.changeSystemBarsColorByNotRes(
    @ColorInt statusBarColor: Int,
    @ColorInt navBarColor: Int = statusBarColor,
    isLight: Boolean = true,
) {
    // While a WindowInitializer context defers window changes, the colours are kept for later.
    if (context is WindowInitializer && (context as WindowInitializer).isNeedDeferWindowChanges) {
        // Only the two colours are recorded, as already resolved NotRes values; isLight is not
        // stored.
        val deferred = (context as WindowInitializer).deferredWindowChanges
        deferred.statusBarColor = WindowInitializer.Color.NotRes(statusBarColor)
        deferred.navBarColor = WindowInitializer.Color.NotRes(navBarColor)
        return
    }
    // The this qualifier is needed because the parameter shadows Window.statusBarColor.
    this.statusBarColor = statusBarColor
    navigationBarColor = navBarColor
    // One flag drives the icon appearance of both bars.
    setAppearanceLightSystemBars(isLightStatusBars = isLight, isLightNavBars = isLight)
}

/**
 * Resource ids are resolved with the window's context before delegating, so deferral always
 * receives plain colour ints; both bars default to baselight5.
 */
fun Window.changeSystemBarsColorByRes(
    @ColorRes statusBarColor: Int = ru.melvilor.dmbonus.zoo.R.color.baselight5,
    @ColorRes navBarColor: Int = statusBarColor,
    isLight: Boolean = true,
) = changeSystemBarsColorByNotRes(
    ContextCompat.getColor(context, statusBarColor),
    ContextCompat.getColor(context, navBarColor),
    isLight,
)

/** Shows or hides the status and navigation bars (full screen when both are hidden). */
fun Window.setDisplayingSystemBars(isStatusBarVisible: Boolean, isNavBarVisible: Boolean) {
    // Deferral records both visibility wishes and returns without touching the controller.
    if (context is WindowInitializer && (context as WindowInitializer).isNeedDeferWindowChanges) {
        (context as WindowInitializer).deferredWindowChanges.apply {
            isShowStatusBar = isStatusBarVisible
            isShowNavBar = isNavBarVisible
        }
        return
    }
    val controller = WindowCompat.getInsetsController(this, decorView)
    // Each bar is handled on its own; for example, (false, true) hides only the status bar.
    if (isStatusBarVisible) controller.show(WindowInsetsCompat.Type.statusBars()) else controller.hide(WindowInsetsCompat.Type.statusBars())
    if (isNavBarVisible) controller.show(WindowInsetsCompat.Type.navigationBars()) else controller.hide(WindowInsetsCompat.Type.navigationBars())
}

/** Colours the status bar; with [systemUi] the content is laid out under it. */
fun Activity.changeStatusBarColor(
    @ColorRes colorRes: Int = ru.melvilor.dmbonus.zoo.R.color.baselight5,
    lightStatusBar: Boolean = true,
    systemUi: Boolean = false,
) {
    // Unlike the Window variants, no deferral check is made; the colour is applied immediately.
    window.statusBarColor = ContextCompat.getColor(this, colorRes)
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightStatusBar
    // With systemUi = true the decor no longer fits system windows, so content draws under the
    // bars and views must handle insets themselves.
    WindowCompat.setDecorFitsSystemWindows(window, !systemUi)
}
