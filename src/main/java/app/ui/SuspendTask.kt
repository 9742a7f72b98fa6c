@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package app.ui

/* The request helpers of state 8's older form, and state 11's collector (nothing builds state 11); kept as text only:
import action.CompleteAction
*/
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import app.ble3.DogBle as BleManager
/* (see above)
import collector.ActivityCollector
*/
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.jalreza.trdog.MainActivity
import com.jalreza.trdog.R
import com.jalreza.trdog.entity.CustomBarking
import com.jalreza.trdog.entity.Device
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.entity.HelpBean
import com.jalreza.trdog.entity.Position
import com.jalreza.trdog.entity.TrainItem
import com.jalreza.trdog.entity.eventbus.Move2Tag
import com.jalreza.trdog.ui.app.PdfFragment
import com.jalreza.trdog.ui.bluetooth.BluetoothFragment
/* Used only by states 4 and 5, which nothing builds (kept as text only):
import com.jalreza.trdog.ui.control.ControlFragment
*/
import com.jalreza.trdog.ui.control.TrainAudioFragment
import com.jalreza.trdog.ui.dog.BarkingListFragment
import com.jalreza.trdog.ui.dog.CustomBarkingFragment
import com.jalreza.trdog.ui.map.AMapFragment
import com.jalreza.trdog.ui.track.AMapTrackPlayBackFragment
import com.jalreza.trdog.ui.track.FavoriteTracksPlayBackFragment
import com.rajat.pdfviewer.PdfViewerActivity
/* (see above)
import ext.ViewModelExt
import handler.ErrorHandler
*/
import app.barking.SingleValueViewModel
import app.barking.loadBarkingList
import com.jalreza.trdog.expansion.launch
import app.track.KmlExporter as FavoriteTrackLoadTask
import app.track.TrackPlaybackCoroutine as PlaybackTask
import app.track.ExportKmlCoroutine as TrackLoadTask
import app.map.MapImageUtils
/* Used only by state 16, which nothing builds (kept as text only):
import utils.SaveStringTask
*/
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import com.clj.fastble.data.BleDevice
import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.expansion.showToast
import com.jalreza.trdog.objectbox.ObjectBox

