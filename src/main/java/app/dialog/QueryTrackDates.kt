package app.dialog

import androidx.lifecycle.r
import com.haibin.calendarview.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Marks on the query dialog's calendar the days near today that hold a track of a selected dog:
 * the days are read from ObjectBox off the main thread (block 13 of r), then set as schemes.
 */
internal class QueryTrackDates(private val dialog: QueryTrackDialog, private val today: Calendar) {
    suspend fun load() {
        @Suppress("UNCHECKED_CAST")
        val dates = withContext(
            Dispatchers.IO,
            r(dialog, today, null, 13) as suspend CoroutineScope.() -> Map<String, Calendar>
        )
        dialog.calendarView.setSchemeDate(dates)
    }
}
