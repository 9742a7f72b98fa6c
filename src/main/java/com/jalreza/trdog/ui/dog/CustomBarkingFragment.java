/*
 * Records a custom sound from the microphone into an AAC file in an MPEG-4 container, plays it
 * back, and asks for a name to save it under. onViewCreated wires three buttons to onClick and
 * creates the main-thread handler. onClick toggles recording after a permission check, replays the
 * last file, or opens a name dialog whose result comes back through the child fragment manager.
 * startRecording and stopRecording share the recorder, the isRecording flag and the handler, and
 * both end in updateControls, which swaps button text, colour and visibility. onDestroyView tears
 * down the handler, recorder and player when the view goes away.
 */
package com.jalreza.trdog.ui.dog;

import app.ui.NavigationClickListener;

import androidx.appcompat.app.AlertDialog;
import app.barking.RecordingTimerTask;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.result.contract.ActivityResultContracts;

import app.barking.CustomBarkingResultListener;
import app.barking.PermissionDialogClickListener;
import app.databinding.ButtonFormBinding;
import app.dialog.InputTextDialog;
import app.net.tls.Closeables;

import com.jalreza.trdog.ui.base.BaseFragment;

import app.barking.BarkingFilesKt;

import androidx.viewbinding.ViewBindings;
import androidx.core.os.BundleKt;
import androidx.core.content.ContextCompat;
import com.google.android.material.button.MaterialButton;
import com.jalreza.trdog.R;
import com.jalreza.trdog.views.WaveformView;

import androidx.activity.result.ActivityResultLauncher;

import com.jalreza.trdog.player.AudioPlayer;

import kotlin.Pair;



import java.io.File;
import java.io.IOException;
import java.util.Objects;

public final class CustomBarkingFragment extends BaseFragment implements View.OnClickListener {
    public ButtonFormBinding binding;
    /**
     * Passed to setFragmentResultListener in onViewCreated; the permission launcher below gets its
     * own separate instance.
     */
    public final CustomBarkingResultListener resultListener = new CustomBarkingResultListener(this);
    /**
     * Guards startRecording and stopRecording so each acts only from the opposite state;
     * updateControls reads it to choose the button layout.
     */
    public boolean isRecording;
    /**
     * Null until the first recording starts, and play taps are ignored while it is null; each new
     * recording deletes the file named here before taking a fresh path.
     */
    public String outputPath;
    /**
     * Non-null only between a successful start() and the next stopRecording or onDestroyView.
     */
    public MediaRecorder recorder;
    public AudioPlayer audioPlayer;
    /**
     * Created in onViewCreated and set to null in onDestroyView; timer posting and removal are
     * skipped while it is null.
     */
    public Handler handler; // 用于更新时间的Handler
    public long recordStartTime; // 录音开始的时间
    public long elapsedTime; // 录音已经进行的时间

    /**
     * Posted to the handler when recording starts and removed from it when recording stops.
     */
    public final RecordingTimerTask timerTask = new RecordingTimerTask(7, this);

