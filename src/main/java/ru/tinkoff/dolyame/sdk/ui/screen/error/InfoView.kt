/*
 * A vertical, horizontally centred error layout inflates dolyame_view_error and binds its banner,
 * two buttons, logo, title and description by hand. Callers configure it only through the setters:
 * button labels and click handlers, title and description text, visibility toggles, a banner
 * message, and a logo loaded from a URL. The string overloads hide their view when given null. The
 * resource-id overloads only set text, and setTitle also forces the title to be visible.
 */
package ru.tinkoff.dolyame.sdk.ui.screen.error

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.analytics.dpToPx
import ru.tinkoff.dolyame.sdk.analytics.loadImage
import ru.tinkoff.dolyame.sdk.data.repository.ImageRepository
import ru.tinkoff.dolyame.sdk.databinding.ViewErrorBinding
import ru.tinkoff.dolyame.sdk.di.DependencyLocator
import ru.tinkoff.dolyame.sdk.ui.common.views.BannerCloseListener
import ru.tinkoff.dolyame.sdk.ui.common.views.NotificationBanner
import ru.tinkoff.dolyame.sdk.utils.ConfigImageUrls

class InfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding: ViewErrorBinding

    init {
        // The layout is inflated with this view as its parent, so its children become children of
        // this layout and the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.dolyame_view_error, this)
        // Every lookup falls back to missingView, so the binding never holds a null view. A
        // missing id fails at construction time instead of at first use.
        binding = ViewErrorBinding(
            this,
            findViewById<NotificationBanner>(R.id.banner)
                ?: missingView(R.id.banner),
            findViewById<MaterialButton>(R.id.button_primary)
                ?: missingView(R.id.button_primary),
            findViewById<TextView>(R.id.button_secondary)
                ?: missingView(R.id.button_secondary),
            findViewById<ImageView>(R.id.image_logo)
                ?: missingView(R.id.image_logo),
            findViewById<TextView>(R.id.text_description)
                ?: missingView(R.id.text_description),
            findViewById<TextView>(R.id.text_title)
                ?: missingView(R.id.text_title)
        )
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Declared as returning Nothing so it can sit after ?: and keep each lookup non-null. The
     * message ends with the full resource name of the missing id.
     */
    private fun missingView(id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))


    fun setPrimaryButton(textId: Int, onClickListener: OnClickListener) {
        binding.buttonPrimary.apply {
            setText(textId)
            setOnClickListener(onClickListener)
        }
    }

    fun setSecondaryButton(textId: Int, onClickListener: OnClickListener) {
        binding.buttonSecondary.apply {
            setText(textId)
            setOnClickListener(onClickListener)
        }
    }

    fun setBannerText(string: String?) {
        val banner = binding.banner
        // A null string hides the banner. The text is still replaced with an empty string, so no
        // earlier message is left inside it.
        banner.visibility = if (string != null) VISIBLE else GONE
        val bannerBinding = banner.binding
        bannerBinding.textMessage.text = SpannedString(SpannableStringBuilder().append(string ?: ""))
        // Each call installs a new BannerCloseListener on the banner's root view.
        bannerBinding.root.setOnClickListener(BannerCloseListener())
    }

    fun setLogoFromImages(imageName: String) {
        val imageRepository = DependencyLocator.instance().container.scope
            .get<ImageRepository>(null, ImageRepository::class, null)
        val imageUrls = imageRepository.imagesUrl()
        // The image name is combined with the base URLs from ImageRepository to build the address
        // that the logo is loaded from.
        val fullUrl = ConfigImageUrls.buildImageUrl(imageUrls, imageName)
        binding.imageLogo.loadImage(fullUrl, null)
    }

    fun setPrimaryButtonGone(isGone: Boolean) {
        binding.buttonPrimary.visibility = if (isGone) GONE else VISIBLE
    }

    /**
     * Besides hiding the secondary button, this also resizes the primary button's side margins: 16
     * dp when the secondary button is gone and 34 dp when it is shown. Reassigning layoutParams
     * makes the new margins take effect.
     */
    fun setSecondaryButtonGone(isGone: Boolean) {
        binding.buttonPrimary.layoutParams =
            (binding.buttonPrimary.layoutParams as MarginLayoutParams).apply {
                val size = if (isGone) 16 else 34
                val px = dpToPx(size, context)
                marginStart = px
                marginEnd = px
            }
        binding.buttonSecondary.visibility = if (isGone) GONE else VISIBLE
    }

    /**
     * Always makes the title visible, unlike the String overload, which hides the title on null.
     */
    fun setTitle(textId: Int) {
        binding.textTitle.run {
            setText(textId)
            visibility = VISIBLE
        }
    }

    /**
     * Does not touch visibility, so a description hidden earlier by setDescription(null) stays
     * hidden.
     */
    fun setDescription(textId: Int) {
        binding.textDescription.setText(textId)
    }

    fun setDescription(text: String?) {
        binding.textDescription.run {
            this.text = text
            visibility = if (text == null) GONE else VISIBLE
        }
    }

    fun setTitle(text: String?) {
        binding.textTitle.run {
            this.text = text
            visibility = if (text == null) GONE else VISIBLE
        }
    }
}
