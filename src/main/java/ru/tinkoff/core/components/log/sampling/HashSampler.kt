package ru.tinkoff.core.components.log.sampling

/**
 * Returns true or false based on hash value of specified message
 */
internal class HashSampler(

    /**
     * Value means percent of number of calls of [isSampled] method which
     * should return true. Other calls should return false
     */
    private val percent: Int,

    /**
     * Message which should be used for hash calculation
     */
    private val sampleValueProvider: () -> String?,
) : LogSampler {

    /**
     * Murmur
     *
     * @return value has a chance of [percent]% to be true
     */
    override fun isSampled(): Boolean {
        // A null value from the provider is hashed like an empty array, but the result is
        // discarded before the return.
        val bytes = sampleValueProvider()?.toByteArray()
        var h = 2011u

        var i = 0
        // Counts whole 4-byte blocks. For example, 7 bytes give 1 block and leave 3 trailing
        // bytes.
        while (i < (bytes?.size ?: 0).shr(2)) {
            // The block is assembled little-endian, with the first byte as the low 8 bits.
            var k = (bytes!![i shl 2].toUByte().toUInt() or
                (bytes[(i shl 2) + 1].toUByte().toUInt().shl(8)) or
                (bytes[(i shl 2) + 2].toUByte().toUInt().shl(16)) or
                (bytes[(i shl 2) + 3].toUByte().toUInt().shl(24))) * 0xcc9e2d51u

            k = k.rotateLeft(15) * 0x1b873593u
            h = h xor k
            // Subtracting 0x19ab949c equals adding 0xe6546b64 modulo 2^32.
            h = h.rotateLeft(13) * 5u - 0x19ab949cu

            i++
        }

        // The tail starts right after the last whole block. For 7 bytes this gives 4, so suffixLen
        // is 3.
        val suffixStart = (bytes?.size ?: 0).shr(2).shl(2)
        val suffixLen = bytes?.size?.minus(suffixStart) ?: 0
        when (suffixLen) {
            1 -> h = h xor (bytes!![suffixStart].toUByte().toUInt() * 0xcc9e2d51u)
                .rotateLeft(15) * 0x1b873593u
            2 -> h = h xor ((bytes!![suffixStart].toUByte().toUInt() xor
                (bytes[suffixStart + 1].toUByte().toUInt().shl(8)))
                * 0xcc9e2d51u)
                .rotateLeft(15) * 0x1b873593u
            3 -> h = h xor ((bytes!![suffixStart].toUByte().toUInt() xor
                (bytes[suffixStart + 1].toUByte().toUInt().shl(8)) xor
                (bytes[suffixStart + 2].toUByte().toUInt().shl(16)))
                * 0xcc9e2d51u)
                .rotateLeft(15) * 0x1b873593u
        }

        // Mixing in the length makes inputs that differ only by trailing zero bytes hash
        // differently.
        h = h xor (bytes?.size ?: 0).toUInt()
        h = h xor (h shr 16)
        h *= 0x85ebca6bu
        h = h xor (h shr 13)
        h *= 0xc2b2ae35u
        h = h xor (h shr 16)

        // There is no hash when the provider gave no value
        val hash = h.takeIf { bytes != null }

        // Elvis binds tighter than '<'. The hash maps to [0, 100), so 0x80000000 gives 50.0, which
        // is sampled only when percent > 50. With no value, 100.0 is compared, so the result is
        // true only for percent above 100.
        return hash?.let { (100.0 * (it.toDouble() / (UInt.MAX_VALUE.toDouble() + 1.0))) }
            ?: 100.0 < percent
    }
}
