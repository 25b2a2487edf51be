// Stand-in for the Webim chat SDK (see Webim.kt): the chat's message stream, as far as the chat
// models name it (the reasons a file upload fails).
package ru.webim.android.sdk

interface MessageStream {
    interface SendFileCallback {
        enum class SendFileError
    }
}
