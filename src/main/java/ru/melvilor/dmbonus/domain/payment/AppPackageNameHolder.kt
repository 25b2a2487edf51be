/*
 * Wraps a PackageNameProvider so it can be passed around as one object.
 */
package ru.melvilor.dmbonus.domain.payment

import ru.melvilor.dmbonus.utils.PackageNameProvider

class AppPackageNameHolder(
    val appPackageNameProvider: PackageNameProvider
)
