/*
 * Builds a vertical keypad with three keys per row from styled attributes. The attribute values
 * form a KeyboardKeyConfig, which is handed either to a factory class named in attribute 2 or to
 * DefaultKeyboardKeyFactory. Keys are created by index, placed in row index / 3, and kept in keys.
 * bindKeyClicks gives each key a KeyClickListener, plus a KeyLongClickListener for
 * LongClickableKey. It runs once at construction and again from setOnKeysListener after the
 * listener is stored.
 */
package com.vk.pin.views.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import jm.DefaultKeyboardKeyFactory
import jm.KeyLongClickListener
import jm.KeyboardKeyConfig
import jm.KeyboardKeyFactory
import km.Key
import km.LongClickableKey
import qu.PinKeyboardStyleable
import xi.KeyClickListener

public class PinKeyboardView(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0, 0) {

    public interface OnKeysListener {
        public fun onKeyPressed(key: String)

        public fun onDeleteEnabled(value: Boolean)
    }

    /**
     * Held in creation order, so position in this list equals the index passed to
     * createKeyboardKey.
     */
    private val keys: MutableList<Key<in OnKeysListener>> = ArrayList()
    private lateinit var keyboardKeyFactory: KeyboardKeyFactory
    /**
     * Null until setOnKeysListener is called.
     */
    private var keysListener: OnKeysListener? = null
    private var keysEnabled: Boolean = false

    init {
        orientation = VERTICAL

        val attributes = this.context?.obtainStyledAttributes(attrs, PinKeyboardStyleable.PinKeyboardView, 0, 0)

        if (attributes != null) {
            // Each value is read by its index in PinKeyboardStyleable.PinKeyboardView, and any
            // missing value falls back to 0.
            val numSize = attributes.getResourceId(1, defaultValue)

            val numBottomMargin =
                attributes.getDimensionPixelSize(6, defaultValue)
            val letterBottomMargin =
                attributes.getDimensionPixelSize(5, defaultValue)
            val letterTopMargin =
                attributes.getDimensionPixelSize(3, defaultValue)
            val letterSize =
                attributes.getDimensionPixelSize(4, defaultValue)

            val keyType = attributes.getInt(0, defaultValue)

            val iconSize = attributes.getDimensionPixelSize(7, defaultValue)

            val keyboardKeyConfig = KeyboardKeyConfig(
                numSize,
                letterBottomMargin,
                numBottomMargin,
                letterSize,
                letterTopMargin,
                keyType,
                iconSize
            )

            val factoryClassName = attributes.getString(2).orEmpty()
            if (factoryClassName.isNotEmpty()) {
                val factoryClass = this.context.classLoader.loadClass(factoryClassName)
                // The named class must have a public constructor taking a KeyboardKeyConfig;
                // reflection errors propagate, and require throws IllegalArgumentException if the
                // instance is not a KeyboardKeyFactory.
                val factoryInstance = factoryClass.getConstructor(KeyboardKeyConfig::class.java).newInstance(keyboardKeyConfig)
                require(factoryInstance is KeyboardKeyFactory) { "Factory should" +
                        " extend KeyboardKeyFactory" }
                keyboardKeyFactory = factoryInstance
            } else {
                keyboardKeyFactory = DefaultKeyboardKeyFactory(keyboardKeyConfig)
            }

            attributes.recycle()
        }

        val viewRows = arrayListOf<LinearLayout>()
        // This is the index of the last row. For example, 12 keys give 11 / 3 = 3, so rows 0..3;
        // 10 keys also give 3, leaving one key in the last row.
        val rowsCount = (keyboardKeyFactory.getKeysCount() - 1) / 3
        (0..rowsCount).forEach { _ ->
            val view = LinearLayout(this.context).apply {
                // Every row has weight 1, so the rows share the keypad's height equally.
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                    weight = 1f
                }
                orientation = HORIZONTAL
                gravity = Gravity.CENTER
            }
            viewRows.add(view)
        }

        val keysCount = keyboardKeyFactory.getKeysCount()
        if (keysCount > 0) {
            repeat(keysCount) { index ->
                val key = keyboardKeyFactory.createKeyboardKey(this.context, index)
                // Index / 3 sends keys 0–2 to row 0 and keys 3–5 to row 1, which matches the row
                // count computed above.
                viewRows[index / 3].addView(key.view)
                keys.add(key)
            }
        }
        bindKeyClicks()

        viewRows.forEach { view ->
            addView(view)
        }
    }

    /**
     * Assign Click event to buttons.
     */
    private fun bindKeyClicks() {
        for (key in keys) {
            // Setting a click listener replaces the previous one, so rebinding from
            // setOnKeysListener does not stack listeners.
            key.view.setOnClickListener(KeyClickListener(this, key))

            if (key is LongClickableKey) {
                key.view.setOnLongClickListener(KeyLongClickListener(this, key))
            }
        }
    }

    public companion object {
        private const val defaultValue = 0
    }

    /**
     * Set listener.
     *
     * @param listener - this param is bound to the already created keys
     */
    public fun setOnKeysListener(listener: OnKeysListener) {
        // The listener is stored before rebinding, so the fresh per-key listener objects are
        // created after it is set.
        this.keysListener = listener
        bindKeyClicks()
    }
}
