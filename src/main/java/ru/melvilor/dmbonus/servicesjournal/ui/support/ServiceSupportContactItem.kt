/*
 * Models the contact channels a support screen can list: email, Telegram, phone and WhatsApp. Each
 * State subtype fixes its own id and icon, while text, value and the click callback are supplied
 * per instance, and a View binds one State.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.support

import androidx.annotation.DrawableRes
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.R

class ServiceSupportContactItem {

    /**
     * Because id is fixed per subtype, two states of the same channel in one list share the same
     * recycler id.
     */
    sealed class State(
        val id: String,
        @DrawableRes val drawableResource: Int,
    ) : RecyclerItem {
        abstract val text: String
        abstract val value: String
        abstract val onClick: (State) -> Unit

        override fun provideId(): String = id

        /**
         * Generated equality compares text, value and the onClick lambda, while id and icon come
         * from the subtype rather than the constructor.
         */
        data class Email(
            override val text: String,
            override val value: String,
            override val onClick: (State) -> Unit,
        ) : State(
            id = "Email",
            drawableResource = R.drawable.ic_services_mail_24
        )

        data class Telegram(
            override val text: String,
            override val value: String,
            override val onClick: (State) -> Unit
        ) : State(
            id = "Telegram",
            drawableResource = R.drawable.ic_services_telegram_24
        )

        data class Phone(
            override val text: String,
            override val value: String,
            override val onClick: (State) -> Unit,
        ) : State(
            id = "Phone",
            drawableResource = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_phone
        )

        data class WhatsApp(
            override val text: String,
            override val value: String,
            override val onClick: (State) -> Unit,
        ) : State(
            id = "WhatsApp",
            drawableResource = R.drawable.ic_services_whats_app_24
        )
    }

    interface View {

        fun bindState(state: State)

    }

}
