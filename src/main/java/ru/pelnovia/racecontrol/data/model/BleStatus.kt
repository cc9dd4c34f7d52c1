package ru.pelnovia.racecontrol.data.model

/**
 * The message is display text; fromCode fills it only for BOUNDING, CONNECTING, CONNECTED and
 * DISCONNECTED.
 */
data class BleStatus(val message: String, val code: BleStateCode) {
    companion object {
        /**
         * Статус с текстом сообщения по коду состояния; для прочих кодов сообщение пустое
         */
        fun fromCode(code: BleStateCode): BleStatus = when (code) {
            BleStateCode.BOUNDING -> BleStatus("Сопряжение устройств", code)
            BleStateCode.CONNECTING -> BleStatus("Соединение", code)
            BleStateCode.CONNECTED -> BleStatus("Соединен", code)
            BleStateCode.DISCONNECTED -> BleStatus("Не соединен", code)
            else -> BleStatus("", code)
        }
    }
}
