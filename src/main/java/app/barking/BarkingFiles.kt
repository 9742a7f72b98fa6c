package app.barking

import android.content.Context
import java.io.File

/**
 * Where a new custom barking sound is written, recorded or imported: files/barking/<now>.m4a (the
 * folder is made when missing). CustomBarking.filePath keeps the path.
 */
fun newBarkingFilePath(context: Context): String {
    val dir = File(context.filesDir, "barking")
    if (!dir.exists()) {
        dir.mkdirs()
    }
    return File(dir, "${System.currentTimeMillis()}.m4a").absolutePath
}
