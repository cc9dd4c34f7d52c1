/*
 * Helpers for raw byte arrays: a naive first-match search, and a concatenation that sizes the
 * result before copying each input in order.
 */
package ru.pelnovia.racecontrol.core.helpers

object Bytes {

    fun indexOf(array: ByteArray, target: ByteArray): Int {
        if (target.isEmpty()) return 0
        // Start positions stop at array size minus target size, so a longer target gives an empty
        // range and -1.
        outer@ for (i in 0 until array.size - target.size + 1) {
            for (j in target.indices) {
                if (array[i + j] != target[j]) {
                    continue@outer
                }
            }
            return i
        }
        return -1
    }

    fun concat(vararg arrays: ByteArray): ByteArray {
        var count = 0
        for (array in arrays) {
            count += array.size
        }
        val result = ByteArray(count)
        var s = 0
        for (array in arrays) {
            System.arraycopy(array, 0, result, s, array.size)
            s += array.size
        }
        return result
    }
}
