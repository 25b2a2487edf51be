/*
 * Abstract base for the store filter global selection delegate.
 */
package ru.melvilor.dmbonus.storefilterglobalselection.api

import ru.melvilor.dmbonus.basepresentation.BaseDelegate

abstract class StoreFilterGlobalSelectionBase : BaseDelegate()
