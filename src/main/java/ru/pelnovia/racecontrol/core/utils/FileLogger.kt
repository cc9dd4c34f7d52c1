/*
 * Builds a file-logging tree that appends DEBUG and higher messages to a single log file in the
 * given directory.
 */
package ru.pelnovia.racecontrol.core.utils

import android.util.Log

import fr.bipi.treessence.file.FileLoggerTree

import java.io.IOException

object FileLogger {

    var dirLogs: String? = null

    @Throws(IOException::class)
    fun tree(dir: String): FileLoggerTree {
        // This is stored before building, so dirLogs holds the directory even if build throws.
        dirLogs = dir

        return FileLoggerTree.Builder()
            .withFileName(LOG_FILE_NAME)
            .withDirName(dir)
            .withSizeLimit(1000000)
            .withFileLimit(1)
            .withMinPriority(Log.DEBUG)
            .appendToFile(true)
            .build()
    }

    const val LOG_FILE_NAME = "rc_logs.txt"
}
