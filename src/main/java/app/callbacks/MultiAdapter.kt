package app.callbacks

/* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
import a5.k0_2
*/
import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
/* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
import com.amap.api.col.util.a1_2
*/
import com.google.android.material.behavior.SwipeDismissBehavior
import com.jalreza.trdog.R
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.jalreza.trdog.expansion.showToast
import com.jalreza.trdog.map.MapTool
import com.jalreza.trdog.map.model.MyCameraPosition
import com.jalreza.trdog.ui.offline.SelectAMapFragment
import com.jalreza.trdog.ui.tag.CustomTagFragment
import com.jalreza.trdog.views.MapScaleView
import app.dialog.ImportTrackDialog
import java.io.IOException
import java.nio.charset.Charset
import java.util.ConcurrentModificationException
import java.util.Objects
import java.util.Optional
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.coroutineContext
/* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
import m2.g0_2
import m2.i0_2
import m2.p_2
import m2.u_2
import n.e0_2
import n.o_2
import n.x_2
import o.q2_2
import o.t0_2
import o.y1_2
import o1.e1_2
import o1.j1_2
import q0.s_2
import q0.w1_2
import q0.z_2
import r0.n_2
import tb.a0_2
import tb.y_2
*/

class MultiAdapter : MapTool.OnCameraChangeListener,
    CalendarView.OnCalendarSelectListener {

    /** Selects which of the merged behaviours this instance implements. */
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null
    
    constructor(j : Int, param : Any?) {
        kind = j
        target = param
    }
    /* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
    
    constructor(clip: ClipData, source: Int) {
        kind = 27
        target = c7.e_2.l(clip, source)
    }
    
    constructor(clip: ContentInfo) {
        kind = 28
        target = clip
    }

    constructor(kind: Int) {
        this.kind = kind
        // Only kinds 1, 7 and 19 get a target here. Every other kind keeps a null target until one
        // is assigned.
        when (kind) {
            1 -> target = a1_2()
            7 -> target = CopyOnWriteArrayList<Any?>()
            19 -> target = k0_2(7)
        }
    }

    constructor(gson: u7.e_2, adapter: u7.m_2<*>) {
        kind = 26
        target = adapter
    }

    constructor(uuid: UUID, version: Int, bytes: ByteArray, uuids: Array<UUID>) {
        kind = 4
        target = uuid
    }

    constructor(block: za.p_2<*, *, *>) {
        kind = 15
        target = block as ra.i
    }
    
    private fun handleCameraState(state: z_2) {
    
    }
    
    private fun handleCameraStateChange(state: z_2) {
    
    }
    
    private fun handleLoadingState(state: j1_2) {
    
    }
    
    private fun handleCleanup() {
    
    }
    
    */
    override fun onCameraChange(state: MyCameraPosition?) {
    }
    /* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
    
    override fun D(state: Int) {
    }
    
    @Suppress("UNCHECKED_CAST")
    override fun a(list: j1_2) {
        when (kind) {
            10 -> {
            }
            else -> ((target as u_2).h as CopyOnWriteArraySet<p_2>).forEach { listenerHolder ->
                val listener = listenerHolder.h
                // Each listener runs on its own executor. Iterating the CopyOnWriteArraySet uses a
                // snapshot, so changes made during dispatch only affect later passes.
                listenerHolder.i_2.execute(b.o_2(14, listener, list))
            }
        }
        
    }
    
    @Suppress("UNCHECKED_CAST")
    override fun g() {
        when (kind) {
            10 -> {
                val obj = target as m2.j_2
                obj.k1?.let {
                    val eventDispatcher = obj.V0
                    val handler = eventDispatcher.b
                    if (handler != null) {
                        val eventTime = SystemClock.elapsedRealtime()
                        handler.post(m2.e0_2(eventDispatcher, it, eventTime))
                    }
                    // n1 is set even when there is no handler to post the event to.
                    obj.n1 = true
                }
            }
            else -> run {
                ((target as u_2).h as CopyOnWriteArraySet<p_2>).forEach { listenerHolder ->
                    val listener = listenerHolder.h
                    listenerHolder.i_2.execute(m2.o_2(listener, 2))
                }
            }
        }
    }
    
    @Suppress("UNCHECKED_CAST")
    override fun w() {
        when (kind) {
            10 -> {
                val target = target as m2.j_2
                if (target.k1 != null) {
                    target.Q0(0, 1)
                }
            }
            else -> run {
                ((target as u_2).h as CopyOnWriteArraySet<p_2>).forEach { listenerHolder ->
                    val listener = listenerHolder.h
                    listenerHolder.i_2.execute(m2.o_2(listener, 1))
                }
            }
        }
    }
    
    override fun y() {
        when (kind) {
            10 -> {
                (target as m2.j_2).let {
                    it.H?.let { contentFrameListener -> contentFrameListener.a() }
                }
            }
        }
    }
    
    @Suppress("UNCHECKED_CAST")
    override fun j(p0: i0_2) {
        when (kind) {
            10 -> {
                val target = target as m2.j_2
                target.H0 = target.f(p0, p0.a, false, 7001)
            }
            else -> run {
                ((target as u_2).h as CopyOnWriteArraySet<p_2>).forEach { listenerHolder ->
                    val error = e1_2.a(p0, -9223372036854775807L)
                    val listener = listenerHolder.h
                    listenerHolder.i_2.execute(androidx.fragment.app.l_2(listenerHolder, listener, error, 2))
                }
            }
        }
    }
    
    override fun B(): ContentInfo {
        return target as ContentInfo
    }
    
    override fun c(): ClipData {
        return (target as ContentInfo).clip
    }
    
    override fun f(): Int {
        return (target as ContentInfo).source
    }
    
    override fun z(): Int {
        return (target as ContentInfo).flags
    }
    
    /**
     * These builder calls need target to be a ContentInfo.Builder. A kind 28 instance holds a
     * ContentInfo and fails the cast.
     */
    override fun s(flags: Int) {
        c7.e_2.v(target as ContentInfo.Builder, flags)
    }
    
    override fun setExtras(extras: Bundle?) {
        c7.e_2.x(target as ContentInfo.Builder, extras)
    }
    
    override fun p(linkUri: Uri?) {
        c7.e_2.w(target as ContentInfo.Builder, linkUri)
    }
    
    override fun build(): q0.f_2 {
        // The built ContentInfo is wrapped in a new kind 28 instance.
        return q0.f_2(MultiAdapter((target as ContentInfo.Builder).build()))
    }
    
    @Suppress("UNCHECKED_CAST")
    override suspend fun x(collector: nb.c_2<Any?>) {
        // The collector is wrapped with the caller's context. n() runs in finally, so it also runs
        // when the block throws or is cancelled.
        val safeCollector = ob.i(collector, coroutineContext)
        try {
            (target as suspend nb.c_2<Any?>.() -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.n()
        }
    }
    
    override fun e(view: View): Boolean {
        val target = target as SwipeDismissBehavior<*>
        if (target.v(view)) {
            val targetIsRtl = (view.layoutDirection == 1)
            // A d of 0 or 1 picks a side that flips when the view is right-to-left; 2 and any
            // other value pick id 0. For example, with a width of 300, d = 1 in left-to-right
            // gives id 1 and an offset of -300.
            var id = when (target.d) {
                0 -> if (targetIsRtl) 1 else 0
                1 -> if (targetIsRtl) 0 else 1
                2 -> 0
                else -> 0
            }
            if (id != 0) {
                id = -view.width
            } else {
                id = view.width
            }
            
            view.offsetLeftAndRight(id)
            view.alpha = 0f
            return true
        }
        return false
    }
    
    override fun v(p0: Int) {
    }
    
    override fun F(position: Int, positionOffset: Float) {
    }
    
    override fun q(v: View, insets: w1_2): w1_2 {
        val target = target as o6.e_2
        if (target.m != null){
            // Removing the previous entry first keeps at most one entry from here in Y. The
            // contains check stops a duplicate add. The insets are returned unconsumed.
            target.f.Y.remove(target.m)
        }
        target.m = o6.d_2(target.i, insets)
        target.m?.e(target.window)
        if (!target.f.Y.contains(target.m)) {
            target.f.Y.add(target.m)
        }
        return insets
    }
    
    override fun i(p0: k2.j_2, p1: Long, p2: Long, p3: Int) {
    }
    
    override fun d(p0: k2.j_2, p1: Long, p2: Long) {
        val target = target as z1.d_2
        // The flag is read while holding the same monitor, l2.b_2.b, that other code locks on.
        val initialized = synchronized(l2.b_2.b) {
            l2.b_2.c
        }
        // While the flag is unset, target.b.w gets an IOException wrapping a
        // ConcurrentModificationException and target.b() is skipped.
        if (!initialized) {
            val e = IOException(ConcurrentModificationException())
            target.b.w(e)
            return
        }
        target.b()
    }
    
    override fun r(p0: k2.j_2, p1: Long, p2: Long, p3: Boolean) {
    }
    
    override fun t(p0: k2.j_2, p1: Long, p2: Long, p3: IOException, p4: Int): k2.g_2 {
        (target as z1.d_2).b.w(p3)
        // Every load error goes to target.b.w, and the same k2.m_2.d result comes back whatever
        // the error count p4.
        return k2.m_2.d
    }

    @Suppress("UNCHECKED_CAST")
    override fun k(o2: Any?): Any? {
        when (kind) {
            24 -> {
                val body = o2 as a0_2
                // A null from the delegate becomes an empty Optional.
                return Optional.ofNullable((target as oc.m_2<a0_2, Any?>).k(body))
            }
            else -> {
                val body = o2 as a0_2
                var reader = body.a
                if (reader == null) {
                    val source = body.f()
                    val mediaType = body.c()
                    var charset: Charset? = null
                    if (mediaType != null) {
                        charset = tb.n_2.a(mediaType)
                    }
                    if (charset == null) {
                        charset = ib.a_2.a
                    }
                    reader = y_2(source, charset)
                    // The reader is cached on the body, so a later read reuses it. Its charset
                    // comes from the media type, or ib.a_2.a when the type is absent or names
                    // none.
                    body.a = reader
                }
                val jsonReader = c8.a_2(reader)
                jsonReader.o = 2
                try {
                    val result = (target as u7.m_2<*>).b(jsonReader)
                    // The peeked token must be 10 once the adapter returns. Otherwise the
                    // conversion throws, even though a value was read.
                    if (jsonReader.J() != 10) {
                        throw u7.h_2("JSON document was not fully consumed.")
                    }
                    return result
                } finally {
                    // The body is closed whether conversion succeeds or throws.
                    body.close()
                }
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            28 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }
    
    */
    override fun onCalendarOutOfRange(calendar: Calendar?) {
    }

    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        val target = target as ImportTrackDialog
        // An entry for which c() is true resets the calendar view, shows a message, and returns
        // without touching selectedTime or the text.
        if (calendar != null && calendar.hasScheme()) {
            target.calendarView.clearSingleSelect()
            val message = target.getString(R.string.the_selected_date_has_been_imported_into_the_track)
            target.showToast(message)
            return
        }
        if (calendar != null) {
            target.selectedTime = calendar.timeInMillis
        }
        // The text is shown as "a-b"; for example, a = 3 and b = 7 gives "3-7". A null calendar
        // still refreshes it.
        target.dateTextView.text = StringBuilder()
            .append(target.calendarView.selectedCalendar.year)
            .append("-")
            .append(target.calendarView.selectedCalendar.month)
    }
    
    override fun onCameraChangeFinish(p0: MyCameraPosition?) {
        when (kind) {
            6 -> {
                val fragment = target as SelectAMapFragment
                val binding = fragment.getBinding().scaleView
                binding.refreshScaleView(fragment.aMap)
            }
            else -> {
                val target = target as CustomTagFragment
                // The camera position is stored before the scale is redrawn. binding!! throws once
                // the binding is gone.
                target.curCameraPosition = p0
                (target.binding!!.viewThird
                        as MapScaleView).refreshScaleView(target.map)
            }
        }
    }
    /* Nothing in the app builds these kinds (library code R8 merged in); kept as text only:
    
    override fun n(p0: n.m_2, p1: MenuItem): Boolean {
        val menuPresenterCallback = (target as ActionMenuView).A
        if (menuPresenterCallback != null) {
            val toolbar = (menuPresenterCallback as q2_2).a
            val menuItemClick = toolbar.G.a(p1) || toolbar.I?.onMenuItemClick(p1) ?: false
            if (menuItemClick) {
                return true
            }
        }
        return false
    }
    
    override fun h(p0: n.m_2, p1: MenuItem) {
        (target as n.g_2).f.removeCallbacksAndMessages(p0)
    }
    
    override fun C(p0: n.m_2, p1: o_2) {
        val target = target as n.g_2
        val closeMenuHandler = target.f
        // The null token drops every pending callback and message on this handler, not only those
        // for p0.
        closeMenuHandler.removeCallbacksAndMessages(null)
        val menus = target.h
        val count = menus.size
        var targetIndex = -1
        for (i in 0 until count) {
            if (p0 === (menus[i] as n.f_2).b) {
                targetIndex = i
                break
            }
        }
        // If p0 is not one of the menus in h, nothing is posted.
        if (targetIndex == -1) {
            return
        }
        val nextIndex = targetIndex + 1
        val nextMenu = if (nextIndex < menus.size) menus[nextIndex] as n.f_2 else null
        // The runnable is posted with p0 as its token 200 ms ahead, so h() can cancel it for the
        // same menu. nextMenu is null when p0 is the last entry.
        closeMenuHandler.postAtTime(n.e_2(this, nextMenu, p1, p0), p0, SystemClock.uptimeMillis() + 200L)
    }
    
    override fun l(p0: n.m_2): Boolean {
        val target = target as o.i
        // The root menu c is never forwarded. Any other menu must have a non-null A, or
        // requireNonNull throws.
        if (p0 !== target.c) {
            Objects.requireNonNull((p0 as e0_2).A)
            val callback = target.e
            if (callback != null) {
                return callback.l(p0)
            }
        }
        return false
    }
    
    override fun A(p0: n.m_2) {
        val callback = (target as ActionMenuView).v
        callback?.A(p0)
    }
    
    override fun b(p0: n.m_2, p1: Boolean) {
        // An e0_2 menu first has z.k().c(false) applied, then the close is forwarded.
        if (p0 is e0_2) {
            p0.z.k().c(false)
        }
        (target as o.i).e?.b(p0, p1)
    }
    
    fun onCheckedChanged(checkedId: Int, isChecked: Boolean) {
        val target = target as k0_2
        // Unchecking does nothing.
        if (isChecked) {
            target.c(checkedId)
            return
        }
    }
    */
}
