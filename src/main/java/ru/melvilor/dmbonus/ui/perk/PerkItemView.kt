/*
 * Renders one perk row as a FrameLayout. The init block inflates perk_item_view into this view and
 * caches its children. bindState maps a PerkItem.State onto the title, the subtitle, either a
 * discount block or a two-state icon, a multiplier label and a circular progress view. bindState
 * also stores the filled icon resource, so bindFilledIcon can swap the shown icon later; that swap
 * does something only after a bindState call that carried both icons.
 */
package ru.melvilor.dmbonus.ui.perk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.flexbox.FlexboxLayoutManager

import ru.melvilor.dmbonus.ext.gone
import ru.melvilor.dmbonus.ext.visible
import ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressCircleView
import ru.melvilor.dmbonus.zoo.R

class PerkItemView @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null,
   defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr), PerkItem.View {
   /**
    * Holds the filled icon from the last state that had both iconFilled and iconNotFilled. It
    * stays null until such a state arrives, and states without icons do not reset it.
    */
   private var iconFilledRes: Int? = null

   private val title: TextView
   private val subTitle: TextView
   private val progress2: ProgressCircleView
   val white = ContextCompat.getColor(context, R.color.colorGray)
   val blue = ContextCompat.getColor(context, R.color.primary)
   private val multiplyView: TextView

   private val discountDiscount: TextView
   private val discountMinus: TextView
   private val discountPercent: TextView
   private val discountHolder: LinearLayout
   private val discountImage: ImageView

   init {
      LayoutInflater.from(context).inflate(ru.melvilor.dmbonus.ui.R.layout.perk_item_view, this)
      // Layout params are set after inflation as FlexboxLayoutManager params, full width and
      // content height, so the row takes a whole line in a flexbox-managed list.
      layoutParams = FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      progress2 = findViewById(ru.melvilor.dmbonus.ui.R.id.perk_item_progress2)

      title = findViewById(ru.melvilor.dmbonus.ui.R.id.perk_item_title)
      subTitle = findViewById(ru.melvilor.dmbonus.ui.R.id.perk_item_subtitle)
      multiplyView = findViewById(ru.melvilor.dmbonus.ui.R.id.perk_item_xx)

      discountDiscount = findViewById(ru.melvilor.dmbonus.ui.R.id.perk_item_discount_discount)
      discountMinus = findViewById(ru.melvilor.dmbonus.ui.R.id.perk_item_discount_minus)
      discountPercent = findViewById(ru.melvilor.dmbonus.ui.R.id.perk_item_discount_discount_percent)
      discountHolder = findViewById(ru.melvilor.dmbonus.ui.R.id.perk_item_discount)
      discountImage = findViewById(ru.melvilor.dmbonus.ui.R.id.perk_item_discount_image)
   }

   /**
    * Switches discountImage to the remembered filled icon; if no icon has been remembered, the
    * image stays as it is.
    */
   fun bindFilledIcon() {
      iconFilledRes?.let {
         discountImage.setImageResource(it)
      }
   }

   override fun bindState(state: PerkItem.State) {
      title.text = state.title
      if (state.subTitle == null) {
         subTitle.visibility = View.GONE
      } else {
         subTitle.visibility = View.VISIBLE
         subTitle.text = state.subTitle
      }
      // The discount wins over the icons. With percentMinus = 15, the image is hidden and the
      // holder shows "15". Only when percentMinus is null and both icons are set does the image
      // show the not-filled icon; otherwise both are hidden.
      if (state.percentMinus != null) {
         discountImage.gone()
         discountDiscount.text = state.percentMinus.toString()
         discountHolder.visible()
      } else {
         if (state.iconFilled != null && state.iconNotFilled != null) {
            iconFilledRes = state.iconFilled
            discountHolder.gone()
            discountImage.setImageResource(state.iconNotFilled)
            discountImage.visible()
         } else {
            discountHolder.gone()
            discountImage.gone()
         }
      }

      // Sets the holder's visibility and text from percentMinus once more, with the same outcome
      // as the branch above.
      if (state.percentMinus == null) {
         discountHolder.visibility = View.GONE
      } else {
         discountHolder.visibility = View.VISIBLE
         discountDiscount.text = state.percentMinus.toString()
      }

      // hasOneFilled chooses the color resource, percentMinusFilled or percentMinusNotFilled, that
      // tints all three discount texts; both are resource ids resolved through ContextCompat.
      if (state.hasOneFilled) {
         discountDiscount.setTextColor(ContextCompat.getColor(context, state.percentMinusFilled))
         discountMinus.setTextColor(ContextCompat.getColor(context, state.percentMinusFilled))
         discountPercent.setTextColor(ContextCompat.getColor(context, state.percentMinusFilled))
      } else {
         multiplyView.visibility = View.GONE
         discountDiscount.setTextColor(ContextCompat.getColor(context, state.percentMinusNotFilled))
         discountMinus.setTextColor(ContextCompat.getColor(context, state.percentMinusNotFilled))
         discountPercent.setTextColor(ContextCompat.getColor(context, state.percentMinusNotFilled))
      }

      // This step has the final say on multiplyView's visibility, overriding the hide in the
      // not-filled branch above; xCount is formatted into multiply_format.
      if (state.xVisible) {
         multiplyView.visibility = View.VISIBLE
         multiplyView.text = context.getString(R.string.multiply_format, state.xCount)
      } else {
         multiplyView.visibility = View.GONE
      }
      progress2.bindState(state.progressCircleState)
   }
}
