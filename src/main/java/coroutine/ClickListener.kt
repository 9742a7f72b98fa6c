package coroutine

import java.util.concurrent.atomic.AtomicBoolean

/**
 * caseIndex 0 freezes the delegate's result; every other value, including negatives, takes the
 * copy path.
 */
class ClickListener(private val caseIndex: Int, private val delegate: (suspend (ResultState) -> Any?)) :
    suspend (ResultState) -> ResultState {
    override suspend fun invoke(p1: ResultState): ResultState {
        when(caseIndex) {
            0 -> {
                // Run the delegate, then mark the state it returns as frozen
                val retval = delegate(p1) as ResultState
                (retval.frozen.flag as AtomicBoolean).set(true)
                return retval
            }
            else -> {
                // Run the delegate on a mutable copy of the input and return that copy
                val clone = p1.asMap().toMutableMap()
                val predicateResult = false
                val newState = ResultState(clone, predicateResult)
                // The delegate's return value is ignored; the caller always gets newState, so
                // changes must be made on it.
                delegate(newState)
                return newState
            }
        }
    }
}
