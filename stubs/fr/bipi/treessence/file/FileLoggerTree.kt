/*
 * Stand-in for fr.bipi.treessence's FileLoggerTree, which no registry here serves: a Timber tree
 * that writes each log line at or above its minimum priority into dirName/fileName, with only the
 * Builder calls FileLogger makes. The file's size limit, file count and append mode are handed to
 * java.util.logging.FileHandler.
 */
package fr.bipi.treessence.file

import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.logging.FileHandler
import java.util.logging.Formatter
import java.util.logging.Level
import java.util.logging.LogRecord
import timber.log.Timber

class FileLoggerTree private constructor(
    private val handler: FileHandler,
    private val minPriority: Int
) : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= minPriority

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val level = PRIORITIES.getOrElse(priority) { "?" }
        handler.publish(LogRecord(Level.INFO, "$level/${tag ?: ""}: $message"))
        handler.flush()
    }

    class Builder {
        private var fileName = "log"
        private var dirName = ""
        private var sizeLimit = 0
        private var fileLimit = 1
        private var minPriority = Log.VERBOSE
        private var append = false

        fun withFileName(fileName: String) = apply { this.fileName = fileName }

        fun withDirName(dirName: String) = apply { this.dirName = dirName }

        fun withSizeLimit(bytes: Int) = apply { sizeLimit = bytes }

        fun withFileLimit(count: Int) = apply { fileLimit = count }

        fun withMinPriority(priority: Int) = apply { minPriority = priority }

        fun appendToFile(append: Boolean) = apply { this.append = append }

        fun build(): FileLoggerTree {
            val handler = FileHandler(File(dirName, fileName).path, sizeLimit, fileLimit, append)
            handler.formatter = LineFormatter()
            return FileLoggerTree(handler, minPriority)
        }
    }

    private class LineFormatter : Formatter() {
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

        override fun format(record: LogRecord): String =
            "${dateFormat.format(Date(record.millis))} ${record.message}\n"
    }

    private companion object {
        val PRIORITIES = mapOf(
            Log.VERBOSE to "V", Log.DEBUG to "D", Log.INFO to "I",
            Log.WARN to "W", Log.ERROR to "E", Log.ASSERT to "A"
        )
    }
}
