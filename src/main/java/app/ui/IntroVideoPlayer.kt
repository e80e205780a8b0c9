/*
 * Plays a looping video from a raw resource on a TextureView once its surface exists, scaled to
 * fill the view with cropping. bindTexture installs a listener whose surface-available callback
 * creates the MediaPlayer and stores it in the single player field. pause, play and release all
 * act on that field, so they do nothing until a surface has arrived.
 */
package app.ui

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView
import com.norvino.beneficiary.R

class IntroVideoPlayer {
    private var player: MediaPlayer? = null

    fun bindTexture(texture: TextureView) {
        texture.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, w: Int, h: Int) {
                try {
                    // Drops any earlier player first, so a re-created surface never leaves two
                    // players running.
                    release()
                    // MediaPlayer.create already prepares the player, so the listener set below
                    // may not fire; playback is started here too.
                    val mp = MediaPlayer.create(texture.context, R.raw.onboardingbackground)
                    player = mp
                    mp.setSurface(Surface(surface))
                    mp.isLooping = true
                    mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                    mp.setOnPreparedListener { it.start() }
                    mp.start()
                } catch (e: Exception) {
                    // A failure is only printed; player may then stay null, so pause and play
                    // quietly do nothing.
                    System.err.println("Error playing intro video: ${e.message}")
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, w: Int, h: Int) {}
            // Nothing is stopped here; the player keeps its surface until the owner calls
            // release().
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = false
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
    }

    fun release() {
        player?.apply {
            stop()
            release()
        }
        player = null
    }

    fun pause() {
        player?.pause()
    }

    fun play() {
        player?.start()
    }
}
