package ru.melvilor.dmbonus.authorization.api.domain.model.code

public data class AuthSendCodeModel(
    public val fallback: AuthSendCodeFallback
) {
    /**
     * A plain interface, not sealed, so a when over fallbacks needs an else branch.
     */
    public interface AuthSendCodeFallback {
        public object FallbackOptionOne : AuthSendCodeFallback
        public object FallbackOptionTwo : AuthSendCodeFallback
        public object FallbackOptionThree : AuthSendCodeFallback
        public object FallbackOptionFour : AuthSendCodeFallback
        public object FallbackOptionFive : AuthSendCodeFallback
    }
}
