package app.ui

import com.jalreza.trdog.ui.app.RecordListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The recordings list's load step: the rows are built off the main thread (RecordListLoader
 * action 2: each collar's local recordings and pending downloads), then handed to the adapter on
 * it (action 3).
 */
suspend fun loadRecordList(fragment: RecordListFragment) {
    withContext(Dispatchers.IO) {
        RecordListLoader(fragment, null, 2).invokeSuspend(Unit)
    }
    withContext(Dispatchers.Main) {
        RecordListLoader(fragment, null, 3).invokeSuspend(Unit)
    }
}
