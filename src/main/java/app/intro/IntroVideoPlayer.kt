/*
 * Plays a looping intro video from a raw resource onto a TextureView. attachTexture installs a
 * listener that, once the surface is available, builds a new MediaPlayer, binds it to that surface
 * and starts it. The player lives in one field shared with release, pause and resume, which do
 * nothing until a player has been created. Calling release frees the player and clears the field.
 */
package app.intro

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView
import com.norvino.beneficiary.R

class IntroVideoPlayer {

    private var player: MediaPlayer? = null

    fun attachTexture(texture: TextureView) {
        texture.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                try {
                    // Release any previously created player
                    release()

                    // create returns an already prepared player, so playback can start straight
                    // away below.
                    val mediaPlayer = MediaPlayer.create(texture.context, R.raw.onboardingbackground)
                    player = mediaPlayer
                    mediaPlayer.apply {
                        setSurface(Surface(surface))
                        isLooping = true
                        setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)

                        // Start playing when ready; create has already prepared it, so start now too
                        setOnPreparedListener {
                            startPlayback(it)
                        }
                        startPlayback(mediaPlayer)
                    }
                } catch (e: Exception) {
                    // Failures are only logged
                    System.err.println("Error playing intro video: ${e.message}")
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
            // Returning false means the TextureView does not release the SurfaceTexture itself;
            // the player is not stopped here.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = false
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

            private fun startPlayback(mp: MediaPlayer) {
                mp.start()
            }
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

    /**
     * Continues from the paused position; does nothing once release has cleared the field.
     */
    fun resume() {
        player?.start()
    }
}
