package kb

import pb.j_2

// Yields the child jobs attached to this job: a single child handle, or every child handle in the node list.
internal fun d1_2.childJobs(): Sequence<d1_2> = sequence {
    // Only the l_2 and r0_2 states can hold children; any other state yields nothing.
    val state = d1_2.a_4.get(this@childJobs)
    if (state is l_2) {
        yield(state.e)
        return@sequence
    }
    if (state !is r0_2) {
        return@sequence
    }
    val list = state.c() ?: return@sequence
    var node = j_2.a_4.get(list) as j_2
    // The list is circular with the list itself as head, so the walk ends on wrapping back to it.
    while (node != list) {
        if (node is l_2) {
            yield(node.e)
        }
        node = node.h()
    }
}
