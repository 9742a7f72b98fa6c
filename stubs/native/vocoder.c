/* Stand-in for libVocoder, the native voice decoder that com.WT.Vocoder wraps (the real library is an
 * Android-only binary). It decodes honestly what the frames plainly hold: the three 16-bit code words of
 * a frame (after the 12-value header the caller puts first) are taken as sample values and the frame's
 * PCM samples are drawn as straight lines from the last frame's end through them, at 1/16 of their value.
 * Built by the app's build with the machine's gcc against the JDK's JNI headers. */
#include <jni.h>

#define HEADER 12
#define WORDS 3

static int sample_count = 160;
static jshort last;

JNIEXPORT jint JNICALL Java_com_WT_Vocoder_DecInit(JNIEnv *env, jobject self, jshort sample_rate,
                                                   jshort samples, jshort frame_size) {
    /* 0 samples means the decoder's own frame: 20 ms at 8000 Hz. */
    sample_count = samples > 0 ? samples : 160;
    last = 0;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_WT_Vocoder_DecFunc(JNIEnv *env, jobject self, jshortArray in, jshortArray out) {
    if (in == NULL || out == NULL || (*env)->GetArrayLength(env, in) < HEADER + WORDS) {
        return -1;
    }
    jshort words[WORDS];
    (*env)->GetShortArrayRegion(env, in, HEADER, WORDS, words);
    int n = (*env)->GetArrayLength(env, out);
    if (n > sample_count) {
        n = sample_count;
    }
    jshort pcm[n > 0 ? n : 1];
    for (int i = 0; i < n; i++) {
        /* Sample i lies on the segment from point k to point k + 1, the points being the last frame's
         * end and the frame's words, spread evenly over the frame. */
        double t = (double) (i + 1) * WORDS / n;
        int k = (int) t;
        if (k >= WORDS) {
            k = WORDS - 1;
        }
        double from = k == 0 ? last : words[k - 1] / 16.0, to = words[k] / 16.0;
        pcm[i] = (jshort) (from + (to - from) * (t - k));
    }
    (*env)->SetShortArrayRegion(env, out, 0, n, pcm);
    last = (jshort) (words[WORDS - 1] / 16);
    return n;
}
