/*
 * Empty marker interface, tagged with a uikit component version, that pin item types implement.
 */
package ru.melvilor.dmbonus.uikit.pin

import ru.melvilor.dmbonus.uikit.UikitComponentVersion

@UikitComponentVersion(version = "1.3")
interface PinItem {
}
