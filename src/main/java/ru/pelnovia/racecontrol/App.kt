/*
 * Configures Timber when the application process starts, based on the stored logging flag. The
 * previous log file is deleted first. Then either a file-writing tree is planted in the external
 * Documents directory, or all trees are uprooted. Any exception is printed and shown to the user
 * as a long toast instead of stopping startup.
 */
package ru.pelnovia.racecontrol

import android.os.Environment
import android.widget.Toast
import dagger.hilt.android.HiltAndroidApp
import java.io.File
import ru.pelnovia.racecontrol.core.extensions.isLogEnabled
import ru.pelnovia.racecontrol.core.utils.FileLogger
import timber.log.Timber

@HiltAndroidApp
class App : Hilt_App() {
    override fun onCreate() {
        super.onCreate()

        timberLogToFile(isLogEnabled())
    }

    private fun timberLogToFile(isLogging: Boolean?) {
        try {
            val oldLog = File("${FileLogger.dirLogs ?: ""}${File.separator}${FileLogger.LOG_FILE_NAME}")
            if (oldLog.exists()) {
                oldLog.delete()
            }
            // This is null when external storage is unavailable; in that case no tree is planted
            // or uprooted, and existing trees stay as they are.
            val dir: File? = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            if (dir != null) {
                if (isLogging == true) {
                    Timber.plant(FileLogger.tree(dir.absolutePath))
                } else {
                    Timber.uprootAll()
                }
            }
            Timber.d("start logging")
        } catch (ex: Exception) {
            ex.printStackTrace()
            Toast.makeText(this, "Error save log to file ${ex.message}", Toast.LENGTH_LONG).show()
        }
    }
}
