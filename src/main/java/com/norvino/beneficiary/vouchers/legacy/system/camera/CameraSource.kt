/*
 * Opens the first camera facing the requested side, applies the requested preview settings where
 * the device supports them, and streams NV21 preview frames. Each frame is re-encoded as a JPEG,
 * decoded to a Bitmap and passed to the detector. start must come before any frames arrive. stop
 * closes the camera but keeps the detector, so start can be called again. release also releases
 * the detector. The Builder only collects the settings and the constructor is private.
 */
package com.norvino.beneficiary.vouchers.legacy.system.camera

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.hardware.Camera
import android.view.SurfaceHolder
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import java.io.ByteArrayOutputStream

/**
 * Runs the device camera and hands each preview frame to the detector.
 */
@Suppress("DEPRECATION")
class CameraSource private constructor(
    private val context: Context,
    private val detector: Detector<*>,
    private val facing: Int,
    private val previewWidth: Int,
    private val previewHeight: Int,
    private val fps: Float,
    private val focusMode: String?,
    private val flashMode: String?,
) {
    /**
     * Null whenever no camera is open; it is set only after a full, successful start.
     */
    private var camera: Camera? = null

    @Throws(java.io.IOException::class)
    fun start(holder: SurfaceHolder): CameraSource {
        // A second start while running keeps the open camera instead of opening another.
        if (camera != null) return this
        // Picks the lowest camera index with the requested facing. If none exists, start returns
        // without a camera and without an error.
        val id = (0 until Camera.getNumberOfCameras()).firstOrNull { index ->
            Camera.CameraInfo().also { Camera.getCameraInfo(index, it) }.facing == facing
        } ?: return this
        val opened = Camera.open(id)
        try {
            // Camera parameters are a copy, so they are edited and then assigned back in one step.
            opened.parameters = opened.parameters.apply {
                setPreviewSize(previewWidth, previewHeight)
                // Camera fps ranges are in thousandths, so 30f becomes 30000. The first supported
                // range containing it is chosen, for example [15000, 30000]; if none contains it,
                // the default range stays.
                val range = (fps * 1000).toInt()
                supportedPreviewFpsRange?.firstOrNull { it[0] <= range && range <= it[1] }
                    ?.let { setPreviewFpsRange(it[0], it[1]) }
                // Focus and flash modes are set only when requested and listed as supported;
                // otherwise the camera's defaults stay.
                focusMode?.takeIf { supportedFocusModes?.contains(it) == true }?.let { setFocusMode(it) }
                flashMode?.takeIf { supportedFlashModes?.contains(it) == true }?.let { setFlashMode(it) }
                // NV21 is the format onFrame decodes, so the two must stay in step.
                previewFormat = ImageFormat.NV21
            }
            opened.setPreviewDisplay(holder)
            opened.setPreviewCallback { data, cam -> onFrame(data, cam) }
            opened.startPreview()
        } catch (e: Throwable) {
            opened.release()
            throw e
        }
        camera = opened
        return this
    }

    private fun onFrame(data: ByteArray?, cam: Camera) {
        data ?: return
        // The size is read from the live parameters, so it matches the frame even when the
        // requested size was not used.
        val size = cam.parameters.previewSize
        val jpeg = ByteArrayOutputStream()
        // The NV21 frame is compressed to a JPEG at quality 90 and decoded back into a Bitmap,
        // because the detector frame is built from a bitmap; a frame that fails to decode is
        // dropped.
        YuvImage(data, ImageFormat.NV21, size.width, size.height, null)
            .compressToJpeg(Rect(0, 0, size.width, size.height), 90, jpeg)
        val bitmap = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size()) ?: return
        detector.receiveFrame(Frame.Builder().setBitmap(bitmap).build())
    }

    fun stop() {
        camera?.apply {
            // The callback is cleared before the preview stops, so no frame reaches onFrame during
            // teardown.
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
    }

    fun release() {
        stop()
        // After the detector is released, only stop is meaningful; start would feed frames to a
        // released detector.
        detector.release()
    }

    class Builder(private val context: Context, private val detector: Detector<*>) {
        private var facing = CAMERA_FACING_BACK
        /**
         * Defaults: back camera, a 1024 by 768 preview, 30 fps, and no focus or flash change.
         */
        private var width = 1024
        private var height = 768
        private var fps = 30.0f
        private var focusMode: String? = null
        private var flashMode: String? = null

        fun setFacing(facing: Int) = apply { this.facing = facing }
        fun setRequestedPreviewSize(width: Int, height: Int) = apply { this.width = width; this.height = height }
        fun setRequestedFps(fps: Float) = apply { this.fps = fps }
        fun setFocusMode(mode: String?) = apply { focusMode = mode }
        fun setFlashMode(mode: String?) = apply { flashMode = mode }
        fun build() = CameraSource(context, detector, facing, width, height, fps, focusMode, flashMode)
    }

    companion object {
        const val CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK
        /**
         * The same value as CAMERA_FACING_BACK, kept under a second name.
         */
        const val defaultFacing = CAMERA_FACING_BACK
    }
}
