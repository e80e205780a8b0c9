/*
 * Hosts a SurfaceView and starts the given CameraSource only when both a start has been requested
 * and the surface exists, whichever happens last. The surface callback and start() both go through
 * startIfReady, which also clears the overlay. stop and release pass through to the camera source.
 */
package com.norvino.beneficiary.vouchers.legacy.system.camera

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup

/**
 * Shows the camera preview in a surface, starting the camera source once the surface exists.
 */
class CameraSourcePreview(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {
    private val surfaceView = SurfaceView(context)
    /**
     * Set by start and cleared once the camera starts, so each request starts the camera once.
     */
    private var startRequested = false
    private var surfaceAvailable = false
    private var cameraSource: CameraSource? = null
    private var overlay: GraphicOverlay<*>? = null

    init {
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surfaceAvailable = true
                // A start requested before the surface existed runs here.
                startIfReady()
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Only the flag changes; the camera source is not stopped here.
                surfaceAvailable = false
            }
        })
        addView(surfaceView)
    }

    @Throws(java.io.IOException::class)
    fun start(cameraSource: CameraSource, overlay: GraphicOverlay<*>) {
        this.overlay = overlay
        this.cameraSource = cameraSource
        startRequested = true
        startIfReady()
    }

    fun stop() {
        // The source is kept, but a later start still needs another start call because the request
        // was already used.
        cameraSource?.stop()
    }

    fun release() {
        cameraSource?.release()
        // The source is dropped, so stop and release do nothing until start sets a new one.
        cameraSource = null
    }

    private fun startIfReady() {
        if (startRequested && surfaceAvailable) {
            cameraSource?.start(surfaceView.holder)
            overlay?.clear()
            startRequested = false
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Every child, here only the surface, fills the whole area of this view.
        for (i in 0 until childCount) getChildAt(i).layout(0, 0, right - left, bottom - top)
    }
}
