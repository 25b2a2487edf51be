/*
 * Shows an app information screen, with its rows filled in from an AppInfoStub.State. Calling
 * setState stores the state and binds each row's title, value, row visibility and optional
 * long-click handler through the InfoRowBinding extension. The device id row is bound only when
 * the state carries one.
 */
package ru.melvilor.dmbonus.appinfo.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.appinfo.databinding.AppInfoViewBinding
import ru.melvilor.dmbonus.appinfo.databinding.InfoRowBinding
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setVisible

public class AppInfoStubView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: AppInfoViewBinding = AppInfoViewBinding.inflate(layoutInflater, this)

    /**
     * Reading this before the first setState call throws, because the property is lateinit.
     */
    lateinit var state: AppInfoStub.State
        private set

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        )
        // A clickable view consumes touches, so taps on the stub do not reach views behind it.
        isClickable = true
        isFocusable = true

        binding.imageViewContainer.setOnClickListener(ImageContainerClickListener(this))
    }

    public fun setState(state: AppInfoStub.State) {
        this.state = state
        binding.run {
            appVersionHolder.bind(state.appVersion)
            deviceModelHolder.bind(state.deviceModel)
            softwareVersionHolder.bind(state.softwareVersion)
            // When deviceId is null, this row keeps whatever its layout or an earlier call gave
            // it.
            state.deviceId?.let { deviceIdHolder.bind(it) }
        }
    }

    private fun InfoRowBinding.bind(row: AppInfoStub.InfoRow) {
        title.setText(row.title)
        value.run {
            setText(row.value)
            // Visibility is applied to the whole row root, so the title is hidden together with
            // the value.
            this@bind.root.setVisible(row.visible)
            val onLongClick = row.onLongClick
            // A listener is set only when a handler exists, and a listener from an earlier bind is
            // left in place.
            if (onLongClick != null) {
                setOnLongClickListener(InfoRowLongClickListener(this@bind, onLongClick))
            }
        }
    }
}
