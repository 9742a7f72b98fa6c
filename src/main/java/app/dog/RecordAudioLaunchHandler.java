package app.dog;

import androidx.lifecycle.v0_2;

import com.jalreza.trdog.MainActivity;

import kb.t_2;
import kb.u_2;
import kb.y_2;

public final class RecordAudioLaunchHandler extends pa.a_2 implements u_2 {
    public final String audioPath;
    public final MainActivity activity;
    public final int requestCode;
    public final long startTime;

    public RecordAudioLaunchHandler(MainActivity mainActivity, int requestCode, String audioPath, long startTime) {
        super(t_2.a);
        this.activity = mainActivity;
        this.requestCode = requestCode;
        this.audioPath = audioPath;
        this.startTime = startTime;
    }

    /**
     * On failure the error is logged, then a new DogStateTask with the same request code, path and
     * start time is passed to y_2.k.
     */
    @Override
    public final void r(Throwable th) {
        com.bumptech.glide.e_2.K(new Object[]{"onReceiveRecordAudio launch error:" + th});
        int mode = MainActivity.MODE_DEFAULT;
        y_2.k(v0_2.e(this.activity), null, new DogStateTask(this.requestCode, this.audioPath, this.startTime, null), 3);
    }
}
