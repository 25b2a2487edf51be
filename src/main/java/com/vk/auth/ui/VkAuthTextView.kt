/*
 * Passes the context through ContextUtils.wrap, reads the android:textColor resource from the XML
 * attributes and reapplies it as a color state list, keeping its id for subclasses.
 * setTextColorStateList applies a state list resource later from code.
 */
package com.vk.auth.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.vk.superapp.utils.ContextUtils

/**
 * Кастомный [TextView] для авторизации
 *
 * @suppress
 */
internal open class VkAuthTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(ContextUtils.wrap(context), attrs, defStyleAttr) {

    /**
     * Holds the textColor resource id, or 0 when attrs is null, the value is not a resource or the
     * lookup threw.
     */
    protected val textColorResId: Int

    init {
        val typedArray = getContext().obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor))
        var resId = 0
        try {
            if (attrs != null) {
                resId = typedArray.getResourceId(0, 0)
            }
            if (resId != 0) {
                setTextColor(ContextCompat.getColorStateList(getContext(), resId))
            }
        } catch (ignore: Throwable) {
        }
        textColorResId = resId
        typedArray.recycle()
    }

    fun setTextColorStateList(resourceId: Int) {
        setTextColor(ContextCompat.getColorStateList(getContext(), resourceId))
    }

}