// Coroutine body shared by several screens: [state] selects the block, [label] is the resume point.
internal class SuspendTask : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * This is the resume point inside the current state. It is set before every call that may
     * suspend, so a resume with that call's result enters the branch that continues from it. Any
     * unknown value ends the body with null.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    var argument: Any? = null

    @JvmField
    val captured: Any?

    @JvmField
    val state: Int

    /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
    /**
     * This form always builds state 22, a wrapped block run against captured.b. The other
     * constructors are picked by which fields the chosen state reads. If captured does not match
     * the cast in j for that state, the cast throws.
     */
    constructor(block: za.p_2, captured: y0.c_2, completion: pa.c_2?) : super(2, completion) {
        this.state = 22
        this.argument = block as ra.i
        this.captured = captured
    }
    */

    constructor(argument: Any?, captured: Any?, label: Int, completion: Continuation<Any?>?, state: Int) : super(2, completion) {
        this.state = state
        this.argument = argument
        this.captured = captured
        this.label = label
    }

    constructor(argument: Any?, captured: Any?, completion: Continuation<Any?>?, state: Int) : super(2, completion) {
        this.state = state
        this.argument = argument
        this.captured = captured
    }

    constructor(captured: Any?, completion: Continuation<Any?>?, state: Int) : super(2, completion) {
        this.state = state
        this.captured = captured
    }

    /**
     * State 15 uses label as the value written under the key held in captured.
     */
    constructor(label: Int, captured: String, completion: Continuation<Any?>?) : super(2, completion) {
        this.state = 15
        this.captured = captured
        this.label = label
    }

    /* R8 merged library code into this class (the library has its own copy); nothing in the app builds it, so it is kept here as text only:
    /**
     * State 18 uses label as the page number passed to the callback and logged.
     */
    constructor(callback: za.q_2, label: Int, bitmap: Bitmap, completion: pa.c_2?) : super(2, completion) {
        this.state = 18
        this.argument = callback
        this.label = label
        this.captured = bitmap
    }
    */

    /**
     * A fresh copy is built through j and started with the unit value as its first result.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as Continuation<*>) as SuspendTask).m(Unit)
    }

    /**
     * Each invocation gets a fresh instance that carries over the fields its state reads. States
     * 15, 17, 20 and 23 also keep the incoming value as argument. Any state above 23 maps to 24,
     * which m handles in its else branch.
     */
    override fun create(value: Any?, completion0: Continuation<*>): Continuation<Unit> {
        val completion = completion0 as Continuation<Any?>
        return when (state) {
            0 -> SuspendTask(argument as PdfFragment, captured as HelpBean, completion, 0)
            1 -> SuspendTask(argument as PdfFragment, captured as Context, completion, 1)
            2 -> SuspendTask(argument as BluetoothFragment, captured as Device, completion, 2)
            3 -> SuspendTask(argument as BluetoothFragment, captured as BleDevice, completion, 3)
            /* Nothing in the app builds these kinds; kept as text only:
            4 -> SuspendTask(argument as ab.s_2, captured as ControlFragment, completion, 4)
            5 -> SuspendTask(argument as String, captured as ControlFragment, label, completion, 5)
            */
            6 -> SuspendTask(argument as TrainAudioFragment, captured as String, label, completion, 6)
            7 -> SuspendTask(argument as List<*>, captured as TrainAudioFragment, completion, 7)
            8 -> SuspendTask(argument as BarkingListFragment, captured as String, completion, 8)
            9 -> SuspendTask(argument as String, captured as CustomBarkingFragment, completion, 9)
            10 -> SuspendTask(argument as Move2Tag, captured as AMapFragment, completion, 10)
            11 -> SuspendTask(argument as MainActivity, captured as String, completion, 11)
            12 -> SuspendTask(argument as AMapTrackPlayBackFragment, captured as String, completion, 12)
            13 -> SuspendTask(captured as AMapTrackPlayBackFragment, completion, 13)
            14 -> SuspendTask(captured as FavoriteTracksPlayBackFragment, completion, 14)
            /* Nothing in the app builds kinds 15 and 16; 17 and on are library code R8 merged in (the library has its own copy); kept as text only:
            15 -> {
                val task = SuspendTask(label, captured as String, completion)
                task.argument = value
                task
            }
            16 -> SuspendTask(argument as String, captured as String, completion, 16)
            17 -> {
                val task = SuspendTask(captured as nb.c_2, completion, 17)
                task.argument = value
                task
            }
            18 -> SuspendTask(argument as za.q_2, label, captured as Bitmap, completion)
            19 -> SuspendTask(argument as PdfViewerActivity, captured as Uri, completion, 19)
            20 -> {
                val task = SuspendTask(captured as List<*>, completion, 20)
                task.argument = value
                task
            }
            21 -> SuspendTask(argument as y0.a0_2, captured as y0.k0_2, completion, 21)
            22 -> SuspendTask((argument as ra.i) as za.p_2, captured as y0.c_2, completion)
            23 -> {
                val task = SuspendTask(captured as y0.a0_2, completion, 23)
                task.argument = value
                task
            }
            */
            else -> throw IllegalStateException()
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? = m(result.value)

    fun m(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val unit = Unit
        when (state) {
            0 -> {
                val fragment = argument as PdfFragment
                val file: Any?
                when (label) {
                    0 -> {
                        checkResult(result)
                        // A visibility of 0 is View.VISIBLE. The loading view and mask are shown
                        // before the load starts.
                        fragment.getBinding().progress.visibility = 0
                        fragment.getBinding().placeholder.visibility = 0
                        val bean = captured as HelpBean
                        val loader: suspend CoroutineScope.() -> Any? = { PdfDownloader(bean, fragment).download() }
                        // label must be 1 before the load starts. If the load suspends, the resume
                        // takes the label 1 branch and treats result as the loaded File.
                        label = 1
                        file = withContextFrom(this, Dispatchers.IO, loader)
                        if (file === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        checkResult(result)
                        file = result
                    }
                    2 -> {
                        checkResult(result)
                        return unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The loaded value must be a File or this cast throws. variant 0 of PdfShowTask is
                // used for a HelpBean load.
                val showTask = PdfLoadCoroutine(fragment, file as File, null, 0)
                label = 2
                if (withContextFrom(this, Dispatchers.Main, showTask) === suspended) {
                    return suspended
                }
                return unit
            }
            1 -> {
                val fragment = argument as PdfFragment
                val file: Any?
                when (label) {
                    0 -> {
                        checkResult(result)
                        fragment.getBinding().progress.visibility = 0
                        val context = captured as Context
                        val loader = PdfAssetCopier(context, null, 0)
                        label = 1
                        file = withContextFrom(this, Dispatchers.IO, loader)
                        if (file === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        checkResult(result)
                        file = result
                    }
                    2 -> {
                        checkResult(result)
                        return unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // variant 1 of PdfShowTask is used for a Context load, so only the loading view
                // was shown.
                val showTask = PdfLoadCoroutine(fragment, file as File, null, 1)
                label = 2
                if (withContextFrom(this, Dispatchers.Main, showTask) === suspended) {
                    return suspended
                }
                return unit
            }
            2 -> {
                var device = captured as Device
                when (label) {
                    0 -> {
                        checkResult(result)
                        // Connect is called straight away when there is no current connection.
                        // When one exists, the body first waits on kb.y_2.d with 1000.
                        if (BleManager.isConnected()) {
                            var fragment = argument as BluetoothFragment
                            // evaluated only for the getter call
                            fragment.binding
                            label = 1
                            if (delayFrom(this, 1000L) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> checkResult(result)
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Exceptions from connect are dropped, and the body always returns unit.
                try {
                    var mac = device.mac
                    BleManager.connect(device.rssi, mac)
                } catch (e: Exception) {
                }
                return unit
            }
            3 -> {
                var fragment = argument as BluetoothFragment
                when (label) {
                    0 -> {
                        checkResult(result)
                        // When there is no connection, UiTask variant 1 runs and the body ends
                        // without the closing steps below.
                        if (!BleManager.isConnected()) {
                            val uiTask = UiTask(fragment, null, 1)
                            label = 2
                            if (withContextFrom(this, Dispatchers.Main, uiTask) === suspended) {
                                return suspended
                            }
                            return unit
                        }
                        val connectTask = androidx.lifecycle.r(fragment, captured as BleDevice, null, 1)
                        label = 1
                        if (withContextFrom(this, Dispatchers.Main, connectTask) === suspended) {
                            return suspended
                        }
                    }
                    1 -> checkResult(result)
                    2 -> {
                        checkResult(result)
                        return unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The fragment can close only while resumed. Otherwise closeOnResume is set so the
                // close happens on the next resume.
                if (fragment.isResumed) {
                    // The fragment's own back callback is switched off first, so the dispatched
                    // back press is not caught by it.
                    fragment.backPressedCallback.isEnabled = false
                    var activity = fragment.activity
                    activity?.onBackPressedDispatcher?.onBackPressed()
                } else {
                    fragment.pendingConnect = true
                }
                return unit
            }
            /* Nothing in the app builds these kinds; kept as text only:
            4 -> {
                when (label) {
                    0 -> {
                        a.a_2.S(result)
                        // The selected IMEIs are stored under LAST_SELECTED_IMEIS first.
                        // LAST_SEND_COMMAND is written only after that write completes.
                        var imeis = (argument as ab.s_2).a
                        label = 1
                        if (com.bumptech.glide.c_2.L("LAST_SELECTED_IMEIS", imeis, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> a.a_2.S(result)
                    2 -> {
                        a.a_2.S(result)
                        return unit
                    }
                    else -> {
                        i3.l_2.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val fragment = captured as ControlFragment
                val command = fragment.sendCommand
                label = 2
                if (com.bumptech.glide.c_2.L("LAST_SEND_COMMAND", command, this) === suspended) {
                    return suspended
                }
                return unit
            }
            5 -> {
                // State 5 never suspends. label carries the connectedServer value for the dog
                // whose IMEI is in argument.
                var fragment = captured as ControlFragment
                a.a_2.S(result)
                var imei = argument as String
                var dog = BleManager.currentDog
                // A report for a dog other than the current one updates only the first adapter row
                // with that IMEI.
                if (imei != dog?.imei) {
                    var sizeOfDogs = fragment.dogAdapter.d.size
                    for (position in 0 until sizeOfDogs) {
                        var dog1 = fragment.dogAdapter.d[position] as Dog
                        if (imei == dog1.imei) {
                            dog1.connectedHandheld = true
                            dog1.connectedServer = label
                            // With sendCommand 1 and a server value of 0, the dog is also dropped
                            // from the selection.
                            if (fragment.sendCommand == 1 && label == 0 && dog1.isSelected) {
                                dog1.isSelected = false
                                fragment.selectedDogs.remove(dog1)
                            }
                            fragment.dogAdapter.g(position)
                            break
                        }
                    }
                } else if (fragment.sendCommand == 1) {
                    var sizeOfDogs2 = fragment.dogAdapter.d.size
                    for (position in 0 until sizeOfDogs2) {
                        var dog2 = fragment.dogAdapter.d[position] as Dog
                        if (dog2.isSelected) {
                            var dogK = BleManager.currentDog
                            // This check reads BleManager.currentDog, not the row, so either every
                            // selected row is deselected or none is.
                            if (dogK != null && dogK.connectedServer == 0) {
                                dog2.isSelected = false
                                fragment.selectedDogs.remove(dog2)
                            }
                        }
                        fragment.dogAdapter.g(position)
                    }
                }
                // refreshSelection runs on both paths, after the rows are updated.
                fragment.refreshSelection()
                return unit
            }
            */
            6 -> {
                checkResult(result)
                var fragment = argument as TrainAudioFragment
                var str = captured as String
                var item: TrainItem
                var sectionIndex = 0
                var index = 0
                var childCount = 0
                var removeIndex = 0
                // label is the id of the custom child to remove from the section whose imei equals
                // captured.
                for (obj in fragment.adapter.items) {
                    val nextIndex = index + 1
                    item = obj as TrainItem
                    if (item.isSection && item.imei == str) {
                        if (item.childNode?.isNotEmpty() == true) {
                            // childCount is taken before the removal, so it counts the rows the
                            // old children take up in the adapter.
                            childCount = item.childNode?.size!!
                            var sizeOfItem = item.childNode?.size!!
                            for (childIndex in 0 until sizeOfItem) {
                                if (item.childNode?.get(childIndex)!!.custom) {
                                    if ((item.childNode?.get(childIndex)!!.id) == label) {
                                        removeIndex = childIndex
                                        break
                                    }
                                }
                            }
                            item.childNode?.removeAt(removeIndex)
                            sectionIndex = index
                        }
                    }
                    index = nextIndex
                }
                item = fragment.adapter.items[sectionIndex] as TrainItem
                if (item.isExpanded) {
                    val firstChild = sectionIndex + 1
                    // While expanded, the old child rows are removed and the current children are
                    // put back after the section. With the section at 3 and 4 old children, the
                    // bounds passed are 4 and 7, and 3 children are inserted at 4.
                    fragment.adapter.removeAtRange(firstChild..childCount + sectionIndex)
                    fragment.adapter.addAll(firstChild, (fragment.adapter.items[sectionIndex] as TrainItem).childNode!!)
                }
                fragment.adapter.notifyItemChanged(sectionIndex)
                return unit
            }
            7 -> {
                var fragment = captured as TrainAudioFragment
                when (label) {
                    0 -> {
                        checkResult(result)
                        var trackCaptured = argument as List<*>
                        // The list is saved through variant 4 before UiTask variant 3 runs.
                        val saveTask = androidx.lifecycle.r(trackCaptured, fragment, null, 4)
                        label = 1
                        if (withContextFrom(this, Dispatchers.IO, saveTask) === suspended) {
                            return suspended
                        }
                    }
                    1 -> checkResult(result)
                    2 -> {
                        checkResult(result)
                        return unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val uiTask = UiTask(fragment, null, 3)
                label = 2
                if (withContextFrom(this, Dispatchers.Main, uiTask) === suspended) {
                    return suspended
                }
                return unit
            }
            8 -> {
                var fragment = argument as BarkingListFragment
                when (label) {
                    0 -> {
                        checkResult(result)
                        // Loading is shown before the create step. The request is issued after the
                        // create step, and loading is hidden after it.
                        fragment.showLoading()
                        var str = captured as String
                        val createTask = androidx.lifecycle.r(fragment, str, null, 7)
                        label = 1
                        if (withContextFrom(this, Dispatchers.IO, createTask) === suspended) {
                            return suspended
                        }
                    }
                    1 -> checkResult(result)
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val viewModel = fragment.viewModel.value as SingleValueViewModel
                // The result of request is not checked here. The success message is shown whatever
                // the request does.
                viewModel.launch({ loadBarkingList(viewModel) })
                fragment.hideLoading()
                fragment.showToast(R.string.sound_created_successfully)
                return unit
            }
            9 -> {
                var fragment = captured as CustomBarkingFragment
                // label 2 means the record was already written before the last wait. This flag
                // keeps the resume from writing it a second time.
                var alreadySaved = false
                when (label) {
                    0 -> {
                        checkResult(result)
                        label = 1
                        // The name is saved only after a wait on kb.y_2.d with 200.
                        if (delayFrom(this, 200L) === suspended) {
                            return suspended
                        }
                    }
                    1 -> checkResult(result)
                    2 -> {
                        checkResult(result)
                        alreadySaved = true
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (!alreadySaved) {
                    var name = argument as String
                    val duration = fragment.elapsedTime
                    val currentTimeMillis = System.currentTimeMillis()
                    // The recording path must be set, or this throws before anything is written.
                    val filePath = fragment.outputPath!!
                    var customBarking = CustomBarking(name, duration, currentTimeMillis, filePath)
                    var customBarkingBox = ObjectBox.boxStore
                    val box = customBarkingBox.boxFor(CustomBarking::class.java)
                    box.put(customBarking)
                    fragment.showToast(R.string.sound_created_successfully)
                    label = 2
                    // After the message, a wait on kb.y_2.d with 100 comes before the fragment is
                    // closed through the back dispatcher.
                    if (delayFrom(this, 100L) === suspended) {
                        return suspended
                    }
                }
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                return unit
            }
            10 -> {
                var fragment = captured as AMapFragment
                var latLngPair = argument as Move2Tag
                when (label) {
                    0 -> {
                        checkResult(result)
                        label = 1
                        if (delayFrom(this, 200L) === suspended) {
                            return suspended
                        }
                    }
                    1 -> checkResult(result)
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                var latitude = latLngPair.tagEntity.latitude
                var longitude = latLngPair.tagEntity.longitude
                // Only tags from the handheld are passed through CoordinateUtils.convert. Other
                // tags use the stored latitude and longitude as they are.
                if (latLngPair.tagEntity.fromHandheld) {
                    var latLng2 = MapImageUtils.wgs84ToGcj02(latLngPair.tagEntity.latitude, latLngPair.tagEntity.longitude)
                    latitude = (latLng2.first as Number).toDouble()
                    longitude = (latLng2.second as Number).toDouble()
                }
                var location = LatLng(latitude, longitude)
                var mapToolX = fragment.mapTool
                var position = Position(location.latitude, location.longitude)
                var state = fragment.cameraHolder
                // The move keeps the current camera zoom. It falls back to 16 when there is no
                // holder or no camera position.
                var zoomLevel = if (state != null) {
                    var cameraPosition = state.aCameraPosition
                    if (cameraPosition != null) cameraPosition.zoom else 16.0f
                } else {
                    16.0f
                }
                mapToolX.moveCamera(position, zoomLevel)
                var dog = fragment.tagMarkers[latLngPair.tagEntity.id]
                // Marker selection is skipped when no marker is known for the tag id, but the
                // camera still moves.
                if (dog != null) {
                    dog.showInfoWindow()
                    fragment.handheldMarker = dog
                    fragment.selectedTagId = latLngPair.tagEntity.id
                }
                return unit
            }
            /* MainActivity's fence-notification permission flow; nothing builds state 11 now (TaskRunner kind 11 is
               kept as text), so it is kept as text only:
            11 -> {
                when (label) {
                    0 -> {
                        checkResult(result)
                        // The flow is read under REQUEST_FENCE_NOTIFICATIONS with false as its
                        // default. The body stays at label 1 for as long as the collection runs.
                        val flow = com.bumptech.glide.c_2.u(false, "REQUEST_FENCE_NOTIFICATIONS")
                        var mainActivity = argument as MainActivity
                        var str = captured as String
                        val collector = ActivityCollector(0, mainActivity, str)
                        label = 1
                        if (flow.x(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> checkResult(result)
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            */
            12 -> {
                var fragment = argument as AMapTrackPlayBackFragment
                when (label) {
                    0 -> {
                        checkResult(result)
                        var str = captured as String
                        val loadTask = androidx.lifecycle.r(fragment, str, null, 10)
                        label = 1
                        if (withContextFrom(this, Dispatchers.IO, loadTask) === suspended) {
                            return suspended
                        }
                    }
                    1 -> checkResult(result)
                    2 -> {
                        checkResult(result)
                        return unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Playback starts only after the load for the key in captured has finished.
                val playbackTask = PlaybackTask(fragment, null, 1)
                label = 2
                if (withContextFrom(this, Dispatchers.Main, playbackTask) === suspended) {
                    return suspended
                }
                return unit
            }
            13 -> {
                var fragment = captured as AMapTrackPlayBackFragment
                val ref: Ref.ObjectRef<Any?>
                when (label) {
                    0 -> {
                        checkResult(result)
                        fragment.showDialog()
                        // The holder is created before loading and kept in argument, so it
                        // survives the suspension. The label 1 branch reads it back from there.
                        ref = Ref.ObjectRef<Any?>()
                        val loadTask = TrackLoadTask(ref, fragment, null)
                        argument = ref
                        label = 1
                        if (withContextFrom(this, Dispatchers.IO, loadTask) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ref = argument as Ref.ObjectRef<Any?>
                        checkResult(result)
                    }
                    2 -> {
                        checkResult(result)
                        return unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val showTask = TrackLoadTask(fragment, ref, null)
                // argument is cleared before the last step, so the frame does not keep the holder
                // while the show step runs.
                argument = null
                label = 2
                if (withContextFrom(this, Dispatchers.Main, showTask) === suspended) {
                    return suspended
                }
                return unit
            }
            14 -> {
                var fragment = captured as FavoriteTracksPlayBackFragment
                val ref: Ref.ObjectRef<Any?>
                when (label) {
                    0 -> {
                        checkResult(result)
                        fragment.showDialog()
                        // The holder is created before loading and kept in argument, so it
                        // survives the suspension. The label 1 branch reads it back from there.
                        ref = Ref.ObjectRef<Any?>()
                        val loadTask = FavoriteTrackLoadTask(ref, fragment, null)
                        argument = ref
                        label = 1
                        if (withContextFrom(this, Dispatchers.IO, loadTask) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        ref = argument as Ref.ObjectRef<Any?>
                        checkResult(result)
                    }
                    2 -> {
                        checkResult(result)
                        return unit
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val showTask = FavoriteTrackLoadTask(fragment, ref, null)
                // argument is cleared before the last step, so the frame does not keep the holder
                // while the show step runs.
                argument = null
                label = 2
                if (withContextFrom(this, Dispatchers.Main, showTask) === suspended) {
                    return suspended
                }
                return unit
            }
            /* Nothing in the app builds kinds 15 and 16; 17 and on are library code R8 merged in (the library has its own copy); kept as text only:
            15 -> {
                // argument is the value received by j. label is the value written under the key
                // named by captured.
                var preferences = argument as b1.a_2
                a.a_2.S(result)
                var str = captured as String
                preferences.d(b1.c_2(str), label)
                return unit
            }
            16 -> {
                when (label) {
                    0 -> {
                        a.a_2.S(result)
                        var str = argument as String
                        var str2 = captured as String
                        label = 1
                        val dataStore = com.bumptech.glide.c_2.a
                        // argument and captured are passed to SaveStringTask in that order.
                        if (com.bumptech.glide.d_2.m(dataStore, SaveStringTask(str, str2, null), this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> a.a_2.S(result)
                    else -> {
                        i3.l_2.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            17 -> {
                when (label) {
                    0 -> {
                        a.a_2.S(result)
                        var obj = argument
                        var collector = captured as nb.c_2
                        label = 1
                        // The value received by j is passed on to the collector unchanged.
                        if (collector.h(obj, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> a.a_2.S(result)
                    else -> {
                        i3.l_2.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            18 -> {
                a.a_2.S(result)
                var callback = argument as za.q_2
                var bitmap = captured as Bitmap
                callback.f(true, label, bitmap)
                // This state returns the result of Log.d, not unit.
                return Log.d("PdfRendererCore", "Page $label loaded from cache")
            }
            19 -> {
                var pdfViewerActivity = argument as PdfViewerActivity
                lateinit var error: Exception
                when (label) {
                    0 -> {
                        a.a_2.S(result)
                        try {
                            // When p is null, the body returns at once: nothing is written and
                            // neither callback runs.
                            var p = pdfViewerActivity.p ?: return unit
                            val sourceFile = File(p)
                            // When openOutputStream returns null, the copy is skipped but the
                            // success callback still runs. Both streams are closed by use even
                            // when the copy throws.
                            pdfViewerActivity.contentResolver.openOutputStream(captured as Uri)?.use { outputStream ->
                                FileInputStream(sourceFile).use { inputStream ->
                                    com.bumptech.glide.f_2.o(inputStream, outputStream)
                                }
                            }
                            label = 1
                            if (kb.y_2.s(pb.n_2.a, s9.h0_2(pdfViewerActivity, null, 0), this) === suspended) {
                                return suspended
                            }
                            return unit
                        } catch (e: Exception) {
                            // Every path that reaches the log below has set error first.
                            error = e
                        }
                    }
                    1 -> {
                        // a failure of the success callback is reported like a failed save
                        try {
                            a.a_2.S(result)
                            return unit
                        } catch (e: Exception) {
                            error = e
                        }
                    }
                    2 -> {
                        a.a_2.S(result)
                        return unit
                    }
                    else -> {
                        i3.l_2.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Log.e("PdfViewerActivity", "Error saving PDF: ${error.message}", error)
                label = 2
                // Failures are logged and then reported through variant 1 on the same s9.h0_2 path
                // that variant 0 uses for success.
                if (kb.y_2.s(pb.n_2.a, s9.h0_2(pdfViewerActivity, null, 1), this) === suspended) {
                    return suspended
                }
                return unit
            }
            20 -> {
                when (label) {
                    0 -> {
                        a.a_2.S(result)
                        var collector = argument as y0.j_2
                        var list = captured as List<*>
                        label = 1
                        if (com.bumptech.glide.f_2.d(list, collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> a.a_2.S(result)
                    else -> {
                        i3.l_2.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            21 -> {
                var message = captured as y0.k0_2
                var dataStore = argument as y0.a0_2
                when (label) {
                    0 -> {
                        a.a_2.S(result)
                        val current = dataStore.g.i()
                        // An update starts at once only when the current state is y0.c_2. Its
                        // result is returned as it is.
                        if (current is y0.c_2) {
                            val block = message.a
                            val context = message.d
                            label = 1
                            val updated = dataStore.g().b(y0.x_2(dataStore, context, block as za.p_2, null), this)
                            if (updated === suspended) {
                                return suspended
                            }
                            return updated
                        }
                        // A y0.j0_2 state throws its stored cause. Any other state besides y0.m0_2
                        // and y0.s0_2 ends the body with null.
                        if (current !is y0.m0_2 && current !is y0.s0_2) {
                            if (current is y0.j0_2) {
                                throw current.b
                            }
                            if (current is y0.l0) {
                                i3.l_2.p("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            } else {
                                i3.l_2.k()
                            }
                            return null
                        }
                        // Waiting is allowed only when the current state is the one the message
                        // holds in c. Any other state throws its cause.
                        if (current !== message.c) {
                            throw (current as y0.m0_2).b
                        }
                        label = 2
                        // The update waits for y0.a0_2.d to finish, then runs at label 3, and its
                        // result is returned unchanged.
                        if (y0.a0_2.d(dataStore, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        a.a_2.S(result)
                        return result
                    }
                    2 -> a.a_2.S(result)
                    3 -> {
                        a.a_2.S(result)
                        return result
                    }
                    else -> {
                        i3.l_2.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val block = message.a
                val context = message.d
                label = 3
                val updated = dataStore.g().b(y0.x_2(dataStore, context, block as za.p_2, null), this)
                if (updated === suspended) {
                    return suspended
                }
                return updated
            }
            22 -> {
                return when (label) {
                    0 -> {
                        a.a_2.S(result)
                        var continuationX = argument as ra.i
                        // The block receives captured.b, and its result is returned as it is.
                        var expressionX = (captured as y0.c_2).b
                        label = 1
                        (continuationX as za.p_2).g(expressionX, this)
                    }
                    1 -> {
                        a.a_2.S(result)
                        result
                    }
                    else -> {
                        i3.l_2.p("call to 'resume' before 'invoke' with coroutine")
                        null
                    }
                }
            }
            23 -> {
                when (label) {
                    0 -> {
                        a.a_2.S(result)
                        var message = argument as y0.k0_2
                        var dataStore = captured as y0.a0_2
                        label = 1
                        // The message stored from j's value is passed to y0.a0_2.b together with
                        // the store.
                        if (y0.a0_2.b(dataStore, message, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> a.a_2.S(result)
                    else -> {
                        i3.l_2.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            else -> {
                var invokeSuspend = captured as a5.d_2
                when (label) {
                    0 -> {
                        a.a_2.S(result)
                        var atomicIntegerX = invokeSuspend.e as q0.z_2
                        // The pending counter must be positive on entry. Otherwise the body stops
                        // with "Check failed." and returns null.
                        if ((atomicIntegerX.b as AtomicInteger).get() <= 0) {
                            i3.l_2.p("Check failed.")
                            return null
                        }
                    }
                    1 -> {
                        val consumer = argument as SuspendTask
                        a.a_2.S(result)
                        argument = null
                        label = 2
                        // argument is cleared before delivering, so the frame no longer references
                        // the consumer while the consumer runs.
                        if (consumer.g(result, this) === suspended) {
                            return suspended
                        }
                        if (((invokeSuspend.e as q0.z_2).b as AtomicInteger).decrementAndGet() == 0) {
                            return unit
                        }
                    }
                    2 -> {
                        a.a_2.S(result)
                        if (((invokeSuspend.e as q0.z_2).b as AtomicInteger).decrementAndGet() == 0) {
                            return unit
                        }
                    }
                    else -> {
                        i3.l_2.p("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Receives one message at a time from the channel and hands it to the consumer
                // until the pending counter drops to zero.
                actor@ while (true) {
                    kb.y_2.e((invokeSuspend.b as kb.v_2).u())
                    val consumer = invokeSuspend.c as SuspendTask
                    val channel = invokeSuspend.d as mb.c_2
                    // The consumer goes into argument and label becomes 1 before the receive, so a
                    // resume after a suspended receive finds the consumer and sends the received
                    // element to it.
                    argument = consumer
                    label = 1
                    val closeStatus = mb.c_2.b
                    val receivers = mb.c_2.c
                    val receiveSegment = mb.c_2.g
                    var segment = receiveSegment.get(channel) as mb.k_2
                    while (!channel.s(closeStatus.get(channel), true)) {
                        // Each receive claims the next index. With a segment size of 32, index 70
                        // is cell 6 of segment 2.
                        val index = receivers.getAndIncrement(channel)
                        val segmentSize = mb.e_2.b
                        val segmentId = index / segmentSize
                        val cell = (index % segmentSize).toInt()
                        val cellSegment: mb.k_2
                        if (segment.c != segmentId) {
                            // A null from channel.m skips this index and claims a fresh one.
                            cellSegment = channel.m(segmentId, segment) ?: continue
                        } else {
                            cellSegment = segment
                        }
                        var received = channel.A(cellSegment, cell, index, null)
                        // Without a continuation, this marker can only mean an inconsistent
                        // channel, so the body stops with "unexpected".
                        if (received === mb.e_2.m) {
                            i3.l_2.p("unexpected")
                            return null
                        }
                        // This marker means the cell holds nothing to take. The loop moves on to
                        // the next index, and when the index is below channel.q() the segment gets
                        // cellSegment.a() first.
                        if (received === mb.e_2.o) {
                            if (index < channel.q()) {
                                cellSegment.a()
                            }
                            segment = cellSegment
                            continue
                        }
                        // This marker means nothing has arrived yet. The same cell is tried again
                        // with a continuation, so a later sender can resume this frame.
                        if (received === mb.e_2.n) {
                            // nothing buffered yet: wait for a sender on a cancellable continuation
                            val continuation = kb.y_2.h(ec.h_2.v(this))
                            try {
                                val value = channel.A(cellSegment, cell, index, continuation)
                                if (value === mb.e_2.m) {
                                    continuation.a(cellSegment, cell)
                                } else if (value === mb.e_2.o) {
                                    if (index < channel.q()) {
                                        cellSegment.a()
                                    }
                                    // The retry loop runs the same claim, segment and cell steps
                                    // as the outer loop, but with the continuation attached. When
                                    // the channel closes while waiting, the continuation is
                                    // resumed with the close cause.
                                    var retrySegment = receiveSegment.get(channel) as mb.k_2
                                    while (true) {
                                        if (channel.s(closeStatus.get(channel), true)) {
                                            continuation.e(la.g_2(channel.o()))
                                            break
                                        }
                                        val retryIndex = receivers.getAndIncrement(channel)
                                        val retrySegmentSize = mb.e_2.b
                                        val retrySegmentId = retryIndex / retrySegmentSize
                                        val retryCell = (retryIndex % retrySegmentSize).toInt()
                                        val nextSegment: mb.k_2
                                        if (retrySegment.c != retrySegmentId) {
                                            nextSegment = channel.m(retrySegmentId, retrySegment) ?: continue
                                        } else {
                                            nextSegment = retrySegment
                                        }
                                        val retryValue = channel.A(nextSegment, retryCell, retryIndex, continuation)
                                        retrySegment = nextSegment
                                        if (retryValue === mb.e_2.m) {
                                            continuation.a(retrySegment, retryCell)
                                            break
                                        }
                                        if (retryValue !== mb.e_2.o) {
                                            if (retryValue === mb.e_2.n) {
                                                throw IllegalStateException("unexpected")
                                            }
                                            retrySegment.a()
                                            continuation.B(retryValue, null)
                                            break
                                        }
                                        if (retryIndex < channel.q()) {
                                            retrySegment.a()
                                        }
                                    }
                                } else {
                                    cellSegment.a()
                                    continuation.B(value, null)
                                }
                            } catch (e: Throwable) {
                                continuation.A()
                                throw e
                            }
                            // This is the element, or the suspension marker when no sender has
                            // arrived yet.
                            received = continuation.s()
                        } else {
                            cellSegment.a()
                        }
                        if (received === suspended) {
                            return suspended
                        }
                        argument = null
                        label = 2
                        if (consumer.g(received, this) === suspended) {
                            return suspended
                        }
                        // Each delivered element lowers the pending counter by one. The body ends
                        // only when the count reaches zero, so every queued element is handed to
                        // the consumer.
                        if (((invokeSuspend.e as q0.z_2).b as AtomicInteger).decrementAndGet() == 0) {
                            return unit
                        }
                        continue@actor
                    }
                    // Reached only once the channel reports closed. Its close cause is thrown.
                    throw channel.o()
                }
            }
            */
        }
        return null
    }
}

/**
 * A resumed step's result: a failure is thrown here.
 */
private fun checkResult(result: Any?) {
    if (result is Result.Failure) throw result.exception
}

/**
 * withContext(context, block) as the next step of the state machine cont: the result, or
 * COROUTINE_SUSPENDED with cont resumed later.
 */
private fun withContextFrom(cont: Continuation<Any?>, context: CoroutineContext, block: Any): Any? =
    suspend { withContext(context, block as suspend CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(cont)

private fun delayFrom(cont: Continuation<Any?>, timeMillis: Long): Any? =
    suspend { delay(timeMillis) }.startCoroutineUninterceptedOrReturn(cont)
