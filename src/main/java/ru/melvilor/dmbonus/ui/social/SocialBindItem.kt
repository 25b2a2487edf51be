/*
 * Describes one list item for linking and unlinking VK, Google, Tinkoff and Alfa ID accounts; a
 * View implementation renders its State through bindState.
 */
package ru.melvilor.dmbonus.ui.social

import com.melvilor.recycli.adapters.RecyclerItem

class SocialBindItem {


    /**
     * Unlink callbacks take a non-null token although the token fields are nullable; Tinkoff and
     * Alfa ID list linked before enabled, unlike VK and Google.
     */
    data class State(
        val id: String,
        val isVkEnabled: Boolean,
        val isVkLinked: Boolean,
        val vkToken: String?,
        val vkLinkClicked: () -> Unit,
        val vkUnlinkClicked: (token: String) -> Unit,
        val isGoogleEnabled: Boolean,
        val isGoogleLinked: Boolean,
        val googleToken: String?,
        val googleLinkClicked: () -> Unit,
        val googleUnlinkClicked: (token: String) -> Unit,
        val isTinkoffLinked: Boolean,
        val isTinkoffEnabled: Boolean,
        val tinkoffToken: String?,
        val tinkoffLinkClicked: () -> Unit,
        val tinkoffUnlinkClicked: (token: String) -> Unit,
        val isAlfaIdLinked: Boolean,
        val isAlfaIdEnabled: Boolean,
        val alfaIdToken: String?,
        val alfaIdLinkClicked: () -> Unit,
        val alfaIdUnlinkClicked: (token: String) -> Unit,
        val hmsEnable: Boolean,
    ) : RecyclerItem {

        override fun provideId(): String = id

        /**
         * Data-class equality covers every field, including the callback lambdas.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other

        // No view class is bound to this item
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }

}
