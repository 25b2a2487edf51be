/*
 * Turns service content into list-item states for a pay-in-parts info screen and builds a
 * back-style toolbar. mapViewData reads the service info from paymentContent.mokkaV2 and joins
 * three blocks, then closes with a 24 dp spacer. The first block is a header of image, title and
 * description. The second has one rounded container per tariff, whose inner list holds the tariff
 * title, description and check-marked conditions. The third is a numbered how-to list. minPayment
 * affects only tariff titles that contain a template value.
 */
package ru.melvilor.dmbonus.product.presentation.mokkapaymentinfo

import android.text.Spannable
import android.text.Spanned
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.melvilor.recycli.adapters.RecyclerItem
import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.payment.model.PaymentContent
import ru.melvilor.dmbonus.domain.payment.model.PaymentContentMokka
import ru.melvilor.dmbonus.ext.toSpannable
import ru.melvilor.dmbonus.product.R
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.utils.span.DrawableSpanWithMargin
import ru.melvilor.dmbonus.uikit.R as DesignSystemR
import ru.melvilor.dmbonus.zoo.R as NiceR
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp

class MokkaPaymentInfoTariffsMapper(
    private val resManager: ResourceManager
) {
    fun mapViewData(
        paymentContent: PaymentContent,
        minPayment: Double?,
    ): MutableList<RecyclerItem> {
        return mutableListOf<RecyclerItem>().apply {
            val serviceInfo = paymentContent.mokkaV2.serviceInfo
            addAll(createHeaderBlock(serviceInfo))
            addAll(createTariffBlocks(serviceInfo, minPayment))
            addAll(createHowToBlock(serviceInfo))
            add(createBottomSpace())
        }
    }

    fun mapToolbar(
        onCloseClick: () -> Unit
    ): DmToolbar.ToolbarState {
        return DmToolbar.asJustBack(onCloseClick)
    }

    private fun createBottomSpace() = EmptyItem.State(
        id = "mokka_bottom_space",
        heightDp = 24
    )

    private fun createHeaderBlock(
        serviceInfo: PaymentContentMokka.ServiceInfo
    ): MutableList<RecyclerItem> {
        return mutableListOf<RecyclerItem>().apply {
            val imageItem = ImageItem.State(
                id = HEADER_IMAGE_ID,
                icon = ImageValue.Res(R.drawable.mokka_payment_info),
                paddings = Dimens2.IMAGE_MARGIN,
                cornerRadius = ImageRound.Radius(20.dp),
                scaleType = ImageView.ScaleType.CENTER_CROP
            )
            add(imageItem)

            val title = TextItem.State(
                id = HEADER_TITLE_ID,
                text = serviceInfo.main.title,
                appearance = NiceR.style.Bold_160B_Black,
                margins = Dimens2.HEADING_MARGIN
            )
            add(title)

            val subtitle = TextItem.State(
                id = HEADER_SUBTITLE_ID,
                text = serviceInfo.main.description,
                appearance = NiceR.style.Regular_100_Black,
                margins = Dimens2.BODY_MARGIN
            )
            add(subtitle)
        }
    }

    private fun createHowToBlock(
        serviceInfo: PaymentContentMokka.ServiceInfo
    ): MutableList<RecyclerItem> {
        return mutableListOf<RecyclerItem>().apply {
            val title = TextItem.State(
                id = HOW_TO_TITLE_ID,
                text = serviceInfo.helper.title,
                appearance = NiceR.style.Bold_135B_Black,
                margins = Dimens2.HEADING_MARGIN
            )
            add(title)

            // Item ids use HOW_TO_INFO_ID plus the zero-based index, while the visible text is
            // numbered from one. The first entry "x" becomes "1. x" with the id
            // "mokka_how_to_info0". Only that first entry gets HEADING_MARGIN; the rest use
            // BODY_MARGIN.
            serviceInfo.helper.list.items.forEachIndexed { index, item ->
                val text = "${index + 1}. $item"
                createInfoText(
                    id = "${HOW_TO_INFO_ID}${index}",
                    text = text,
                    isFirst = index == 0
                ).let { add(it) }
            }
        }
    }

    /**
     * Only the first tariff gets FIRST_BLOCK_MARGIN. An empty tariff list adds nothing to the
     * screen.
     */
    private fun createTariffBlocks(
        serviceInfo: PaymentContentMokka.ServiceInfo,
        minPayment: Double?
    ): MutableList<RecyclerItem> {
        val list = mutableListOf<RecyclerItem>()
        serviceInfo.tariffs.forEachIndexed { index, tariff ->
            list.addAll(createTariffBlock(tariff, minPayment, index == 0))
        }
        return list
    }

    private fun createTariffBlock(
        tariff: PaymentContentMokka.Tariff,
        minPayment: Double?,
        isFirst: Boolean
    ): List<RecyclerItem> {
        // Chooses the title in one of three cases. A templated title with a known minPayment has
        // the formatted amount substituted through PaymentContent.processTemplate. A templated
        // title without minPayment falls back to titleDefault. A title with no template is used as
        // it is. BigDecimal.valueOf goes through the Double's string form, so 1500.0 stays 1500.0
        // instead of a long binary expansion.
        val title = if (PaymentContent.hasTemplateValue(tariff.title)) {
            if (minPayment != null) {
                PaymentContent.processTemplate(
                    tariff.title,
                    PriceFormatter.formatPriceDecimal(BigDecimal.valueOf(minPayment))
                )
            } else {
                tariff.titleDefault
            }
        } else {
            tariff.title
        }
        // The container id joins TARIFF_BLOCK_ID and the tariff name, so the name "x" gives
        // "mokka_tariff_container_x". Ids stay distinct only while tariff names are distinct.
        return createTariffInfoBlock(
            id = "${TARIFF_BLOCK_ID}_${tariff.name}",
            title = title,
            subtitle = tariff.description,
            info = tariff.conditions,
            margins = if (isFirst) Dimens2.FIRST_BLOCK_MARGIN else Dimens2.BLOCK_MARGIN,
        )
    }

    /**
     * Wraps the tariff's items in a single RecyclerContainerItem and returns it as a one-element
     * list. Each container gets its own inner list, so the fixed title and subtitle ids repeat
     * from one tariff to the next.
     */
    private fun createTariffInfoBlock(
        id: String,
        title: String,
        subtitle: String,
        info: List<String>,
        margins: DpRect,
    ): List<RecyclerItem> {
        val innerList = mutableListOf<RecyclerItem>().apply {
            val titleItem = TextItem.State(
                id = TARIFF_TITLE_ID,
                text = title,
                appearance = NiceR.style.Bold_135B_Black,
                margins = Dimens2.TARIFF_TITLE_MARGIN
            )
            add(titleItem)

            val subtitleItem = TextItem.State(
                id = TARIFF_SUBTITLE_ID,
                text = subtitle,
                appearance = NiceR.style.Regular_100_Black,
                margins = Dimens2.TARIFF_SUBTITLE_MARGIN
            )
            add(subtitleItem)

            // The first condition uses the subtitle margin and later ones use TARIFF_INFO_MARGIN.
            // When createTextWithCheckMark returns null, the item is still added, with no spanned
            // text.
            info.forEachIndexed { index, text ->
                val textItem = TextItem.State(
                    id = "${TARIFF_INFO_ID}${index}",
                    spannedText = createTextWithCheckMark(text),
                    appearance = NiceR.style.Regular_100_Black,
                    margins = if (index == 0) Dimens2.TARIFF_SUBTITLE_MARGIN else Dimens2.TARIFF_INFO_MARGIN,
                )

                add(textItem)
            }
        }

        val result = mutableListOf<RecyclerItem>()
        // The margins passed in from createTariffBlock go to dmMargin, so only the container, not
        // its inner items, changes between the first and later blocks.
        val container = RecyclerContainerItem.State(
            id = id,
            layoutType = RecyclerContainerItem.LayoutType.Linear(1),
            recyclerState = innerList,
            backgroundColor = ColorValue.Res(NiceR.color.baselight3),
            backgroundCornerRadiusDp = 16,
            dmPadding = Dimens2.CONTAINER_MARGIN,
            dmMargin = margins,
        )
        result.add(container)

        return result
    }

    private fun createInfoText(
        id: String,
        text: String,
        isFirst: Boolean
    ): RecyclerItem {
        val textItem = TextItem.State(
            id = id,
            text = text,
            appearance = NiceR.style.Regular_100_Black,
            margins = if (isFirst) Dimens2.HEADING_MARGIN else Dimens2.BODY_MARGIN,
        )
        return textItem
    }

    /**
     * Returns the text with a leading space, and that one character carries a check-mark drawable
     * span with an 8 dp margin. Returns null when the drawable cannot be loaded.
     */
    private fun createTextWithCheckMark(text: String): Spannable? {
        // mutate() gives this drawable its own state, so the tint set below does not change other
        // drawables loaded from the same resource.
        val drawable = resManager.getDrawable(DesignSystemR.drawable.ic_24_check)?.mutate()
        return drawable?.let {
            // A Drawable draws inside its bounds, which start empty, so they are set to the
            // drawable's intrinsic size here.
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            it.setTint(ContextCompat.getColor(resManager.context, NiceR.color.nice))

            val imageSpan = DrawableSpanWithMargin(it, DimensionUtils.dpToPx(8))

            " $text".toSpannable().apply {
                // The span covers only index 0 to 1, which is the leading space added above, and
                // leaves the condition text itself unspanned.
                setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
    }

    private fun getString(@StringRes stringResId: Int, vararg formatArgs: Any): String =
        resManager.getFormattedString(stringResId, *formatArgs)

    companion object {
        private const val HEADER_IMAGE_ID = "mokka_header_image"
        private const val HEADER_TITLE_ID = "mokka_header_title"
        private const val HEADER_SUBTITLE_ID = "mokka_header_subtitle"

        private const val TARIFF_BLOCK_ID = "mokka_tariff_container"
        private const val TARIFF_TITLE_ID = "mokka_tariff_title"
        private const val TARIFF_SUBTITLE_ID = "mokka_tariff_subtitle"
        private const val TARIFF_INFO_ID = "mokka_tariff_info"

        private const val HOW_TO_TITLE_ID = "mokka_how_to_title"
        private const val HOW_TO_INFO_ID = "mokka_how_to_info"
    }
}
