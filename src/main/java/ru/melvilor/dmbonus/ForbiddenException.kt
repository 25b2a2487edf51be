package ru.melvilor.dmbonus

import java.io.IOException

/**
 * As an IOException it can pass through I/O paths; reason may be absent. The reason is the
 * request's UrlModel, or the error that GeneralExceptionHandler found the request to stand for.
 */
class ForbiddenException(var reason: Any? = null) : IOException()
