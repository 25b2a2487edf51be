/*
 * Action payload that carries only a URL, declared outside the interface's body.
 */
package ru.melvilor.dmbonus.pageconstructor.common.model

data class UrlClick(val url: String) : PageConstructorActionPayload
