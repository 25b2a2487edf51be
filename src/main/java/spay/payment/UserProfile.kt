package spay.payment

/**
 * Данные о текущем режиме профиля пользователя
 */
internal data class UserProfile(
    val mode: ProfileMode
) : ProfileEvent()
