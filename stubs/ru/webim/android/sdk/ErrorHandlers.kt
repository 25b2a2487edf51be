// Stand-in for the Webim chat SDK (see Webim.kt): the handlers a session reports errors to and the
// logger it writes to (the stand-in reaches no server, so it reports no errors).
package ru.webim.android.sdk

interface FatalErrorHandler {
    fun onError(error: WebimError<*>)
}

interface NotFatalErrorHandler {
    fun onNotFatalError(error: WebimError<*>)
}

interface WebimLog {
    fun log(log: String)
}
