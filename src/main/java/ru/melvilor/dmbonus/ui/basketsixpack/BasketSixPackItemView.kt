/*
 * Shows a basket preview as up to five goods thumbnails and a label holding the quantity of goods
 * not shown. The constructor inflates the layout into this FrameLayout and collects the five
 * thumbnail views in display order. Each bindState call resets every thumbnail and hides the label
 * before filling them again. Quantities, not item counts, drive the label.
 */
package ru.melvilor.dmbonus.ui.basketsixpack

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb32
import ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumb32View
import ru.melvilor.dmbonus.zoo.R

class BasketSixPackItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    BasketSixPackItem.View {

    private var state: BasketSixPackItem.State? = null
    private val img0: GoodItemThumb32View
    private val img1: GoodItemThumb32View
    private val img2: GoodItemThumb32View
    private val img3: GoodItemThumb32View
    private val img4: GoodItemThumb32View

    private val more: TextView
    /**
     * The order here is the display order: goodsList[i] goes to imgs[i].
     */
    private var imgs: List<GoodItemThumb32View>

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(ru.melvilor.dmbonus.ui.R.layout.backet_six_pack_item_view, this)
        img0 = findViewById(ru.melvilor.dmbonus.ui.R.id.basket_six_pack_item_img0)
        img1 = findViewById(ru.melvilor.dmbonus.ui.R.id.basket_six_pack_item_img1)
        img2 = findViewById(ru.melvilor.dmbonus.ui.R.id.basket_six_pack_item_img2)
        img3 = findViewById(ru.melvilor.dmbonus.ui.R.id.basket_six_pack_item_img3)
        img4 = findViewById(ru.melvilor.dmbonus.ui.R.id.basket_six_pack_item_img4)
        more = findViewById(ru.melvilor.dmbonus.ui.R.id.basket_six_pack_item_more)
        imgs = listOf(
            img0,
            img1,
            img2,
            img3,
            img4,
        )
    }


    override fun bindState(state: BasketSixPackItem.State) {
        this.state = state

        // Reset first, since views are reused and a shorter list would otherwise leave thumbnails
        // from the previous state.
        imgs.forEach { it.clearImage() }
        more.visibility = View.GONE

        // With allGoods set, nothing is bound, so the thumbnails stay cleared and the label stays
        // hidden.
        if (!state.allGoods) {
            val allCount = state.goodsList.sumOf { it.quantity }
            // Goods beyond the shown thumbnails are summed up in the "more" label
            val residue = allCount.minus(
                (0..minOf(state.goodsList.size, 4)).sumOf {
                    // The range 0..minOf(size, 4) is inclusive. It reaches index 4 for five or
                    // more goods, and one index past the end for fewer. This check skips that
                    // extra index and keeps imgs[it] within the five thumbnails.
                    if (it < state.goodsList.size) {
                        val g = state.goodsList[it]
                        imgs[it].bindState(
                            GoodItemThumb32.State(
                                id = g.id,
                                imageUrl = g.pictures?.firstOrNull()?.thumbnail,
                                amount = g.quantity
                            )
                        )
                        g.quantity
                    } else {
                        0
                    }
                }
            )

            // For example, seven goods of quantity 2 give a total of 14. The first five show 10,
            // so the label gets 4. With five or fewer goods the residue is 0 and the label stays
            // hidden.
            if (residue != 0) {
                more.visibility = View.VISIBLE
                more.text = context.getString(R.string.plus_format, residue)
            }
        }
    }

}
