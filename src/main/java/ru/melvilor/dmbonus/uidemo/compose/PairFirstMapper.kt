package ru.melvilor.dmbonus.uidemo.compose

class PairFirstMapper : Function1<Pair<*, *>, String> {
    override fun invoke(p1: Pair<*, *>): String {
        // Throws when first is null or not a String; callers must pass string keys.
        return p1.first as String
    }
}
