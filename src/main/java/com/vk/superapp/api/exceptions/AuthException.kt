/*
 * Defines the failures an authentication flow can throw. Each one is a nested subclass of one
 * abstract base and carries the data a caller needs to react, such as tokens, a session id or ban
 * details. Subclasses that hold the server answer extend DetailedAuthException, and those that
 * also hold the auth state extend StatedAuthException, so one catch on either base covers its
 * whole branch. When catching, put specific classes before these bases, or the base clause matches
 * first.
 */
package com.vk.superapp.api.exceptions

import androidx.annotation.StringRes
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import com.vk.superapp.api.states.VkAuthState
import com.vk.superapp.core.api.models.AuthAnswer
import com.vk.superapp.core.api.models.BanInfo
import com.vk.superapp.core.api.models.ScrollChangeListener
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel
import ru.melvilor.dmbonus.zoo.R

abstract class AuthException : Exception {

  /**
   * Both the message and the cause are set to null here, so getMessage() returns null for the
   * payload-only subclasses, and initCause can no longer be called on them.
   */
  constructor() : super(null, null)

  constructor(message: String?, cause: Throwable?) : super(message, cause)

  /**
   * Open so that five direct subclasses and StatedAuthException inherit its authAnswer field.
   */
  open class DetailedAuthException(
    val authAnswer: AuthAnswer
  ) : AuthException()

  class NeedSignUpException(
    val signUpFields: List<ScrollChangeListener>,
    val sid: String,
    val incompleteFields: SignUpIncompleteFieldsModel?,
    val isSkippable: Boolean
  ) : AuthException()

  class EmailSignUpRequiredException(
    val accessToken: String,
    val domain: String,
    val username: String,
    val canSignUp: Boolean,
    val isPasswordRequired: Boolean,
    val domains: List<String>
  ) : AuthException()

  class NeedSilentAuthException(
    val silentToken: String,
    val silentTokenUuid: String,
    val ttl: Int,
    val credentials: VkAuthCredentials?
  ) : AuthException()

  class NeedValidationException(authState: VkAuthState, authAnswer: AuthAnswer) :
    StatedAuthException(authState, authAnswer)

  class OAuthSpecificException(val authState: VkAuthState, val oauthError: String) : AuthException()
  class ExpiredAnonymousTokenException : AuthException()
  class PartialTokenException : AuthException()
  class InvalidAnonymousTokenException : AuthException()

  class InterruptAuthForUserChooseException : AuthException()
  class BannedUserException(val banInfo: BanInfo) : AuthException()
  class TooManyRequestsException(authAnswer: AuthAnswer) :
    DetailedAuthException(authAnswer)

  class TooManyAttemptsException(authAnswer: AuthAnswer) :
    DetailedAuthException(authAnswer)

  class InvalidRequestException(authState: VkAuthState, authAnswer: AuthAnswer) :
    StatedAuthException(authState, authAnswer)

  class IncorrectLoginDataException(authState: VkAuthState, authAnswer: AuthAnswer) :
    StatedAuthException(authState, authAnswer)

  /**
   * Holds its own authState but extends DetailedAuthException rather than StatedAuthException, so
   * a catch on StatedAuthException does not catch it.
   */
  class NeedCheckSilentTokenException(
    val authState: VkAuthState,
    authAnswer: AuthAnswer
  ) : DetailedAuthException(authAnswer)

  class ExchangeTokenException(authAnswer: AuthAnswer) :
    DetailedAuthException(authAnswer)

  class DeactivatedUserException(
    val accessToken: String,
    val credentials: VkAuthCredentials?
  ) : AuthException()

  class CancelByOwnerNeeded(authAnswer: AuthAnswer) :
    DetailedAuthException(authAnswer)

  /**
   * Mirrors both base constructors, so it can be thrown bare or wrapping a message and cause.
   */
  class UnknownException : AuthException {
    constructor() : super()
    constructor(message: String?, cause: Throwable?) : super(message, cause)
  }

  class PhoneValidationRequiredException(
    val authState: VkAuthState,
    val sid: String,
    val phoneMask: String,
    val validationType: AuthAnswer.ValidationType?,
    val delay: Int,
    val hint: String?,
  ) : AuthException()

  class PasswordValidationRequiredException(message: String?, cause: Throwable?) : AuthException(
    message, cause
  )

  class ExchangeSilentTokenException(
    message: String?,
    cause: Throwable?,
    val isSilent: Boolean
  ) : AuthException(message, cause) {
    @StringRes
    val titleRes = R.string.vk_auth_silent_token_exchange_error_dialog_title
  }

  /**
   * Declared last but used above, which Kotlin allows for nested classes; three subclasses extend
   * it.
   */
  abstract class StatedAuthException(
    val authState: VkAuthState,
    authAnswer: AuthAnswer
  ) : DetailedAuthException(authAnswer)
}
