/*
 * Describes one image cell in a list: its size, image, background, scale type and an optional ad
 * label with its corner. Views implementing View receive a State through bindState.
 */
package ru.melvilor.dmbonus.battlepass.ui

import android.view.Gravity
import android.widget.ImageView
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItem
import ru.melvilor.dmbonus.uikit.base.ColorValue

class BattlePassImageItem {

    interface View {

        fun bindState(state: State)
    }

    /**
     * The default advertisementGravity combines END and BOTTOM, so the label sits in the
     * bottom-end corner unless told otherwise.
     */
    data class State(
        val id: String,
        val width: ViewDimension = ViewDimension.MatchParent,
        val height: ViewDimension = ViewDimension.MatchParent,

        val image: ImageValue,

        val backgroundColor: ColorValue? = null,
        val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,

        val advertisementState: AdsLabelItem.State? = null,
        val advertisementGravity: Int = (Gravity.END or Gravity.BOTTOM),
    ) : RecyclerItem {
        /**
         * List identity comes from id alone; areContentsTheSame decides whether that entry's
         * content changed.
         */
        override fun provideId(): String = id

        /**
         * Contents count as the same only when the image, size, color, scale and label fields
         * are all equal.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            // Data class equality covers every constructor property, so id and
            // advertisementGravity are compared too.
            return other is State &&
                this == other
        }
    }
}
