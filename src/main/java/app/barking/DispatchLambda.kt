/*
 * Routes each value a flow emits to one of five actions chosen by id: binding text into a
 * SimInfoFragment, capturing a first value, updating a map-marker description, unwrapping read
 * results for a downstream collector, or asking a StoreImpl to read again. The caller must pair
 * each id with a target of the type that branch casts to. A mismatched pair, or a value of the
 * wrong type, fails with ClassCastException on the first emission.
 */
package app.barking

import ab.ValueHolder
import com.bumptech.glide.e_2
import com.jalreza.trdog.R
import com.jalreza.trdog.ui.dog.SimInfoFragment
import nb.SuspendAction
import app.dialog.MapPreferencesDialogFragment
import ob.CoroutineAbort
import w5.BaseItemAdapter
import y0.ReadEmpty
import y0.ReadFailure
import y0.ReadIdle
import y0.ReadPending
import y0.ReadResult
import y0.ReadSuccess
import y0.StoreImpl

/**
 * Collector shared by several flows: [id] selects what is done with each emitted value and
 * [target] holds the object that case works on.
 */
class DispatchLambda(
    val id: Int,
    val target: Any?,
) : SuspendAction<Any?> {

    override suspend fun emit(value: Any?) {
        when (id) {
            0 -> {
                val fragment = target as SimInfoFragment
                // The string is passed through e_2.M and the result is bound to the fragment's
                // contentView.
                BaseItemAdapter.bind(fragment.contentView, e_2.M(value as String))
            }

            1 -> {
                // Keep the first value and stop the upstream flow
                (target as ValueHolder).value = value
                // The value is stored before the throw, so the holder keeps it even though emit
                // never returns normally.
                throw CoroutineAbort(this)
            }

            2 -> {
                // Any Number is accepted and truncated by toInt, so 1.7 selects the sort title.
                // Values outside 0..2 fall back to the off title, and a null context sets the text
                // to null.
                val intValue = (value as Number).toInt()
                val fragment = target as MapPreferencesDialogFragment
                fragment.mapDogMarkerDescTextView.text = when (intValue) {
                    0 -> fragment.context?.getString(R.string.map_dog_marker_title_off)
                    1 -> fragment.context?.getString(R.string.map_dog_marker_title_sort)
                    2 -> fragment.context?.getString(R.string.map_dog_marker_title_name)
                    else -> fragment.context?.getString(R.string.map_dog_marker_title_off)
                }
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val downstream = target as SuspendAction<Any?>
                // Only a success passes through to the downstream collector. A failure rethrows
                // its stored error, and idle, pending or empty states end the flow with
                // IllegalStateException.
                when (val state = value as ReadResult) {
                    is ReadFailure -> throw state.error
                    is ReadSuccess -> downstream.emit(state.value)
                    is ReadIdle, is ReadPending, is ReadEmpty -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                val store = target as StoreImpl
                // The store is asked to read again only when its cached state is anything other
                // than ReadIdle.
                if (store.cache.currentState() !is ReadIdle) {
                    store.readState(true)
                }
            }
        }
    }
}
