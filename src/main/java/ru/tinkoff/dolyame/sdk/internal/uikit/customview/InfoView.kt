/*
 * Inflates the SDK's info layout into itself and exposes setters that fill the logo, title,
 * description and buttons through the view binding, so callers change the block only through these
 * setters or the public binding.
 */
package ru.tinkoff.dolyame.sdk.internal.uikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.internal.databinding.DolyameViewInfoBinding

/**
 * The SDK's info and error block (dolyame_view_info): logo, title, description, a primary button
 * and a secondary text button, centred in a vertical column.
 */
internal class InfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val binding: DolyameViewInfoBinding

    /**
     * Inflating with this as root adds the layout's views as children of this view, and bind(this)
     * then finds them among those children, so the inflate must run before the bind.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.dolyame_view_info, this)
        binding = DolyameViewInfoBinding.bind(this)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Glide loads the image asynchronously and ties the request to this view's lifecycle; the logo
     * stays as it was until the load finishes.
     */
    fun setLogoFromImageUrl(imageUrl: String) {
        Glide.with(this).load(imageUrl).into(binding.imageLogo)
    }

    fun setTitle(textId: Int) {
        binding.textTitle.setText(textId)
    }

    fun setDescription(textId: Int) {
        binding.textDescription.setText(textId)
    }

    /**
     * Setting a listener replaces any earlier one, so only the last call's action runs on click.
     */
    fun setPrimaryButton(textId: Int, onClickListener: OnClickListener) {
        binding.primaryButton.setText(textId)
        binding.primaryButton.setOnClickListener(onClickListener)
    }

    /**
     * GONE takes the button out of the layout so the column closes up; passing false makes it
     * visible again.
     */
    fun setSecondaryButtonGone(isGone: Boolean) {
        binding.secondaryButton.visibility = if (isGone) GONE else VISIBLE
    }
}
