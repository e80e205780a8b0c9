/*
 * Helpers for Android UI chores: turning drawables into Google Maps marker icons, sharing a bitmap
 * through a FileProvider URI, opening the dialer, checking whether an intent resolves, parsing
 * HTML by API level and showing a blocking message dialog. The only state is a cache of pin icons.
 * dialPhone reaches canHandleIntent through canDialAction; the other helpers stand alone.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import dialogs.DialogProgressBinding
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashMap

object UiHelper {

    /**
     * Keyed by drawable resource id; entries are kept for the life of the process and never
     * removed.
     */
    private val pinIcons = HashMap<Int, BitmapDescriptor?>()

    /**
     * Checks only the bare action, without the tel: data that dialPhone adds later.
     */
    private fun canDialAction(context: Context, action: String): Boolean {
        val commandIntent = Intent(action)
        return canHandleIntent(context, commandIntent)
    }

    /**
     * On API 24 and up the resource is cast to VectorDrawable and drawn at its intrinsic size, so
     * a 24×36 vector gives a 24×36 ARGB bitmap. Older versions load the resource directly.
     */
    fun getPinIcon(context: Context, drawableId: Int): BitmapDescriptor {
        if (!pinIcons.containsKey(drawableId)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val vectorDrawable: VectorDrawable = context.getDrawable(drawableId) as VectorDrawable
                val h: Int = vectorDrawable.intrinsicHeight
                val w: Int = vectorDrawable.intrinsicWidth
                vectorDrawable.setBounds(0, 0, w, h)
                val bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bm)
                vectorDrawable.draw(canvas)
                pinIcons[drawableId] = BitmapDescriptorFactory.fromBitmap(bm)
            } else {
                pinIcons[drawableId] = BitmapDescriptorFactory.fromResource(drawableId)
            }
        }
        // Both branches above store an entry before this lookup.
        return pinIcons[drawableId]!!
    }

    /**
     * Writes the bitmap to images/image.png in the cache directory, replacing the previous share,
     * then offers it through a chooser. A write failure is only printed, and the share is still
     * attempted.
     */
    fun shareImage(context: Context, bitmap: Bitmap, title: String?) {
        try {
            val file = File(context.cacheDir, "images")
            file.mkdirs()
            val stream = FileOutputStream("$file/image.png")
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            stream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val imagePath = File(context.cacheDir, "images")
        val newFile = File(imagePath, "image.png")
        // The authority is the package name plus .fileprovider. It has to match this app's
        // FileProvider declaration, with a path covering the cache images folder.
        val contentUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", newFile)

        if (contentUri != null) {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // temp permission for receiving app to read this file
            shareIntent.setDataAndType(contentUri, context.contentResolver.getType(contentUri))
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title ?: "")
            shareIntent.type = "image/png"
            context.startActivity(Intent.createChooser(shareIntent, null))
        }
    }

    fun dialPhone(context: Context, phoneNumber: String) {
        if (canDialAction(context, Intent.ACTION_DIAL)) {
            val i = Intent(Intent.ACTION_DIAL).apply {
                // This flag lets the dialer start from a context that is not an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                data = Uri.parse("tel:$phoneNumber")
            }
            context.startActivity(i)
        }
    }

    fun canHandleIntent(context: Context, intent: Intent): Boolean {
        val pm = context.packageManager
        val acts = pm.queryIntentActivities(intent, PackageManager.MATCH_ALL)
        return acts.size > 0
    }

    fun parseHtml(text: String): Spanned {
        // Compact mode separates block elements with single line breaks; before API 24 only the
        // one-argument overload exists.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(text)
        }
    }

    /**
     * Back presses and outside taps cannot close the dialog, so the caller must keep the returned
     * dialog and dismiss it.
     */
    fun showMessageDialog(context: Context, message: String): AlertDialog {
        val builder = AlertDialog.Builder(context)
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = DialogProgressBinding.inflate(inflater)
        binding.message.text = message
        builder.setView(binding.root)
        builder.setCancelable(false)
        val dialog: AlertDialog = builder.create()
        dialog.show()
        return dialog
    }
}
