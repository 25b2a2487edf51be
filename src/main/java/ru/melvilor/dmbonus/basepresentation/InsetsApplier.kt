/*
 * Sets padding on the screen's root view from window insets, choosing one of three branches by
 * screen type. BottomInsetsScreen is checked before AppBarController, so a screen implementing
 * both takes the keyboard branch. Every branch reads the bottom navigation's enabled state through
 * the screen's bottomNavigationDelegate. The insets are returned unconsumed, so child views still
 * receive them.
 */
package ru.melvilor.dmbonus.basepresentation

import android.view.View
import androidx.compose.ui.unit.dp
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import ru.melvilor.dmbonus.ext.getImeBottomInset
import ru.melvilor.dmbonus.ext.getNavigationBarBottomInset
import ru.melvilor.dmbonus.ext.getSafeTopInset
import ru.melvilor.dmbonus.ext.getWindowInsetsOf
import ru.melvilor.dmbonus.ext.hasSystemGestureInsets
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setBottomMargin
import ru.melvilor.dmbonus.utils.toPx

/**
 * Listener для обработки window insets.
 * Применяет правильные отступы для контента контейнера в зависимости от того, меняется ли видимость кейборда и дна навбара
 */
class InsetsApplier constructor(private val screen: BaseScreenFragment) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (screen) {
            is BottomInsetsScreen -> {
                val ime = v.getImeBottomInset()
                val navBar = v.getNavigationBarBottomInset()
                // The fixed 56dp bottom-navigation height, converted to pixels, is subtracted
                // below.
                val bottomNav = 56.dp.toPx()
                val bottomPadding = when {
                    ime > 0 && screen.bottomNavigationDelegate.isBottomNavigationVisibleUseCase.navBottomNavigation.isEnabled() -> {
                        // Example: ime 900, navBar 60, bottomNav 147 px gives 693 of padding.
                        ime - navBar - bottomNav
                    }
                    else -> {
                        ime
                    }
                }
                v.setPadding(
                    /*left =*/ v.paddingLeft,
                    /*top =*/ v.paddingTop,
                    /*right =*/ v.paddingRight,
                    /*bottom =*/ bottomPadding
                )
            }
            is AppBarController -> {
                val bar = screen.getAppBarLayout()
                val topMetrics = v.getSafeTopInset()
                // With bottom navigation enabled the root gets no bottom padding; otherwise it
                // gets the navigation-bar inset, and the app bar's top padding always gets the
                // safe top inset.
                val bottomMetrics = if (screen.bottomNavigationDelegate.isBottomNavigationVisibleUseCase.navBottomNavigation.isEnabled()) {
                    0
                } else {
                    v.getNavigationBarBottomInset()
                }
                bar?.setPadding(
                    /*left =*/ bar.paddingLeft,
                    /*top =*/ topMetrics,
                    /*right =*/ bar.paddingRight,
                    /*bottom =*/ bar.paddingBottom
                )
                v.setPadding(
                    /*left =*/ v.paddingLeft,
                    /*top =*/ v.paddingTop,
                    /*right =*/ v.paddingRight,
                    /*bottom =*/ bottomMetrics
                )
            }
            else -> {
                val ime = v.getImeBottomInset()
                val windowInsets = v.getWindowInsetsOf()

                // Only ScreenMarker screens pad for the keyboard; others fall back to 0.
                val bottom = if (screen is ScreenMarker) ime else 0
                val bottomPadding = when {
                    // With bottom navigation disabled, the navigation-bar inset is used unless a
                    // ScreenMarker screen has the keyboard open. Example: enabled bottom
                    // navigation on a plain screen gives 0.
                    screen.bottomNavigationDelegate.isBottomNavigationVisibleUseCase.navBottomNavigation.isEnabled().not() && (screen !is ScreenMarker || ime <= 0) -> {
                        if (v.hasSystemGestureInsets) {
                            v.getNavigationBarBottomInset()
                        } else {
                            v.getNavigationBarBottomInset()
                        }
                    }
                    else -> {
                        bottom
                    }
                }

                // A null insets object gives top padding 0.
                val topPadding = windowInsets?.top.orZeroInt()

                // The bottom margin is cleared so only padding carries the offset.
                setBottomMargin(0, v)
                v.setPadding(
                    /*left =*/ v.paddingLeft,
                    /*top =*/ topPadding,
                    /*right =*/ v.paddingRight,
                    /*bottom =*/ bottomPadding
                )
            }
        }
        return insets
    }

}
