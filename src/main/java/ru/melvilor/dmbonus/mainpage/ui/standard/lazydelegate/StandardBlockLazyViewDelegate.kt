/*
 * Provides a property delegate for StandardBlockItemView that builds the header, footer button or
 * background view the first time the property is read. On that first read it also adds the view to
 * the block and writes constraints keyed by the block's id constants. Later reads return the
 * cached view untouched. Which view a delegate handles is fixed by the enum passed to the
 * constructor. A created view that does not cast to the type its branch expects is returned but
 * never attached.
 */
package ru.melvilor.dmbonus.mainpage.ui.standard.lazydelegate

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import ru.melvilor.dmbonus.mainpage.ui.standard.StandardBlockItemView
import ru.melvilor.dmbonus.mainpage.ui.standard.header.HeaderStandardBlockItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates.createLazy

class StandardBlockLazyViewDelegate<T : android.view.View>(
    private val view: View,
    private val viewInitializer: () -> T
) : ReadOnlyProperty<StandardBlockItemView, T> {
    private val lazyViewInitializer = createLazy { viewInitializer() }

    // On first access the created view is added to the block layout and constrained.
    override fun getValue(thisRef: StandardBlockItemView, property: KProperty<*>): T {
        // Attachment runs only while the holder is still uninitialized; the reads of value in the
        // branches below create the view, so this test must come first.
        if (!lazyViewInitializer.isInitialized()) {
            when (view) {
                View.HEADER -> connectHeader(lazyViewInitializer.value as? HeaderStandardBlockItemView, thisRef)
                View.FOOTER_BUTTON -> connectFooterButton(lazyViewInitializer.value as? ButtonItemView, thisRef)
                View.BACKGROUND -> connectBackground(lazyViewInitializer.value as? ImageView, thisRef)
            }
        }
        return lazyViewInitializer.value
    }

    private fun connectBackground(imageView: ImageView? = null, root: ConstraintLayout) {
        if (imageView != null) {
            // Inserting at index 0 puts the background first among the children, so it is drawn
            // beneath the header, content and footer.
            root.addView(imageView, 0)
            // Ties all four edges to the parent so the background fills the whole block.
            val constraintSet = ConstraintSet().apply {
                clone(root)
                connect(StandardBlockItemView.BACKGROUND_ID, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(StandardBlockItemView.BACKGROUND_ID, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(StandardBlockItemView.BACKGROUND_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(StandardBlockItemView.BACKGROUND_ID, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
            constraintSet.applyTo(root)
        }
    }

    private fun connectHeader(headerView: HeaderStandardBlockItemView?, root: ConstraintLayout) {
        if (headerView != null) {
            root.addView(headerView)
            val constraintSet = ConstraintSet().apply {
                clone(root)
                // The header is fixed to the top and stretched between start and end, with no
                // bottom constraint, so its height comes from its own measurement.
                connect(StandardBlockItemView.HEADER_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(StandardBlockItemView.HEADER_ID, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(StandardBlockItemView.HEADER_ID, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }
            constraintSet.applyTo(root)
        }
    }

    private fun connectFooterButton(footerButtonItemView: ButtonItemView?, root: ConstraintLayout) {
        if (footerButtonItemView != null) {
            root.addView(footerButtonItemView)
            val constraintSet = ConstraintSet().apply {
                clone(root)
                connect(StandardBlockItemView.FOOTER_BUTTON_ID, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(StandardBlockItemView.FOOTER_BUTTON_ID, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                // The footer's top hangs from the bottom of the view with CONTENT_ID, so the
                // footer always sits directly below the content rather than below the parent's
                // edge.
                connect(StandardBlockItemView.FOOTER_BUTTON_ID, ConstraintSet.TOP, StandardBlockItemView.CONTENT_ID, ConstraintSet.BOTTOM)
            }
            constraintSet.applyTo(root)
        }
    }

    /**
     * Selects the attach routine; each value matches one connect function and the type of view
     * that function accepts.
     */
    enum class View {
        HEADER,
        FOOTER_BUTTON,
        BACKGROUND
    }
}
