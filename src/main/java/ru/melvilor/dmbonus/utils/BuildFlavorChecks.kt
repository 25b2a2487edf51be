package ru.melvilor.dmbonus.utils

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider

/** The store's own app (the RU flavors): its product page leaves out the pet store's breadcrumbs. */
fun BuildConfigProvider.isMainFlavor(): Boolean = isRuFlavor(flavor)

/** The pet store's app (the ZOO flavors), the second brand built from this code. */
fun BuildConfigProvider.isSecondaryFlavor(): Boolean = isZooFlavor(flavor)
