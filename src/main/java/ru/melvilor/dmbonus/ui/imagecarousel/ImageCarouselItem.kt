/*
 * Describes one carousel row for a goods entry: the goods, whose id serves as the row's id, plus
 * the callbacks for picture and video taps.
 */
package ru.melvilor.dmbonus.ui.imagecarousel

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.commons.Picture
import ru.melvilor.dmbonus.model.commons.Video
import ru.melvilor.dmbonus.model.goods.Goods

class ImageCarouselItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(val goods: Goods, val pictureClicked: (Goods, Picture) -> Unit, val videoClicked: (Goods, Video) -> Unit) : RecyclerItem {
        override fun provideId() = goods.id
    }
}
