package ru.melvilor.dmbonus.ui.promobanner

import androidx.compose.ui.unit.Dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableRecyclerItemChild
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class PromoBannerItem {

    /**
     * Данные о размере баннера
     */
    data class Size(val width: Dp, val height: Dp)

    interface View {
        fun bindState(state: State)
    }

    /**
     * Модель баннера
     * @param [id] - идентификатор баннера
     * @param [title] - текстовое представление баннера, возможно пустое
     * @param [imageUrl] - url изображения баннера
     * @param [imageHolder] - необязательный ресурс заглушки изображения
     * @param [imageSize] - размеры изображения в dp, если не равно null
     * @param [url] - адрес ссылки баннера
     * @param [trackableState] - данные о статусе отображения баннера на экране
     * @param [onClick] - Callback на клик
     */
    data class State(
        val id: String,
        val title: String = "",
        val imageUrl: String,
        val imageHolder: Int? = null,
        val imageSize: Size? = null,
        val url: String,
        override val trackableState: ViewState = ViewState.DefaultState,
        val onClick: (State) -> Unit
    ) : TrackableRecyclerItemChild {

        /**
         * Ids must be unique among sibling banners.
         */
        override fun provideId(): String = id

        /**
         * Only id and imageUrl count as content. A change in title, url, imageSize or
         * trackableState alone is seen as the same content.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean =
            (other is State) && this.id == other.id && this.imageUrl == other.imageUrl

        override fun withView(): Class<out Any>? = null

    }

}
