// Stand-in for the Webim chat SDK (see Webim.kt): an error the chat reports, of the kind T.
package ru.webim.android.sdk

interface WebimError<T> {
    val errorType: T
    val errorString: String
}
