/*
 * Provides a property delegate for the header block that creates a child view the first time it is
 * read, then adds that view to the header layout and constrains it. The enum value chosen at
 * construction decides which connect routine runs. Creation and attachment happen together inside
 * getValue, so later reads only return the cached view. The constraints target the fixed id
 * constants on HeaderStandardBlockItemView, so the created view must carry the matching id for
 * them to take effect.
 */
package ru.melvilor.dmbonus.mainpage.ui.standard.header.lazydelegate

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import ru.melvilor.dmbonus.mainpage.ui.standard.header.HeaderStandardBlockItemView
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates.createLazy

class HeaderStandardBlockLazyViewDelegate<T : android.view.View>(
    private val view: View,
    private val viewInitializer: () -> T
) : ReadOnlyProperty<HeaderStandardBlockItemView, T> {
    /**
     * Holds the created view; its initialized flag is what tells getValue whether the view has
     * already been attached.
     */
    private val lazyViewInitializer = createLazy { viewInitializer() }

    // On first access the created view is added to the header layout and constrained.
    override fun getValue(thisRef: HeaderStandardBlockItemView, property: KProperty<*>): T {
        // The check has to come before any read of value, because reading value creates the view
        // and would make every later check report it as already attached.
        if (!lazyViewInitializer.isInitialized()) {
            when (view) {
                // If the created view does not cast to the expected type, the safe cast yields
                // null and the view is returned without being added or constrained.
                View.LEADING_ICON -> connectLeadingIcon(lazyViewInitializer.value as? ImageView, thisRef)
                View.BUTTON_ARROW_ICON -> connectButtonIcon(lazyViewInitializer.value as? ButtonIconItemView, thisRef)
            }
        }
        return lazyViewInitializer.value
    }

    /**
     * Pins the button to the parent's end edge and centers it vertically by tying both top and
     * bottom to the parent; clone(root) first copies the layout's current constraints so other
     * children keep theirs when applyTo writes the set back.
     */
    private fun connectButtonIcon(buttonIconView: ButtonIconItemView?, root: ConstraintLayout) {
        if (buttonIconView != null) {
            root.addView(buttonIconView)
            val constraintSet = ConstraintSet().apply {
                clone(root)
                connect(HeaderStandardBlockItemView.BUTTON_ARROW_ICON_ID, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(HeaderStandardBlockItemView.BUTTON_ARROW_ICON_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(HeaderStandardBlockItemView.BUTTON_ARROW_ICON_ID, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
            constraintSet.applyTo(root)
        }
    }

    /**
     * Same pattern as connectButtonIcon, but anchors the icon to the parent's start edge instead
     * of the end.
     */
    private fun connectLeadingIcon(leadingIcon: ImageView?, root: ConstraintLayout) {
        if (leadingIcon != null) {
            root.addView(leadingIcon)
            val constraintSet = ConstraintSet().apply {
                clone(root)
                connect(HeaderStandardBlockItemView.LEADING_ICON_ID, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(HeaderStandardBlockItemView.LEADING_ICON_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(HeaderStandardBlockItemView.LEADING_ICON_ID, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
            constraintSet.applyTo(root)
        }
    }

    enum class View {
        LEADING_ICON,
        BUTTON_ARROW_ICON
    }
}
