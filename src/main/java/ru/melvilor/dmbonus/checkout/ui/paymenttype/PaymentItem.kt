/*
 * Describes the rows of a payment-type list for a recycler adapter: a sealed State with cash,
 * online and unavailable variants, each carrying an id, padding, background and a checked-change
 * callback. provideId gives the adapter each row's identity from id. areContentsTheSame decides
 * whether an existing row counts as changed. The content check compares only the displayed fields
 * of the same variant, so new callback instances alone never count as a change.
 */
package ru.melvilor.dmbonus.checkout.ui.paymenttype


import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.utils.Dimens2
import androidx.compose.ui.unit.DpRect

class PaymentItem {
    /**
     * The base fields are open so each data class variant can override them as constructor
     * properties with its own default id.
     */
    sealed class State(
        open val id: String,
        open val padding: DpRect,
        open val background: Int?,
        open val onCheckedChanged: Function1<Boolean, Unit>
    ) : RecyclerItem {

        /**
         * Cash row with a checked flag and an optional sum label. The default id is "cash", so two
         * cash rows in one list need distinct ids passed explicitly to keep separate identities.
         */
        data class Cash(
            override val id: String = "cash",
            val title: String,
            val titleMaxLines: Int = 1,
            val isChecked: Boolean,

            override val background: Int?,
            override val padding: DpRect = Dimens2.defaultPadding,

            val sumWithCurrency: String?,

            override val onCheckedChanged: Function1<Boolean, Unit>,
        ) : State(
            id = id,
            padding = padding,
            background = background,
            onCheckedChanged = onCheckedChanged
        )

        /**
         * Online row that adds an icon, an optional button title and an optional button handler.
         * Unlike Cash, titleMaxLines has no default and must be given.
         */
        data class Online(
            override val id: String = "online",
            val title: String,
            val titleMaxLines: Int,
            val isChecked: Boolean,
            val paymentIcon: ImageValue?,

            val btnTitle: String?,
            override val background: Int?,
            override val padding: DpRect = Dimens2.defaultPadding,

            val btnClick: Function0<Unit>?,

            val sumWithCurrency: String?,

            override val onCheckedChanged: Function1<Boolean, Unit>,
        ) : State(
            id = id,
            padding = padding,
            background = background,
            onCheckedChanged = onCheckedChanged
        )

        /**
         * Unavailable row with no checked flag. Besides onCheckedChanged it requires an onClick
         * handler, and its default id is "cash_unavailable".
         */
        data class Unavailable(
            override val id: String = "cash_unavailable",
            val title: String,
            val titleMaxLines: Int = 1,
            override val background: Int?,
            override val padding: DpRect = Dimens2.defaultPadding,

            override val onCheckedChanged: Function1<Boolean, Unit>,

            val onClick: Function0<Unit>,
        ) : State(
            id = id,
            padding = padding,
            background = background,
            onCheckedChanged = onCheckedChanged
        )

        /**
         * Rows of different variants never match, because each branch first checks that other is
         * the same subclass. Ids and callbacks are left out: for example, two Cash states that
         * differ only in their onCheckedChanged lambda compare as the same content.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return when (this) {
                is Cash -> {
                    other is Cash &&
                        title == other.title &&
                        titleMaxLines == other.titleMaxLines &&
                        isChecked == other.isChecked &&
                        background == other.background &&
                        padding == other.padding &&
                        sumWithCurrency == other.sumWithCurrency
                }

                is Online -> {
                    // Online additionally compares the icon and button title, but not btnClick.
                    other is Online &&
                        title == other.title &&
                        titleMaxLines == other.titleMaxLines &&
                        isChecked == other.isChecked &&
                        background == other.background &&
                        padding == other.padding &&
                        sumWithCurrency == other.sumWithCurrency &&
                        paymentIcon == other.paymentIcon &&
                        btnTitle == other.btnTitle
                }

                is Unavailable -> {
                    // Unavailable compares only the title, line limit, background and padding, and
                    // onClick is ignored.
                    other is Unavailable &&
                        title == other.title &&
                        titleMaxLines == other.titleMaxLines &&
                        background == other.background &&
                        padding == other.padding
                }
            }

        }

        /**
         * Identity comes solely from id, kept separate from the content check above.
         */
        override fun provideId(): String = id
    }
}
