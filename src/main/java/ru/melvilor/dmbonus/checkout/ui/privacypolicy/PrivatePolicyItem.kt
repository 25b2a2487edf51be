/*
 * Describes one recycler row for the sales-rules and privacy notice: State holds the row's
 * paddings, divider flag, policy type and a String callback, and a View receives it through
 * bindState. The enum ties the full text resource to its clickable pieces and an optional color
 * resource.
 */
package ru.melvilor.dmbonus.checkout.ui.privacypolicy

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.DpRect

class PrivatePolicyItem {

    data class State(
        val paddings: DpRect,
        val needDivider: Boolean = false,
        val privatePolicyType: PrivacyPolicyType,
        val onClick: (String) -> Unit
    ): RecyclerItem {
        override fun provideId(): String = "private_policy_item"
        /**
         * Data-class equality also compares the onClick lambda, which matches only by reference,
         * so passing a new lambda makes the contents differ.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }

    enum class PrivacyPolicyType(
        @StringRes val text: Int,
        val clickableParts: List<Pair<Int, String>>,
        @ColorRes val clickableColor: Int? = null,
    ){
        SALES_RULES_AND_PRIVACY(
            R.string.private_policy_text,
            listOf(
                Pair(R.string.private_policy_text_spanable_part_1, "https://feedback.store.example/pravila_prodazh"),
                Pair(R.string.private_policy_text_spanable_part_2, "https://feedback.store.example/pravila_prodazh#konfidentsialnost")
            ),
            R.color.secondary,
        )
    }
}
