package ru.melvilor.dmbonus.newchat.data

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import ru.melvilor.dmbonus.domain.usersapi.model.UserModel
import ru.melvilor.dmbonus.newchat.data.network.NewChatApi
import ru.melvilor.dmbonus.newchat.data.network.model.response.ChatSessionResponse
import ru.melvilor.dmbonus.newchat.domain.ChatRepository

/**
 * The help desk chat's data: its session from the store's API (the signed-in user's, so the user
 * and e-mail go with the session's cookie), and the files picked for the chat page copied into
 * the app's cache, which the chat's WebView reads.
 */
class ChatRepositoryImpl(
    private val api: NewChatApi,
    private val context: Context,
) : ChatRepository {

    override suspend fun createSession(user: UserModel, email: String): ChatSessionResponse? = api.createSession()

    override fun buildChatUri(uri: Uri): Uri {
        val resolver = context.contentResolver
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        } ?: uri.lastPathSegment ?: "file"
        val safeName = File(name).name.takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "file"
        val file = File(File(context.cacheDir, "chat").apply { mkdirs() }, safeName)
        resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        return Uri.fromFile(file)
    }
}
