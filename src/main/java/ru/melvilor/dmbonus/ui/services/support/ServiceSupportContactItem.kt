/*
 * Models one support contact row for a recycler list. Each State subtype fixes its own id and icon
 * resource, while the caller supplies the text, value and click handler. A View implementation
 * receives a State to bind.
 */
package ru.melvilor.dmbonus.ui.services.support

import com.melvilor.recycli.adapters.RecyclerItem

class ServiceSupportContactItem {

    /**
     * The private constructor means only the four nested data classes can extend State, and each
     * passes its own id and icon.
     */
    sealed class State private constructor(
        val id: String,
        val drawableResource: Int
    ) : RecyclerItem {

        abstract val text: String
        abstract val value: String
        abstract val onClick: (State) -> Unit

        /**
         * The id is fixed per subtype, so two Telegram rows in one list would both report
         * "Telegram".
         */
        override fun provideId(): String = id

        /**
         * Uses each subtype's data-class equals, which compares only text, value and onClick
         * because id and icon are not constructor properties there.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return this == other
        }

        override fun withView(): Class<out Any>? {
            return null
        }

        data class Telegram(
            override val text: String,
            override val value: String,
            override val onClick: (State) -> Unit
        ) : State(
            id = "Telegram",
            drawableResource = ru.melvilor.dmbonus.ui.R.drawable.ic_services_telegram_24
        )

        data class WhatsApp(
            override val text: String,
            override val value: String,
            override val onClick: (State) -> Unit
        ) : State(
            id = "WhatsApp",
            drawableResource = ru.melvilor.dmbonus.ui.R.drawable.ic_services_whats_app_24
        )

        data class Email(
            override val text: String,
            override val value: String,
            override val onClick: (State) -> Unit
        ) : State(
            id = "Email",
            drawableResource = ru.melvilor.dmbonus.ui.R.drawable.ic_services_mail_24
        )

        /**
         * Phone takes its icon from the uikit module's resources instead of the ui module's.
         */
        data class Phone(
            override val text: String,
            override val value: String,
            override val onClick: (State) -> Unit
        ) : State(
            id = "Phone",
            drawableResource = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_phone
        )
    }

    interface View {
        fun bindState(state: State)
    }
}
