/*
 * Builds the Webim session for a logged-in user and wires the repository's listeners onto it. It
 * fills visitor fields and a hash from the user, stores the session on the repository and seeds
 * the unread counters. It then creates the message tracker and registers sync, chat state and
 * operator listeners. It runs as a function value and does nothing while repository.session is
 * set, so a new session is built only after something resets that field to null.
 */
package ru.melvilor.dmbonus.data.chat

import android.os.Build
import com.google.gson.JsonObject
import ru.melvilor.dmbonus.domain.chat.ChatRepository
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.utils.AppLogger
import ru.webim.android.sdk.Webim

/** Создание сессии */
internal class SessionInitializer(
    private val repository: WebimChatRepository,
    private val authorizedUser: UserSelf.Authorized,
) : () -> Unit {

    override fun invoke() =
        repository.session.run {
            val statusSubject = repository.statusSubject
            // The whole build runs only when no session exists yet; otherwise invoke returns
            // without any effect.
            if (this == null) {
                // Инициализация профиля
                val props = JsonObject()
                // Display name and email are added only when present, while id and phone are
                // always written into the fields object.
                props.add("fields", JsonObject().apply {
                    authorizedUser.user.name?.first?.let { firstName -> addProperty("display_name", firstName) }
                    authorizedUser.user.email?.let { email -> addProperty("email", email) }

                    addProperty("id", authorizedUser.user.id)
                    addProperty("phone", authorizedUser.user.phone)
                })
                // The hash is the user's webim value with "e" appended when the webim_hash_error
                // preference is true, e.g. "abc" becomes "abce".
                props.addProperty(
                    "hash",
                    "${authorizedUser.webim}${
                        if (repository.dmPreferences.preferences.getBoolean("webim_hash_error",false)) "e" else ""
                    }"
                )
                val appContext = repository.app.applicationContext
                val build = "18.0.0 (1597901)"
                // Device and OS text join the build in the app version string, as "AppVer:
                // <build>; Device: <maker> <model>; Android: <release>".
                val device = "Device: ${Build.MANUFACTURER} ${Build.MODEL}"
                val os = "Android: ${Build.VERSION.RELEASE}"

                // Создание сессии
                val session = Webim.newSessionBuilder()
                    // Задание контекста
                    .setContext(appContext)
                    // Подключение обработчика нефатальных ошибок
                    .setNotFatalErrorHandler(NotFatalErrorLogger())
                    // Подключение обработчика фатальных ошибок
                    .setErrorHandler(WebimFatalErrorHandler(repository))
                    .setErrorHandler(repository.ErrorHandler())
                    // Задание имени аккаунта
                    .setAccountName("https://chat-account.example")
                    // Задание адреса площадки
                    .setLocation("zoozavr")
                    // Установка используемой версии мобильного приложения
                    .setAppVersion("AppVer: $build; $device; $os")
                    .setLogger(LogcatWebimLog(), Webim.SessionBuilder.WebimLogVerbosityLevel.VERBOSE)
                    .setVisitorFieldsJson(props)
                    .setPushSystem(Webim.PushSystem.FCM)
                    // Сборка сессии
                    .build(SessionListener(repository))

                // Stored before any listener is attached, because every step below reaches the
                // stream through repository.session.
                repository.session = session

                // Seeds both the Rx subject and the flow with the current unread count, so
                // observers hold a value before the change listener fires.
                session?.stream?.run {
                    val unreadCount = unreadByVisitorMessageCount
                    repository.unreadCountSubject.onNext(unreadCount)
                    repository.unreadCountFlow.value = unreadCount
                }

                // Инициализация получения количества непрочитанных сообщений
                repository.session?.stream?.setUnreadByVisitorMessageCountChangeListener(UnreadCountListener(repository))

                repository.tracker = repository.session?.stream?.newMessageTracker(repository.TrackerListener())
                // Each registration has its own try block. An IllegalStateException clears the
                // session and reports DESTROYED, after which the later session?.stream calls do
                // nothing. Any other exception is only logged.
                try {
                    // Инициализация получения всех сообщений чата
                    repository.tracker?.setMessagesSyncedListener(ChatSyncListener(repository))
                } catch (e: Exception) {
                    AppLogger.log(AppLogger.LogLevel.VERBOSE, e)
                    when(e) {
                        is IllegalStateException -> {
                            repository.session = null
                            statusSubject.onNext(ChatRepository.ChatState.DESTROYED)
                        }
                    }
                }
                try {
                    // Возможность получать информацию об изменении статуса чата
                    repository.session?.stream?.setChatStateListener(ChatStateHandler(repository))
                } catch (e: Exception) {
                    AppLogger.log(AppLogger.LogLevel.VERBOSE, e)
                    when(e) {
                        is IllegalStateException -> {
                            repository.session = null
                            statusSubject.onNext(ChatRepository.ChatState.DESTROYED)
                        }
                    }
                }
                try {
                    // Возможность получать информацию об изменении текущего оператора площадки.
                    repository.session?.stream?.setCurrentOperatorChangeListener(OperatorChangeListener(repository))
                } catch (e: Exception) {
                    AppLogger.log(AppLogger.LogLevel.VERBOSE, e)
                    when(e) {
                        is IllegalStateException -> {
                            repository.session = null
                            statusSubject.onNext(ChatRepository.ChatState.DESTROYED)
                        }
                    }
                }
            }
        }
}
