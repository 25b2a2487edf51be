/*
 * Describes a recycler row showing one image. Width defaults to match parent, height is required,
 * the background color is optional and the scale type defaults to FIT_CENTER. An optional
 * advertisement label sits at a gravity that defaults to bottom end.
 */
package ru.melvilor.dmbonus.raffle.battlepass.ui

import android.view.Gravity
import android.widget.ImageView
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem

class BattlePassImageItem {

    /**
     * advertisementGravity combines Gravity flags with a bitwise or, as Gravity.BOTTOM or
     * Gravity.END does for the default corner.
     */
    data class State(
        val id: String,
        val width: ViewDimension = ViewDimension.MatchParent,
        val height: ViewDimension,
        val image: ImageValue,
        val backgroundColor: ColorValue? = null,
        val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
        val advertisementState: DmTextItem.State?,
        val advertisementGravity: Int = Gravity.BOTTOM or Gravity.END,
    ) : RecyclerItem {

        override fun provideId() = id

        /**
         * All fields are compared, so a change to just height, colors, scale type or advertisement
         * rebinds the view.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = other is State && this == other
    }
}