    /**
     * Registered in a field initializer so it exists before the fragment is created, which
     * registerForActivityResult requires.
     */
    public final ActivityResultLauncher permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CustomBarkingResultListener(this));

    public CustomBarkingFragment() {
        super(R.layout.fragment_custom_barking);
    }

    /**
     * Does nothing unless a recording is running. An exception from stop() (a clip stopped before
     * any sound came in) is caught and logged; the recorder is still released and the flag reset.
     */
    public final void stopRecording() {
        if (isRecording) {
            try {
                if (recorder != null) {
                    recorder.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (recorder != null) {
                    recorder.release();
                }
                recorder = null;
                isRecording = false;
                // Runs in finally so the controls flip back even when stop() threw.
                updateControls();
                if (handler != null) {
                    handler.removeCallbacks(timerTask); // 停止定时任务
                }
            }
        }
    }

    /**
     * While recording, viewFirst shows the end-recording text in red and the other two buttons are
     * hidden, so playback and saving cannot start mid-clip; otherwise it shows re-record in blue,
     * both buttons reappear and the time label goes back to 00:00.
     */
    public final void updateControls() {
        if (isRecording) {
            ((MaterialButton) binding.viewFirst).setText(getString(R.string.end_recording));
            ((MaterialButton) binding.viewFirst).setBackgroundTintList(ColorStateList.valueOf(requireContext().getColor(R.color.red)));
            binding.labelFirst.setText(getString(R.string.audio_recording));
            ((MaterialButton) binding.buttonFirst).setVisibility(View.GONE);
            ((MaterialButton) binding.viewSecond).setVisibility(View.GONE);
        } else {
            ((MaterialButton) binding.viewFirst).setText(getString(R.string.re_record));
            ((MaterialButton) binding.viewFirst).setBackgroundTintList(ColorStateList.valueOf(requireContext().getColor(R.color.blue)));
            binding.labelFirst.setText(getString(R.string.recording_completed));
            binding.labelSecond.setText("00:00");
            ((MaterialButton) binding.buttonFirst).setVisibility(View.VISIBLE);
            ((MaterialButton) binding.viewSecond).setVisibility(View.VISIBLE);
        }
    }

    public final void startRecording() {
        if (!isRecording) {
            MediaRecorder mediaRecorder = null;
            try {
                elapsedTime = 0;  // 重置录音时间
                if (outputPath != null) {
                    File file = new File(outputPath);
                    // Deletes the previous take's file, because outputPath is overwritten with a
                    // new path a few steps below.
                    if (file.exists()) {
                        file.delete();
                    }
                }
                mediaRecorder = new MediaRecorder(requireContext());
                // MediaRecorder needs this order: audio source, then output format, then encoder
                // and its parameters, then output file, prepare and start; calling them out of
                // order throws IllegalStateException.
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                // 44100 Hz, one channel, 128000 bit/s.
                mediaRecorder.setAudioSamplingRate(44100);
                mediaRecorder.setAudioChannels(1);
                mediaRecorder.setAudioEncodingBitRate(128000);
                outputPath = BarkingFilesKt.newBarkingFilePath(requireContext());
                mediaRecorder.setOutputFile(outputPath);
                mediaRecorder.prepare();
                mediaRecorder.start();
                // Assigned only after start() succeeds, so a failed start leaves recorder null and
                // isRecording false, and stopRecording stays a no-op.
                this.recorder = mediaRecorder;
                this.isRecording = true;
                recordStartTime = System.currentTimeMillis(); // 记录录音开始时间
                updateControls();

                // 启动定时任务
                if (handler != null) {
                    handler.post(timerTask);
                }
            } catch (IOException | RuntimeException e) {
                // start() throws a RuntimeException when the microphone is busy or unavailable.
                if (mediaRecorder != null) {
                    mediaRecorder.release();
                }
                // isRecording is still false here, so the next record tap retries from the
                // beginning.
                binding.labelFirst.setText(getString(R.string.failed_to_start_recording));
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Boxed so a null view maps to null and falls through every branch without doing anything.
        Integer valueOf = v != null ? v.getId() : null;
        // Branches are checked in order: record toggles recording, play replays the last file,
        // save opens the name dialog; any other ID does nothing.
        if (valueOf == null || valueOf != R.id.actionRecord) {
            if (valueOf == null || valueOf != R.id.actionPlay) {
                if (valueOf != null && valueOf == R.id.actionSave) {
                    String dialogTag = "InputTextBottomDialog";
                    String title = getString(R.string.sound_name);
                    Pair<String, ? extends Object> param1 = new Pair<>("DIALOG_TITLE", title);
                    String hint = getString(R.string.please_enter_the_sound_name);
                    Pair<String, ? extends Object> param2 = new Pair<>("INPUT_EMPTY_TIPS", hint);
                    // Sent to the dialog under INPUT_MAX_LENGTH along with the title and the
                    // empty-input hint.
                    Integer maxLength = 18;
                    Pair<String, ? extends Object> param3 = new Pair<>("INPUT_MAX_LENGTH", maxLength);
                    Bundle bundle = BundleKt.bundleOf(param1, param2, param3);
                    InputTextDialog dialog = new InputTextDialog();
                    dialog.setArguments(bundle);
                    // Shown on the child fragment manager, the same one onViewCreated registered
                    // resultListener on, so the entered name is delivered there.
                    dialog.show(getChildFragmentManager(), dialogTag);
                }
            } else {
                if (outputPath != null) {
                    if (audioPlayer == null) {
                        // Created lazily on the first play tap and reused for later ones.
                        audioPlayer = new AudioPlayer(Objects.requireNonNull(requireContext()));
                    }
                    if (audioPlayer != null) {
                        audioPlayer.play(outputPath);
                    }
                }
            }
        } else {
            // Example: a tap while idle with RECORD_AUDIO granted starts recording and the next
            // tap stops it; without the permission, a dialog is shown instead whose OK button goes
            // to PermissionDialogClickListener.
            if (isRecording) {
                stopRecording();
            } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                startRecording();
            } else {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(requireContext());
                builder1.setTitle(R.string.hint);
                builder1.setMessage(R.string.please_enable_recording_permission);
                builder1.setNegativeButton(R.string.cancel, null);
                builder1.setPositiveButton(R.string.ok, new PermissionDialogClickListener(this, 0));
                builder1.show();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_barking, container, false);

        // 依次查找子视图，记录当前查找的 ID 以便缺失时报错
        int missingId = R.id.actionPlay;
        MaterialButton playButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.actionPlay);
        if (playButton != null) {
            missingId = R.id.actionRecord;
            MaterialButton recordButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.actionRecord);
            if (recordButton != null) {
                missingId = R.id.actionSave;
                MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.actionSave);
                if (saveButton != null) {
                    // The inflated root must be a ConstraintLayout, otherwise this cast throws
                    // ClassCastException.
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    missingId = R.id.stateTextView;
                    TextView stateTextView = (TextView) ViewBindings.findChildViewById(view, R.id.stateTextView);
                    if (stateTextView != null) {
                        missingId = R.id.timeTextView;
                        TextView timeTextView = (TextView) ViewBindings.findChildViewById(view, R.id.timeTextView);
                        if (timeTextView != null) {
                            missingId = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                            if (toolbar != null) {
                                missingId = R.id.waveformView;
                                WaveformView waveformView = (WaveformView) ViewBindings.findChildViewById(view, R.id.waveformView);
                                if (waveformView != null) {
                                    // Stored for every later method, which read binding without a
                                    // null check.
                                    binding = new ButtonFormBinding(rootLayout, playButton, recordButton, saveButton,
                                            rootLayout, stateTextView, timeTextView, toolbar, waveformView);
                                    return rootLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, with no toolbar in the layout,
        // missingId is R.id.toolbar and its resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // 停止并销毁录音任务和计时任务
        if (handler != null) {
            // Passing null clears every pending runnable and message, including any posted
            // timerTask.
            handler.removeCallbacksAndMessages(null); // 停止所有定时任务
        }
        // With the handler gone, later start or stop calls skip posting and removing the timer.
        handler = null;

        // 停止并释放 MediaRecorder 资源
        if (recorder != null) {
            // recorder is non-null here only while recording; stop() throws if no sound came in yet.
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (recorder != null) {
            recorder.release();
        }
        recorder = null;
        // Reset so the next view starts from the idle state.
        isRecording = false;

        // 停止音频播放
        if (audioPlayer != null) {
            // Playback is stopped before the player is released.
            audioPlayer.stop();
        }
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Closeables.applyInsets(binding.rootView);

        // 设置 Toolbar 和相关控件
        binding.toolbar.setTitle(getString(R.string.create_custom_sound));
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(25, this));
        binding.labelSecond.setText("00:00");
        binding.labelFirst.setText(getString(R.string.start_recording));
        ((MaterialButton) binding.viewFirst).setOnClickListener(this);
        ((MaterialButton) binding.buttonFirst).setOnClickListener(this);
        ((MaterialButton) binding.viewSecond).setOnClickListener(this);

        // 初始化定时任务 Handler
        handler = new Handler(Looper.getMainLooper());

        // 注册结果监听
        getChildFragmentManager().setFragmentResultListener(
                "REQUEST_KEY_INPUT_TEXT",
                getViewLifecycleOwner(),
                resultListener
        );
    }

}
