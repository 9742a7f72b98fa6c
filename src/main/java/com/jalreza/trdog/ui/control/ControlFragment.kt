/*
 * Drives the command screen for a handheld reached over Bluetooth: it lists the collars from
 * DogBle.dogs in a two-column grid, lets the user pick which ones receive the current command, and
 * sends that command through DogBle.buildCommand with the chosen collars packed into a hex bit
 * mask. The fragment registers itself with DogBle as a DogEventListener in onViewCreated and
 * unregisters in onDestroyView, and the BLE layer then calls back into it for list changes, send
 * results and live audio. selectedDogs is the one selection list shared by item taps, the
 * select-all box, restore and send, kept alongside each Dog's isSelected flag. Every eligibility
 * check pairs a capability on DogBle.currentDog with the same capability on the collar, chosen by
 * commandType. For listening, onProgress has to set up the AudioTrack and Vocoder before onNotify
 * streams decoded frames into them.
 */
package com.jalreza.trdog.ui.control

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.jalreza.trdog.ui.base.BaseFragment
import app.ble3.DogBle
import app.ble3.DogEventListener
import com.clj.fastble.data.BleDevice
import com.WT.Vocoder
import com.jalreza.trdog.utils.DataStoreUtils
import com.jalreza.trdog.expansion.myLog
import com.jalreza.trdog.expansion.viewBinding
import com.jalreza.trdog.expansion.showToast
import com.jalreza.trdog.expansion.dp2px
import app.command.coroutines.controlTimerCoroutine
import com.jalreza.trdog.R
import com.jalreza.trdog.databinding.FragmentControlBinding
import com.jalreza.trdog.entity.Dog
import com.jalreza.trdog.entity.DogTrack
import com.jalreza.trdog.entity.TagEntity
import com.jalreza.trdog.entity.TrainAudio
import app.command.coroutines.ControlModeToggleListener
import app.command.coroutines.DogAdapter
import app.command.coroutines.InstructionDialogFragment
import app.command.coroutines.SendCooldownTimer
import app.command.coroutines.ShockLevelSliderListener
import app.net.tls.Closeables
import java.math.BigInteger
import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener

/**
 * 控制页：设备列表、指令选择与发送，以及监听音频的解码播放。
 */
