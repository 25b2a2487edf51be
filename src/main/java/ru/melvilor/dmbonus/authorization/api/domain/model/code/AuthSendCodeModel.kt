package ru.melvilor.dmbonus.authorization.api.domain.model.code

public data class AuthSendCodeModel(
    public val fallback: Fallback
) {
    /**
     * The channel the server offers when the code can't go by the asked one; None when it offers
     * none. A plain interface, not sealed, so a when over fallbacks needs an else branch.
     */
    public interface Fallback {
        public object None : Fallback
        public object Sms : Fallback
        public object Telegram : Fallback
        public object Vk : Fallback
        public object WhatsApp : Fallback
    }
}
