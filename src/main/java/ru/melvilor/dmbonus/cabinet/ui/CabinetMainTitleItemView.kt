/*
 * Shows the cabinet header: a gender icon, a styled title, and either a clickable subtitle or a
 * login button. The layout is inflated into this view, and `CabinetMainTitleItemBinding` is built
 * by hand from required child lookups. `bindState` stores the state so the subtitle click reads
 * the current `onSettingsButtonClick`. It then sets the icon from a resource or loads it from a
 * URL. Finally, exactly one of the subtitle and the button is made visible.
 */
package ru.melvilor.dmbonus.cabinet.ui

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.basket.presentation.deepdiscount.ImageLoader
import ru.melvilor.dmbonus.cabinet.databinding.CabinetMainTitleItemBinding
import ru.melvilor.dmbonus.ext.doOnClick
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class CabinetMainTitleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: CabinetMainTitleItemBinding
    var state: CabinetMainTitleItem.State? = null

    init {
        // Inflating with this view as root attaches the children directly, so the lookups below
        // search this view.
        layoutInflater.inflate(R.layout.cabinet_main_title_item_view, this)

        // Each lookup throws at construction time if the layout lacks the ID, naming the resource
        // in the message.
        val button: ButtonItemView = findRequiredView(R.id.cabinet_main_title_button)
        val content: ConstraintLayout = findRequiredView(R.id.cabinet_main_title_content)
        val icon: ImageView = findRequiredView(R.id.cabinet_main_title_icon)
        val iconBg: View = findRequiredView(R.id.cabinet_main_title_icon_bg)
        val subText: DmTextView = findRequiredView(R.id.cabinet_main_title_sub_text)
        val text: DmTextView = findRequiredView(R.id.cabinet_main_title_text)

        binding = CabinetMainTitleItemBinding(
            this,
            button,
            icon,
            iconBg,
            subText,
            text
        )
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Until `bindState` has run, `state` is null and the click does nothing.
        subText.doOnClick {
            state?.onSettingsButtonClick?.invoke()
        }
    }

    fun bindState(state: CabinetMainTitleItem.State) {
        this.state = state
        with(binding) {
            when (val iconValue = state.genderIcon) {
                is ImageValue.Res -> {
                    // Any pending URL load is cancelled first, so that a late result cannot
                    // replace the resource image on a reused view.
                    cabinetMainTitleIcon.cancelLoad()
                    cabinetMainTitleIcon.setImageResource(iconValue.value)
                }
                is ImageValue.Url -> {
                    // Не загружаем картинку в уничтоженную или завершающуюся Activity
                    val iconContext = cabinetMainTitleIcon.context
                    // The result is null with no context and false for a destroyed or finishing
                    // `Activity`. Any other context counts as alive.
                    val isContextAlive: Boolean? = if (iconContext != null) {
                        if (iconContext is Activity) {
                            !(iconContext.isDestroyed || iconContext.isFinishing)
                        } else {
                            true
                        }
                    } else {
                        null
                    }
                    // A URL load is started only when the liveness check above passes; otherwise
                    // the icon keeps its previous image.
                    if (Dimens.orFalse(isContextAlive)) {
                        ImageLoader.load(cabinetMainTitleIcon, iconValue.value, "load\$lambda\$10")
                            .P(GlideLoadListener()).V(cabinetMainTitleIcon)
                    }
                }
            }

            TextViewCompat.e(cabinetMainTitleText, state.titleTextAppearance)
            cabinetMainTitleText.setText(state.title)

            // With a subtitle, the button is hidden and the subtitle shown. Without one, the
            // reverse applies, and the button is rebound only if the state has a `loginButton`.
            val subTitle = state.subTitle
            if (subTitle != null) {
                cabinetMainTitleButton.setVisibility(View.GONE)
                cabinetMainTitleSubText.setVisibility(View.VISIBLE)
                cabinetMainTitleSubText.setText(subTitle)
            } else {
                cabinetMainTitleButton.setVisibility(View.VISIBLE)
                cabinetMainTitleSubText.setVisibility(View.GONE)
                state.loginButton?.let { cabinetMainTitleButton.bindState(it) }
            }
        }
    }

    /**
     * Works like generated view binding: it returns the child with this ID or throws, never null.
     */
    private fun <T : View> findRequiredView(id: Int): T {
        return ViewBindings.findChildViewById<T>(this, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                resources.getResourceName(id)
            )
        )
    }

    /**
     * Both callbacks return false, which tells Glide the event was not handled, so Glide still
     * sets the drawable or error on the target itself.
     */
    class GlideLoadListener : RequestListener<Drawable> {

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

    }

}
