package ru.melvilor.dmbonus

import java.io.IOException
import ru.melvilor.dmbonus.domain.exceptions.model.UrlModel

/**
 * As an IOException it can pass through I/O paths; reason may be absent.
 */
class ForbiddenException(var reason: UrlModel? = null) : IOException()
