/*
 * Shows one bank as a row with its name and a logo loaded by Glide, and reports the bank's link
 * when the row is tapped. The constructor inflates the layout and wires the click listener once,
 * and bindState later supplies the State that both the logo load and that listener read. bindState
 * therefore has to run before the first tap, and rebinding with another State replaces the logo
 * and the name.
 */
package ru.melvilor.dmbonus.checkout.ui.bankpaymentvariant

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.zoo.R

/**
 * View конкретного банка и его логотипом
 * */
class BankPaymentVariantItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /** Текстовое наименование банка */
    private val nameView: TextView

    /** Логотип банка */
    private val logoView: ImageView

    /** Текущее состояние */
    private lateinit var state: BankPaymentVariantItem.State

    /**
     * Inflating with this as root attaches the layout's children directly to this
     * ConstraintLayout, and the row fills the parent's width and wraps its height.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_bank_payment_variant_item, this)
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        nameView = findViewById(R.id.bank_payment_variant_name_of_bank)
        logoView = findViewById(R.id.bank_payment_variant_logo_of_bank)

        // View.setForeground works on views other than FrameLayout only from API 23, so older
        // devices get no ripple.
        if (Build.VERSION.SDK_INT >= 23) {
            foreground = ContextCompat.getDrawable(context, R.drawable.ripple_square)
        }

        // The listener reads the state field at tap time, so it follows the latest bindState, and
        // a State whose link is null makes the tap do nothing.
        setClickListener {
            state.link?.let {
                state.onBankClicked(it)
            }
        }
    }

    fun bindState(state: BankPaymentVariantItem.State) {
        this.state = state
        // Clearing first stops a reused row from showing the previous bank's logo while the new
        // one loads or when the new State has none.
        logoView.setImageDrawable(null)
        if (state.logoLink.isNullOrEmpty()) {
            logoView.setImageDrawable(null)
        } else {
            with(logoView) {
                // Glide must not be started for a destroyed or finishing activity
                val isAlive = context?.let {
                    !(it is Activity && (it.isDestroyed || it.isFinishing))
                }
                if (Dimens.orFalse(isAlive)) {
                    Glide.with(this).load(state.logoLink).apply {
                        // Both callbacks return false, so Glide goes on with its usual handling
                        // and puts the loaded image or the error into the target itself.
                        P(object : RequestListener<Drawable?> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable?>?,
                                isFirstResource: Boolean
                            ): Boolean = false

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable?>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean = false
                        })
                    }.into(this)
                }
            }
        }

        nameView.text = state.bankName
    }
}
