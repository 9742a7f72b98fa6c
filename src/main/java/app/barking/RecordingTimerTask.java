package app.barking;

import android.media.MediaRecorder;

import com.jalreza.trdog.ui.dog.CustomBarkingFragment;
import com.jalreza.trdog.views.WaveformView;

import java.util.Locale;

/**
 * The custom-sound screen's recording clock (kind 7, the one the app builds): while a recording
 * runs it shows the time since its start (mm:ss) and the microphone's level on the waveform, and
 * runs again 100 ms later. stopRecording and onDestroyView take it off the handler.
 */
public final class RecordingTimerTask implements Runnable {
    public final int kind;
    public final CustomBarkingFragment fragment;

    public RecordingTimerTask(int kind, CustomBarkingFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CustomBarkingFragment fragment = this.fragment;
        if (!fragment.isRecording || fragment.handler == null) {
            return;
        }
        fragment.elapsedTime = System.currentTimeMillis() - fragment.recordStartTime;
        long seconds = fragment.elapsedTime / 1000;
        fragment.binding.labelSecond.setText(String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60));
        MediaRecorder recorder = fragment.recorder;
        if (recorder != null) {
            // The loudest sample since the last call, in dB below full scale; no sound shows -80.
            int amplitude = recorder.getMaxAmplitude();
            float level = amplitude > 0 ? (float) (20 * Math.log10(amplitude / 32767.0)) : -80f;
            ((WaveformView) fragment.binding.recyclerView).setSoundLevel(level);
        }
        fragment.handler.postDelayed(this, 100);
    }
}
