/*
 * Converts cookies between java.net.HttpCookie and the stored entity form, field by field, and
 * trims URIs down to scheme and host.
 */
package ru.melvilor.dmbonus.network.cookie.store.extension

import java.net.HttpCookie
import java.net.URI
import ru.melvilor.dmbonus.ext.toLongOrZero
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.network.cookie.store.persistent.entity.PersistentCookieEntity

/**
 * The constructor sets the name and value, and the apply block copies the remaining attributes.
 */
internal fun PersistentCookieEntity.toHttp() = HttpCookie(name, value).apply {
    comment = this@toHttp.comment
    commentURL = this@toHttp.commentURL
    // Nullable booleans in the entity become false.
    discard = this@toHttp.discard == true
    domain = this@toHttp.domain
    maxAge = this@toHttp.maxAge.toLongOrZero()
    path = this@toHttp.path
    portlist = portList
    secure = this@toHttp.secure == true
    version = this@toHttp.version.orZeroInt()
    setHttpOnly(this@toHttp.isHttpOnly == true)
}

internal fun HttpCookie.toPersistent() = PersistentCookieEntity(
    comment = comment,
    commentURL = commentURL,
    discard = discard,
    domain = domain,
    maxAge = maxAge,
    name = name,
    path = path,
    portList = portlist,
    secure = secure,
    value = value,
    version = version,
    isHttpOnly = isHttpOnly
)

internal fun List<HttpCookie>.toPersistent(): List<PersistentCookieEntity> {
    return map {
        it.toPersistent()
    }
}

// url without path and additional data
internal fun URI.toShort(): URI {

    return kotlin.runCatching {

        // Port, path, query and fragment are dropped, and a missing scheme becomes http. If
        // building the URI throws, the original URI is returned unchanged.
        URI(this.scheme ?: "http", this.host, null, null, null)

    }.getOrDefault(this)
}
