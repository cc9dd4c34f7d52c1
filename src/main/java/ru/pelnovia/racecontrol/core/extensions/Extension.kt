package ru.pelnovia.racecontrol.core.extensions

fun ByteArray.calculateIdTransporder(indexFirst: Int, indexSecond: Int): Int {
    // Second byte is the high byte. Both are read unsigned, so bytes 0x10, 0x80 give 4096 + 128 =
    // 4224.
    return (((this[indexSecond].toInt() and 0xFF) shl 8) + (this[indexFirst].toInt() and 0xFF))
}
