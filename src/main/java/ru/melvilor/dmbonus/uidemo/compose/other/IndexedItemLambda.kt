package ru.melvilor.dmbonus.uidemo.compose.other

class IndexedItemLambda(private val items: List<*>) : (Int) -> Any? {
    // Reads the item at the given index; no value is produced for it.
    override fun invoke(index: Int): Any? {
        // An index outside items still throws, even though the value is discarded.
        items[index]
        return null
    }
}