class ControlFragment : BaseFragment(R.layout.fragment_control),
    DogEventListener, OnItemClickListener<Dog>, View.OnClickListener, Toolbar.OnMenuItemClickListener {

    val binding: FragmentControlBinding by viewBinding(FragmentControlBinding::bind)

    /**
     * Shared selection list. Restore, item taps, the select-all box and the state callbacks add to
     * it and remove from it, and the send handler reads it to build the device mask. The local
     * variable saved in several methods refers to this same list, not a copy.
     */
    @JvmField val selectedDogs = ArrayList<Dog>()

    /**
     * 当前命令类型，决定输入区的展示方式和发送的指令。
     */
    @JvmField var commandType = CMD_TYPE_BEEP

    /** 电击强度。 */
    @JvmField var shockLevel = 0

    /** 录音指令等级。 */
    @JvmField var recordingLevel = 0

    /** 震动强度。 */
    @JvmField var vibrationLevel = 0

    /**
     * Flashing mode used by updateCommandUi. A value of 1 checks toggleLow and shows the on label,
     * and 0 checks toggleBetter and shows the off label. Any other value checks neither toggle.
     */
    @JvmField var ledMode = 1

    /**
     * Cooldown timer created by startCountdown. A new start cancels the previous timer, and
     * onDestroyView cancels the current one.
     */
    var countDownTimer: SendCooldownTimer? = null

    /**
     * Guards onListReceived so that only the first list received triggers a selection restore.
     */
    var devicesLoaded = false
    var recordingActive = false
    var playbackActive = false
    /**
     * Command type of the last send, recorded after buildCommand. onRelease reads it to decide
     * whether to clear recordingActive or playbackActive, even if commandType has changed since
     * the send.
     */
    var pendingCommandType = CMD_TYPE_BEEP
    val savedDogs = ArrayList<Dog>()

    /**
     * 控制页主适配器，格式化设备显示并支持多选/单选交互。
     */
    val adapter by lazy { DogAdapter(DogBle.dogs, 0) }

    /**
     * Playback sink for decoded listening audio. onProgress creates it, onStarted stops and
     * releases it, and onDestroyView releases it. While it is null, onNotify still decodes but
     * plays nothing.
     */
    var audioTrack: AudioTrack? = null
    /**
     * Playback format is 8 kHz, mono, 16-bit PCM, so each 160-sample frame written in onNotify
     * lasts 20 ms.
     */
    val sampleRate = 8000
    val encoding = AudioFormat.ENCODING_PCM_16BIT
    var minBufferSize = 0
    /**
     * Decoder for listening audio, initialised in onProgress. While it is null, onNotify skips the
     * DecFunc call.
     */
    var vocoder: Vocoder? = null

    /**
     * 恢复上一次选中的设备，尽量减少页面重新进入后的操作成本。
     */
    suspend fun restoreSelectedDogs() {
        val saved = selectedDogs
        // The saved IMEI string is read once. Each collar that is not already selected becomes
        // selected when that string contains its IMEI and both the handheld and the collar support
        // the current command. Collars that were already selected are left as they are.
        val lastImeis = DataStoreUtils.getData("LAST_SELECTED_IMEIS", "").first()
        adapter.data.forEach { dog ->
            when (commandType) {
                CMD_TYPE_EL_SHOCK -> {
                    if (!dog.isSelected) {
                        dog.isSelected = lastImeis.contains(dog.imei) && DogBle.currentDog?.supportEleShock() == true && dog.supportEleShock() && dog.supportSentControlCmd()
                    }
                }

                // The saved.isEmpty() check keeps recording single-select: once the first match is
                // added to saved below, later collars in the same pass are skipped. Both the
                // handheld and the collar must also report connectedServer == 1.
                CMD_TYPE_REC -> {
                    if (!dog.isSelected && saved.isEmpty()) {
                        dog.isSelected = lastImeis.contains(dog.imei) && DogBle.currentDog?.supportRecording() == true && DogBle.currentDog?.connectedServer == 1 && dog.supportRecording() && dog.supportSentControlCmd() && dog.connectedServer == 1
                    }
                }

                CMD_TYPE_BEEP -> {
                    if (!dog.isSelected) {
                        dog.isSelected = lastImeis.contains(dog.imei) && DogBle.currentDog?.supportBeep() == true && dog.supportBeep() && dog.supportSentControlCmd()
                    }
                }

                CMD_TYPE_VIBRATION -> {
                    if (!dog.isSelected) {
                        dog.isSelected = lastImeis.contains(dog.imei) && DogBle.currentDog?.supportVibration() == true && dog.supportVibration() && dog.supportSentControlCmd()
                    }
                }

                // LED eligibility depends on buttonLight. When it is unchecked the
                // flashing-control capability is used, and when it is checked the flashing
                // capability is used. The same split recurs in every LED branch of this class.
                CMD_TYPE_LED -> {
                    if (!binding.buttonLight.isChecked) {
                        if (!dog.isSelected) {
                            dog.isSelected = lastImeis.contains(dog.imei) && DogBle.currentDog?.supportFlashingControl() == true && dog.supportFlashingControl() && dog.supportSentControlCmd()
                        }
                    } else {
                        if (!dog.isSelected) {
                            dog.isSelected = lastImeis.contains(dog.imei) && DogBle.currentDog?.supportFlashing() == true && dog.supportFlashing() && dog.supportSentControlCmd()
                        }
                    }
                }

                // Listening is single-select like recording, so only the first match in the pass
                // is restored.
                CMD_TYPE_LISTENING -> {
                    if (!dog.isSelected && saved.isEmpty()) {
                        dog.isSelected = lastImeis.contains(dog.imei) && DogBle.currentDog?.supportListening() == true && dog.supportListening() && dog.supportSentControlCmd()
                    }
                }
            }
            // Each selected collar is added once, whether it was selected before or just restored,
            // so the list matches the flags.
            if (dog.isSelected && !saved.contains(dog)) {
                saved.add(dog)
            }
        }
        // Full refresh, because any number of rows may have changed in the pass.
        adapter.notifyDataSetChanged()
    }

    /**
     * 发送冷却倒计时，期间禁用发送按钮。
     */
    fun startCountdown(totalMillis: Long) {
        myLog("totalMillis $totalMillis")
        // The send button is disabled here. Any running timer is cancelled before the new one
        // starts, so two timers never run together.
        binding.actionSend.isEnabled = false
        countDownTimer?.cancel()
        countDownTimer = SendCooldownTimer(totalMillis, this)
        countDownTimer?.start()
    }

    override fun onTrackSelected(track: DogTrack?, index: Int) {
    }

    /** 停止并释放监听播放。 */
    override fun onStarted() {
        // Stops and releases the listening track. The field still holds the released object until
        // onProgress replaces it or onDestroyView clears it.
        audioTrack?.stop()
        audioTrack?.release()
    }

    override fun onTagRead(tag: TagEntity?) {
    }

    override fun onReady() {
    }

    override fun onDogConnected(dog: Dog?) {
    }

    override fun onTrainAudioLoaded(audios: TrainAudio?) {
    }

    override fun onListLoaded(devices: List<*>) {
    }

    override fun onTrackDataChanged(track: DogTrack?, index: Int) {
        // The UI update is posted to the main thread before it touches the adapter. If the
        // fragment has no activity, the update is dropped.
        activity?.runOnUiThread {
            onTrackChanged(track)
        }
    }

    /** 准备监听音频的播放与解码。 */
    override fun onProgress(progress: Int) {
        // The track buffer is twice the platform minimum for 8 kHz mono 16-bit PCM. play() starts
        // the track in streaming mode so onNotify can write frames as they arrive. Both objects
        // must exist before onNotify runs; otherwise its calls through ?. do nothing.
        playbackActive = true
        minBufferSize = AudioTrack.getMinBufferSize(sampleRate,
            AudioFormat.CHANNEL_OUT_MONO, encoding)
        audioTrack =  AudioTrack.Builder()
            .setAudioFormat(
                AudioFormat.Builder()
                    .setEncoding(encoding)
                    .setSampleRate(sampleRate).
                    setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .build()
            ).
            setBufferSizeInBytes(minBufferSize*2)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            .setTransferMode(AudioTrack.MODE_STREAM)
            .build()
        vocoder =Vocoder()
        // progress is narrowed to Short and passed to the decoder as its first init argument.
        // Values outside the Short range wrap.
        vocoder!!.DecInit(progress.toShort(),0.toShort(),0.toShort())
        audioTrack?.play()
    }

    override fun onReset() {
        // Refreshes the list, empties the shared selection and unticks select-all.
        adapter.notifyDataSetChanged()
        selectedDogs.clear()
        binding.checkboxAll.isChecked = false
    }

    override fun onUpdate() {
    }

    override fun onSync() {
    }

    override fun onMapLoaded(packets: HashMap<*, *>) {
    }

    override fun onStatus(status: String?) {
    }

    override fun onListUpdated(devices: CopyOnWriteArrayList<*>, isFirst: Boolean) {
        adapter.notifyDataSetChanged()
        // Besides refreshing the list, this leaves the screen by dispatching a back press when the
        // reported firmware is 9.0.0 or lower.
        if (DogBle.firmwareVersion <= KotlinVersion(9, 0, 0)) {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /** 录音模式下，手持机未连上服务器时取消已选设备。 */
    override fun onTrackChanged(track: DogTrack?) {
        // Only recording mode reacts here. If the handheld reports connectedServer == 0, every
        // selected collar is deselected and dropped from selectedDogs. A null currentDog does not
        // compare equal to 0, so the selection is kept. Every row is notified in the loop,
        // selected or not.
        if (commandType == CMD_TYPE_REC) {
            val size = adapter.data.size
            for (i in 0 until size) {
                val dog = adapter.data[i]
                if (dog.isSelected) {
                    if (DogBle.currentDog?.connectedServer == 0) {
                        dog.isSelected = false
                        selectedDogs.remove(dog)
                    }
                }
                adapter.notifyItemChanged(i)
            }
        }
    }

    override fun onHeartbeat() {
    }

    override fun onMessage(message: String?) {
    }

    override fun onDogTrackAssigned(dog: Dog?, track: DogTrack?) {
    }

    override fun onClick(itemAdapter: BaseQuickAdapter<Dog, *>, view: View, i: Int) {
        // Taps only act on collars with offline == 1 or a connection to the handheld; other
        // collars are ignored. In each mode the tap must also pass the same handheld and collar
        // capability check used elsewhere.
        if (adapter.data[i].offline == 1 || adapter.data[i].isConnectedHandheld) {
            val saved = selectedDogs
            when (commandType) {
                CMD_TYPE_EL_SHOCK ->{
                    if (DogBle.currentDog?.supportEleShock() == true && adapter.data[i].supportEleShock()) {
                        // Multi-select modes toggle the flag, then add or remove the collar and
                        // recompute the select-all state.
                        adapter.data[i].isSelected = !adapter.data[i].isSelected
                        adapter.notifyItemChanged(i)
                        if (adapter.data[i].isSelected) {
                            saved.add(adapter.data[i])
                        } else {
                            saved.remove(adapter.data[i])
                        }
                        updateSelectionCount()
                    }
                }

                CMD_TYPE_REC->{
                    // Recording is single-select. The previous choice (the first collar in saved)
                    // is deselected and saved is cleared before the tapped collar is selected.
                    // Tapping the collar that is already chosen deselects it and then reselects
                    // it, so it stays chosen. updateSelectionCount is not called in this mode.
                    if (DogBle.currentDog?.supportRecording() == true && DogBle.currentDog?.connectedServer == 1 && adapter.data[i].supportRecording() && adapter.data[i].connectedServer == 1) {
                        if (saved.isNotEmpty()) {// 录音指令初始单选，如果已经选中了一条项圈则取消掉第一条项圈
                            val first = saved.firstOrNull()
                            if (first != null) {
                                // indexOf returns -1 when the old collar is no longer in the list.
                                // In that case only saved is cleared.
                                adapter.data.indexOf(first).takeIf { it != -1 }?.let { index ->
                                    adapter.data[index].isSelected = false
                                    adapter.notifyItemChanged(index)
                                }
                            }
                            saved.clear()
                        }
                        adapter.data[i].isSelected = true
                        saved.add(adapter.data[i])
                        adapter.notifyItemChanged(i)
                    }
                }

                CMD_TYPE_BEEP ->{
                    if (DogBle.currentDog?.supportBeep() == true && adapter.data[i].supportBeep()) {
                        adapter.data[i].isSelected = !adapter.data[i].isSelected
                        adapter.notifyItemChanged(i)
                        if (adapter.data[i].isSelected) {
                            saved.add(adapter.data[i])
                        } else {
                            saved.remove(adapter.data[i])
                        }
                        updateSelectionCount()
                    }
                }

                CMD_TYPE_VIBRATION ->{
                    if (DogBle.currentDog?.supportVibration() == true && adapter.data[i].supportVibration()) {
                        adapter.data[i].isSelected = !adapter.data[i].isSelected
                        adapter.notifyItemChanged(i)
                        if (adapter.data[i].isSelected) {
                            saved.add(adapter.data[i])
                        } else {
                            saved.remove(adapter.data[i])
                        }
                        updateSelectionCount()
                    }
                }

                CMD_TYPE_LED ->{
                    // The capability checked depends on buttonLight, the same way as in restore,
                    // select-all and send.
                    if (!binding.buttonLight.isChecked) {
                        if (DogBle.currentDog?.supportFlashingControl() == true && adapter.data[i].supportFlashingControl()) {
                            adapter.data[i].isSelected = !adapter.data[i].isSelected
                            adapter.notifyItemChanged(i)
                            if (adapter.data[i].isSelected) {
                                saved.add(adapter.data[i])
                            } else {
                                saved.remove(adapter.data[i])
                            }
                            updateSelectionCount()
                        }
                    } else {
                        if (DogBle.currentDog?.supportFlashing() == true && adapter.data[i].supportFlashing()) {
                            adapter.data[i].isSelected = !adapter.data[i].isSelected
                            adapter.notifyItemChanged(i)
                            if (adapter.data[i].isSelected) {
                                saved.add(adapter.data[i])
                            } else {
                                saved.remove(adapter.data[i])
                            }
                            updateSelectionCount()
                        }
                    }
                }

                CMD_TYPE_LISTENING ->{
                    if (DogBle.currentDog?.supportListening() == true && adapter.data[i].supportListening()) {
                        // Same single-select handling as recording, without the server check.
                        if (saved.isNotEmpty()) {// 自由对讲初始单选，如果已经选中了一条项圈则取消掉第一条项圈
                            val first = saved.firstOrNull()
                            if (first != null) {
                                adapter.data.indexOf(first).takeIf { it != -1 }?.let { index ->
                                    adapter.data[index].isSelected = false
                                    adapter.notifyItemChanged(index)
                                }
                            }
                            saved.clear()
                        }
                        adapter.data[i].isSelected = true
                        saved.add(adapter.data[i])
                        adapter.notifyItemChanged(i)
                    }
                }
            }

        }
    }

    override fun onCancelled() {
    }

    override fun onDogUpdated(dog: Dog) {
        // Removes the collar from both the list and the selection, then recomputes the select-all
        // tick against the shorter list.
        adapter.remove(dog)
        selectedDogs.remove(dog)
        updateSelectionCount()
    }

    override fun onClear() {
        adapter.notifyDataSetChanged()
    }

    override fun onInit() {
    }

    override fun onEnabled() {
    }

    override fun onDetached() {
    }

    override fun onRefresh() {
    }

    override fun onReadyFlagChanged() {
    }

    /**
     * 统计可接收当前指令的设备数，并同步全选框状态。
     */
    fun updateSelectionCount() {
        // Counts the collars eligible for commandType using the same rules as send. Select-all is
        // ticked only when the selection size equals that count. For example, 3 eligible and 3
        // selected ticks it, while 3 eligible and 2 selected, or 0 eligible, leaves it unticked.
        // Only sizes are compared, not which collars are selected.
        var count = 0
        adapter.data.forEach {
            if (commandType == CMD_TYPE_EL_SHOCK && DogBle.currentDog?.supportEleShock() == true && it.supportEleShock() && it.supportSentControlCmd()) {
                count++
            }else if (commandType == CMD_TYPE_REC && DogBle.currentDog?.supportRecording() == true && DogBle.currentDog?.connectedServer == 1 && it.supportRecording() && it.supportSentControlCmd() && it.connectedServer == 1) {
                count++
            }else if (commandType == CMD_TYPE_BEEP && DogBle.currentDog?.supportBeep() == true && it.supportBeep() && it.supportSentControlCmd()) {
                count++
            }else if (commandType == CMD_TYPE_VIBRATION && DogBle.currentDog?.supportVibration() == true && it.supportVibration() && it.supportSentControlCmd()) {
                count++
            }else if (commandType == CMD_TYPE_LED) {
                if (!binding.buttonLight.isChecked) {
                    if (DogBle.currentDog?.supportFlashingControl() == true && it.supportFlashingControl() && it.supportSentControlCmd()) {
                        count++
                    }
                } else {
                    if (DogBle.currentDog?.supportFlashing() == true && it.supportFlashing() && it.supportSentControlCmd()) {
                        count++
                    }
                }
            }else if (commandType == CMD_TYPE_LISTENING && DogBle.currentDog?.supportListening() == true && it.supportListening() && it.supportSentControlCmd()) {
                count++
            }
        }
        myLog("可发送指令数量$count |选中项圈数量${selectedDogs.size}")
        binding.checkboxAll.isChecked = count != 0 && selectedDogs.isNotEmpty() && selectedDogs.size == count
    }

    override fun onDogStateChanged(dog: Dog, newState: Int) {
        // Any state change deselects the collar, whatever the value of newState.
        val index = adapter.data.indexOf(dog)
        if (index != -1) {
            adapter.data[index].isSelected = false
            adapter.notifyItemChanged(index)
        }
        // The dog is always dropped from the selection, whether or not it was found in the list.
        selectedDogs.remove(dog)
        updateSelectionCount()
    }

    override fun onCompleted() {
    }

    override fun onDogRemoved(dog: Dog?) {
    }

    fun updateCommandLevel(commandType: Int, level: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            myLog("commandType $commandType level $level")
        }
    }

    /** 更新当前控制命令UI。 */
    fun updateCommandUi() {
        // Shock, recording and vibration share the level input area built by updateImageLevel.
        // Beep, LED and listening set the command text, icon and visible controls inline.
        when (commandType) {
            CMD_TYPE_EL_SHOCK -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    updateImageLevel()
                }
            }
            CMD_TYPE_REC->{
                viewLifecycleOwner.lifecycleScope.launch {
                    updateImageLevel()
                }
            }
            CMD_TYPE_BEEP->{
                val command = binding.commandTextView
                command.text = getString(R.string.beep)
                command.setCompoundDrawablesWithIntrinsicBounds(
                    command.context.getDrawable(R.drawable.command_beep),
                    null,
                    command.context.getDrawable(R.drawable.base_line_arrow_drop_down_24dp),
                    null
                )
                binding.modeToggleGroup.isVisible = false
                binding.shockLayout.isVisible = false
                binding.checkboxAll.isVisible = true
                run {
                    // endToEnd = -1 is ConstraintLayout's UNSET value, so the send button loses
                    // its end-to-parent constraint and keeps a 16 dp end margin.
                    val params = binding.actionSend.layoutParams as ConstraintLayout.LayoutParams
                    params.endToEnd = -1
                    params.marginEnd = dp2px(16)
                    binding.actionSend.layoutParams = params
                }
            }
            CMD_TYPE_VIBRATION->{
                viewLifecycleOwner.lifecycleScope.launch {
                    updateImageLevel()
                }
            }
            CMD_TYPE_LED->{
                val command = binding.commandTextView
                // The label is the flashing string followed by the on string in parentheses when
                // ledMode is 1, and by the off string otherwise.
                command.text = String.format("%s(%s)", getString(R.string.flashing), if (ledMode == 1) getString(R.string.on) else getString(R.string.off))
                command.setCompoundDrawablesWithIntrinsicBounds(
                    command.context.getDrawable(R.drawable.command_led),
                    null,
                    command.context.getDrawable(R.drawable.base_line_arrow_drop_down_24dp),
                    null
                )
                binding.modeToggleGroup.isVisible = true
                binding.shockLayout.isVisible = false
                // buttonLight carries the on label. Its checked state decides both which
                // capability makes a collar eligible and the level sent: 1 when checked, 0
                // otherwise.
                binding.buttonLight.text = getString(R.string.on)
                binding.llb.isVisible = false
                binding.btnb.text = getString(R.string.off)
                if (ledMode == 0) {
                    binding.modeToggleGroup.check(R.id.toggleBetter)
                }

                if (ledMode == 1) {
                    binding.modeToggleGroup.check(R.id.toggleLow)
                }
                binding.checkboxAll.isVisible = true
                run {
                    val params = binding.actionSend.layoutParams as ConstraintLayout.LayoutParams
                    params.endToEnd = -1
                    params.marginEnd = dp2px(16)
                    binding.actionSend.layoutParams = params
                }
            }
            CMD_TYPE_LISTENING->{
                val command = binding.commandTextView
                command.text = getString(R.string.listening)
                command.setCompoundDrawablesWithIntrinsicBounds(
                    command.context.getDrawable(R.drawable.command_listening),
                    null,
                    command.context.getDrawable(R.drawable.base_line_arrow_drop_down_24dp),
                    null
                )
                binding.modeToggleGroup.isVisible = false
                binding.shockLayout.isVisible = false
                // Select-all is hidden in listening mode, where selection is single-choice.
                binding.checkboxAll.isVisible = false

                run {
                    val params = binding.actionSend.layoutParams as ConstraintLayout.LayoutParams
                    // endToEnd = 0 is ConstraintLayout's PARENT_ID, so the send button is
                    // constrained to the parent's end with no margin.
                    params.endToEnd = 0
                    params.marginEnd = 0
                    binding.actionSend.layoutParams = params
                }
            }
        }
        adapter.controlMode = commandType // 同步将当前控制类型给适配器，以刷新数据
        adapter.notifyDataSetChanged()
    }

    /**
     * 切换到等级类指令的输入区。
     */
    private suspend fun updateImageLevel() {
        // Views are touched only on the main dispatcher, so callers may launch this from any
        // coroutine. Any commandType other than recording or vibration falls back to the shock
        // text and icon.
        withContext(Dispatchers.Main) {
            val command = binding.commandTextView
            command.text = getString(when (commandType) { CMD_TYPE_REC -> R.string.recording; CMD_TYPE_VIBRATION -> R.string.vibration; else -> R.string.el_shock })
            command.setCompoundDrawablesWithIntrinsicBounds(
                command.context.getDrawable(when (commandType) { CMD_TYPE_REC -> R.drawable.command_recording; CMD_TYPE_VIBRATION -> R.drawable.command_vibration; else -> R.drawable.command_shock_2 }),
                null,
                command.context.getDrawable(R.drawable.base_line_arrow_drop_down_24dp),
                null
            )
            binding.modeToggleGroup.isVisible = false
            binding.checkboxAll.isVisible = true
            binding.shockLayout.isVisible = true
            run {
                val params = binding.actionSend.layoutParams as ConstraintLayout.LayoutParams
                params.endToEnd = -1
                params.marginEnd = dp2px(16)
                binding.actionSend.layoutParams = params
            }
        }
    }

    /**
     * 指令发送成功回调。
     */
    override fun onRelease() {
        // Ends the cooldown and confirms the send. After a recording or listening send it clears
        // the matching active flag and refreshes the UI. For every other command type it returns
        // before the refresh.
        onSendFinish()
        showToast(R.string.send_command_success)
        when (pendingCommandType) {
            CMD_TYPE_REC -> {
                recordingActive = false
            }

            CMD_TYPE_LISTENING -> {
                playbackActive = false
            }

            else -> return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            updateCommandUi()
        }
    }

    override fun onErrorCode(code: Int) {
    }

    override fun onDataReceived(commandType: Int, data: String?) {
        // Any data reply also ends the cooldown. The parameter commandType shadows the field here
        // and is only logged.
        viewLifecycleOwner.lifecycleScope.launch {
            onSendFinish()
            myLog("$commandType $data")
        }
    }

    /**
     * 解码监听音频：每 4 个十六进制字符为一个码字，每 3 个码字解出 160 个采样。
     */
    override fun onNotify(notifyData: String) {
        // notifyData is a hex string cut into 4-character codewords. For example, "0A1B" parses as
        // 2587, and "FFFF" parses as 65535, which toShort wraps to -1.
        val vocoderUnit = notifyData.chunked(4)
        // copyOf pads the fixed 12-value header to 24 entries with zeros. The same array is reused
        // for every frame in this notification.
        val values = vocoderInitStateValues.copyOf(24)
        val buffer = ShortArray(160)
        vocoderUnit.chunked(3).forEach {
            // A trailing group of one or two codewords is dropped. For example, 7 codewords give
            // two frames and one leftover. return@forEach skips only that group.
            if (it.size < 3) return@forEach
            values[12] = it[0].toInt(16).toShort()
            values[13] = it[1].toInt(16).toShort()
            values[14] = it[2].toInt(16).toShort()
            // Positions 15 to 23 are set back to zero before each decode.
            Arrays.fill(values, 15, 24, 0)
            vocoder?.DecFunc(values, buffer)
            // 放大 10 倍并截断到 16 位范围
            for (bufferIndex in 0..159) {
                // The multiplication is done in Int, so it cannot overflow before the clamp. For
                // example, 4000 × 10 = 40000 becomes 32767, -5000 × 10 = -50000 becomes -32768,
                // and 1200 becomes 12000 unchanged.
                val sample = buffer[bufferIndex] * 10
                val bValue = if (sample > Short.MAX_VALUE) {
                    Short.MAX_VALUE
                } else if (sample < Short.MIN_VALUE) {
                    Short.MIN_VALUE
                } else {
                    sample.toShort()
                }
                buffer[bufferIndex] = bValue
            }
            // Queues the 160 samples on the streaming track. With audioTrack null, nothing is
            // played.
            audioTrack?.write(buffer, 0, 160)
        }
    }

    /**
     * 发送指令、全选设备或打开指令选择弹窗。
     */
    override fun onClick(view: View?) {
        val id = view?.id
        val saved = selectedDogs
        if (id != null && id == R.id.actionSend) {
            // A command is sent only with a connected handheld. Without one, nothing is counted or
            // started.
            if (!DogBle.isConnected()) {
                showToast(R.string.please_connect_the_handheld_bluetooth_before_sending_the_command)
                return
            }
            // count is the number of collars eligible for the current command, without the offline
            // filter that item taps apply. Zero eligible collars and an empty selection each get
            // their own message.
            var count = 0
            adapter.data.forEach { dog ->
                when (commandType) {
                    CMD_TYPE_EL_SHOCK -> {
                        if (DogBle.currentDog?.supportEleShock() == true && dog.supportEleShock() && dog.supportSentControlCmd()) {
                            count++
                        }
                    }

                    CMD_TYPE_REC->{
                        if (DogBle.currentDog?.supportRecording() == true && DogBle.currentDog?.connectedServer == 1 && dog.supportRecording() && dog.supportSentControlCmd() && dog.connectedServer == 1) {
                            count++
                        }
                    }

                    CMD_TYPE_BEEP->{
                        if (DogBle.currentDog?.supportBeep() == true && dog.supportBeep() && dog.supportSentControlCmd()) {
                            count++
                        }
                    }

                    CMD_TYPE_VIBRATION->{
                        if (DogBle.currentDog?.supportVibration() == true && dog.supportVibration() && dog.supportSentControlCmd()) {
                            count++
                        }
                    }

                    CMD_TYPE_LED->{
                        if (!binding.buttonLight.isChecked) {
                            if (DogBle.currentDog?.supportFlashingControl() == true && dog.supportFlashingControl() && dog.supportSentControlCmd()) {
                                count++
                            }
                        } else {
                            if (DogBle.currentDog?.supportFlashing() == true && dog.supportFlashing() && dog.supportSentControlCmd()) {
                                count++
                            }
                        }
                    }

                    CMD_TYPE_LISTENING->{
                        if (DogBle.currentDog?.supportListening() == true && dog.supportListening() && dog.supportSentControlCmd()) {
                            count++
                        }
                    }
                }
            }
            if (count == 0) {
                showToast(R.string.there_is_no_device_that_matches_the_instruction_sent)
                return
            }
            if (saved.isEmpty()) {
                showToast(R.string.please_select_a_device_that_matches_the_instruction_sent)
                return
            }
            // The cooldown starts before the command is built. onRelease or onDataReceived ends
            // it.
            onSendStart()
            var imei = ""
            // 24 位设备掩码，编号 n 的设备对应从右数第 n 位
            var deviceNumber = "000000000000000000000000"
            saved.forEach {
                imei += "${it.imei};"
                val number = it.number
                // replaceRange sets index 24 - number, so number 1 sets the rightmost character
                // and number 24 the leftmost. For example, numbers 1 and 3 give a mask ending in
                // 000101.
                deviceNumber = deviceNumber.replaceRange(24 - number, 25 - number, "1").toString()
            }
            // The binary mask becomes uppercase hex, left-padded to 6 digits. For example, a mask
            // ending in 000101 becomes "5" and then "000005", and number 24 alone gives "800000".
            var hex = BigInteger(deviceNumber, 2).toString(16).uppercase()
            while (hex.length < 6) {
                hex = "0$hex"
            }

            when (commandType) {
                CMD_TYPE_EL_SHOCK -> {
                    // On firmware above 11.0.0 the shock level comes from the slider, shifted down
                    // by one, so a slider value of 5.0 sends 4. Older firmware uses shockLevel
                    // instead.
                    if (DogBle.firmwareVersion > KotlinVersion(11, 0, 0)) {
                        DogBle.buildCommand(CMD_TYPE_EL_SHOCK, binding.shockSlider.value.toInt() - 1, hex)
                    } else {
                        DogBle.buildCommand(CMD_TYPE_EL_SHOCK, shockLevel, hex)
                    }
                }

                CMD_TYPE_REC->{
                    DogBle.buildCommand(CMD_TYPE_REC, recordingLevel, hex)
                }

                CMD_TYPE_BEEP->{
                    DogBle.buildCommand(CMD_TYPE_BEEP, 0, hex)
                }

                CMD_TYPE_VIBRATION->{
                    DogBle.buildCommand(CMD_TYPE_VIBRATION, vibrationLevel, hex)
                }

                CMD_TYPE_LED->{
                    DogBle.buildCommand(CMD_TYPE_LED, if (binding.buttonLight.isChecked) 1 else 0, hex)
                }

                CMD_TYPE_LISTENING->{
                    // Listening sends the fixed level 0x0F.
                    DogBle.buildCommand(CMD_TYPE_LISTENING, 0x0F, hex)
                }
            }

            pendingCommandType = commandType

            viewLifecycleOwner.lifecycleScope.launch {
                myLog("LAST_SELECTED_IMEIS $imei")
            }

        }else if (id != null && id == R.id.checkboxAll) {
            // Ticking the box selects every eligible collar among those with offline == 1 or a
            // connection to the handheld, adds each newly selected one to saved, and clears the
            // flag on ineligible ones. count covers only collars added in this pass, so a pass
            // that adds none unticks the box and shows the no-device message.
            if (binding.checkboxAll.isChecked) {
                var count = 0
                adapter.data.forEach { dog ->
                    if (dog.offline != 1 && !dog.isConnectedHandheld) return@forEach
                    when (commandType) {
                        CMD_TYPE_EL_SHOCK -> {
                            dog.isSelected = DogBle.currentDog?.supportEleShock() == true && dog.supportEleShock() && dog.supportSentControlCmd()
                        }
                        CMD_TYPE_REC->{
                            dog.isSelected = DogBle.currentDog?.supportRecording() == true && DogBle.currentDog?.connectedServer == 1 && dog.supportRecording() && dog.supportSentControlCmd() && dog.connectedServer == 1
                        }

                        CMD_TYPE_BEEP->{
                            dog.isSelected = DogBle.currentDog?.supportBeep() == true && dog.supportBeep() && dog.supportSentControlCmd()
                        }

                        CMD_TYPE_VIBRATION->{
                            dog.isSelected = DogBle.currentDog?.supportVibration() == true && dog.supportVibration() && dog.supportSentControlCmd()
                        }

                        CMD_TYPE_LED->{
                            if (!binding.buttonLight.isChecked) {
                                dog.isSelected = DogBle.currentDog?.supportFlashingControl() == true && dog.supportFlashingControl() && dog.supportSentControlCmd()
                            } else {
                                dog.isSelected = DogBle.currentDog?.supportFlashing() == true && dog.supportFlashing() && dog.supportSentControlCmd()
                            }
                        }

                        CMD_TYPE_LISTENING->{
                            dog.isSelected = DogBle.currentDog?.supportListening() == true && dog.supportListening() && dog.supportSentControlCmd()
                        }

                    }
                    if (dog.isSelected && !saved.contains(dog)) {
                        count++
                        saved.add(dog)
                    }
                }
                if (count == 0) {
                    binding.checkboxAll.isChecked = false
                    showToast(R.string.there_is_no_device_that_matches_the_instruction_sent)
                }
            } else {
                // Unticking the box clears every flag and the whole selection.
                adapter.data.forEach { it.isSelected = false }
                saved.clear()
            }
            adapter.notifyDataSetChanged()
        } else if (id != null && id == R.id.commandTextView) {
            // The dialog's choice comes back through the INSTRUCTION fragment result registered in
            // onViewCreated.
            InstructionDialogFragment().show(childFragmentManager, "InstructionDialog")
        }
    }

    override fun onDestroyView() {
        // Unregisters from DogBle so later BLE callbacks no longer reach this fragment, and
        // releases the audio objects. onStarted may already have released the track.
        super.onDestroyView()
        countDownTimer?.cancel()
        DogBle.removeListener(this)
        audioTrack?.release()
        audioTrack = null
        vocoder = null
    }

    /**
     * 打开训练音频页。
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.action_train) {
            findNavController().navigate(R.id.action_control_to_train_audio, null)
        }
        // Every menu click is consumed, including ids other than the training entry.
        return true
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        Closeables.applyWindowInsets(binding.root)
        binding.toolbar.title = getString(R.string.send_cmd)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // The training-audio menu is added only for firmware above 11.0.0 when the handheld's
        // deviceType is "010".
        if (DogBle.firmwareVersion > KotlinVersion(11, 0, 0) && DogBle.currentDog?.deviceType == "010") {
            binding.toolbar.inflateMenu(R.menu.train_audio_menu)
            binding.toolbar.setOnMenuItemClickListener(this)
        }

        // DogBle callbacks start arriving from here on; removeListener in onDestroyView undoes
        // this.
        DogBle.addListener(this)
        // Turning off change animations stops notifyItemChanged from cross-fading a row on each
        // selection toggle.
        if (binding.recyclerView.itemAnimator is SimpleItemAnimator) {
            (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)
        binding.commandTextView.setOnClickListener(this)
        binding.actionSend.setOnClickListener(this)
        binding.checkboxAll.setOnClickListener(this)

        // Posted so it runs once actionSend is attached, since updateCommandUi edits its
        // ConstraintLayout params.
        binding.actionSend.post {
            updateCommandUi()
        }
        binding.modeToggleGroup.addOnButtonCheckedListener(ControlModeToggleListener(this))
        binding.shockSlider.addOnChangeListener(ShockLevelSliderListener(this))

        // A result from the instruction dialog sets commandType and refreshes the UI for it.
        childFragmentManager.setFragmentResultListener("INSTRUCTION", viewLifecycleOwner) { _, result ->
            commandType = result.getInt("INSTRUCTION")
            updateCommandUi()
        }

        // Restore also runs from onListReceived for the first list received. Both paths only
        // select collars that are not already selected.
        viewLifecycleOwner.lifecycleScope.launch {
            restoreSelectedDogs()
        }
    }

    override fun onResult(address: String?, connected: Boolean) {
    }

    override fun onCommand(status: Int, message: String?) {
    }

    override fun onDisplay(address: String) {
    }

    override fun onFinished() {
    }

    override fun onSessionStart(device: BleDevice?) {
    }

    override fun onListReceived(list: List<*>) {
        // Only the first list triggers a restore; later lists are ignored here.
        if(!devicesLoaded){
            devicesLoaded =true;
            viewLifecycleOwner.lifecycleScope.launch {
                restoreSelectedDogs()
            }
        }
    }

    override fun onRecordAdded(number: Int, imei: String, id: String, userId: Long) {
        // Marks recording as active and refreshes the command UI. onRelease clears the flag after
        // a recording send is confirmed.
        recordingActive = true
        viewLifecycleOwner.lifecycleScope.launch {
            updateCommandUi()
        }
    }

    override fun onSessionEnd(device: BleDevice?) {
    }

    override fun onBusy() {
    }

    override fun onBytesReceived(bytes: ByteArray?) {
    }

    override fun onNameChanged(message: String?) {
    }

    /** 发送开始：记录时间并开始冷却倒计时。 */
    fun onSendStart() {
        viewLifecycleOwner.lifecycleScope.launch {
            controlTimerCoroutine(2)
        }
    }

    /** 发送结束：结束冷却倒计时。 */
    fun onSendFinish() {
        viewLifecycleOwner.lifecycleScope.launch {
            controlTimerCoroutine(1)
        }
    }

    /** 适配器的设备列表。 */
    private val DogAdapter.data: List<Dog>
        get() = items

    companion object {

        /**
         * Command type codes passed to DogBle.buildCommand and held in commandType, which the
         * INSTRUCTION result sets.
         */
        const val CMD_TYPE_EL_SHOCK = 0
        const val CMD_TYPE_REC = 1
        const val CMD_TYPE_LED = 2
        const val CMD_TYPE_VIBRATION = 3
        const val CMD_TYPE_BEEP = 4
        const val CMD_TYPE_LISTENING = 6

        /** 声码器解码帧的固定头部，后面补零到 24 个。 */
        val vocoderInitStateValues = shortArrayOf(
            5100, 0, -28624, 0, 0, 0, 17200, 0,
            0, 0, 255, -32768
        )
    }
}
