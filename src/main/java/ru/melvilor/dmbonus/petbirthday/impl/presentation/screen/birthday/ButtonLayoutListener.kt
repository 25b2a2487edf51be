/*
 * One-shot layout listener that sets the list's bottom padding to the button's height once the
 * button has been laid out.
 */
package ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday

import android.view.View
import ru.melvilor.dmbonus.ext.setPaddingOrKeep

internal class ButtonLayoutListener(private val screen: PetBirthdayFragment): View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first keeps it from firing again on later layouts.
        view.removeOnLayoutChangeListener(this)
        screen.binding.recyclerView.setPaddingOrKeep(
            bottom = view.height
        )
    }
}
