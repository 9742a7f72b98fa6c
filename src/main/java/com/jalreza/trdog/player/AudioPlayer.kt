/*
 * Plays one audio source at a time through a single ExoPlayer built in the constructor, and
 * reports when playback reaches its end. The class registers itself as the player's listener, so
 * onPlaybackStateChanged forwards the ended state to playerStateListener when one is set. release
 * must be the last call, because the player cannot be used after it.
 */
package com.jalreza.trdog.player

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * 实现音频播放
 */
class AudioPlayer(context: Context) : Player.Listener {

    private var mediaPlayer: ExoPlayer

    init {
        mediaPlayer = ExoPlayer.Builder(context).build()
        mediaPlayer.addListener(this)
    }

    var playerStateListener: PlayStateListener? = null

    fun play(filePath: String) {
        val mediaItem = MediaItem.fromUri(filePath)
        // Replaces any current item, so starting a new file cuts off the one playing.
        mediaPlayer.setMediaItem(mediaItem)
        mediaPlayer.prepare()
        mediaPlayer.play()
    }

    /**
     * Plays a file bundled in the app's assets, e.g. "barking_audio/DogBark3.mp3".
     */
    fun playAsset(assetPath: String) {
        play("asset:///$assetPath")
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // Only the ended state notifies; stop sends the player to idle, so stopping never calls
        // onPlayFinish.
        if (playbackState == Player.STATE_ENDED) {
            playerStateListener?.onPlayFinish()
        }
    }

    fun stop() {
        mediaPlayer.stop()
    }

    val isPlaying: Boolean
        get() = mediaPlayer.isPlaying

    fun release() {
        mediaPlayer.stop()
        mediaPlayer.release()
    }

    interface PlayStateListener {
        fun onPlayFinish()
    }
}
