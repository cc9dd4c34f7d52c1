package ru.pelnovia.racecontrol.core.extensions

fun ByteArray.calculateIdTransporder(indexFirst: Int, indexSecond: Int): Int {
    // Second byte is the high byte. The low byte is signed, so bytes 0x10, 0x80 give 4096 - 128 =
    // 3968.
    return ((this[indexSecond].toInt() shl 8) + this[indexFirst])
}
