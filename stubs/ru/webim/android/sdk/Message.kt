// Stand-in for the Webim chat SDK (see Webim.kt): a chat message, as the chat models hold it.
package ru.webim.android.sdk

interface Message {
    /** The file that a message carries. */
    interface FileInfo
}
