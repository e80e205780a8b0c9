/*
 * Loads images into ImageViews through Glide from either a URL or a drawable resource id. Each
 * public loader goes through buildRequest, which takes a placeholder resource id, or the private
 * buildRequestWithDrawable, which takes a ready Drawable, and then calls into(imageView) to start
 * the load. Both builders use the application context, so a request follows the application
 * lifecycle rather than a screen's. Both return null when neither a URL nor a resource id is
 * given, in which case no load starts.
 */
package com.norvino.beneficiary.common_ui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions

object ImageLoader {

    private fun createListener(listener: (Boolean) -> Unit) = ImageLoadListener(listener)

    /**
     * A non-null url wins over resourceId: url = "a.png" with resourceId = 5 loads only the URL.
     * requestOptions is applied after the placeholder, so values it sets are merged on top.
     */
    fun buildRequest(
        context: Context,
        url: String? = null,
        resourceId: Int? = null,
        requestOptions: RequestOptions? = null,
        placeholderId: Int? = null,
        listener: ((Boolean) -> Unit)? = null
    ): RequestBuilder<Drawable>? = Glide.with(context.applicationContext)
        .run {
            let {
                when {
                    url != null -> load(url)
                    resourceId != null -> load(resourceId)
                    else -> null
                }?.apply {
                    placeholderId?.let { placeholder(it) }
                    requestOptions?.let { apply(requestOptions) }
                    // The callback is wrapped in ImageLoadListener, which reports true on success
                    // and false on failure.
                    listener?.let { this.listener(createListener(listener)) }
                }
            }
        }

    /**
     * Same selection and merging as buildRequest, but the placeholder is a ready Drawable, such as
     * one sized to the target view.
     */
    private fun buildRequestWithDrawable(
        context: Context,
        url: String? = null,
        resourceId: Int? = null,
        requestOptions: RequestOptions? = null,
        placeholderDrawable: Drawable? = null,
        listener: ((Boolean) -> Unit)? = null
    ): RequestBuilder<Drawable>? = Glide.with(context.applicationContext)
        .run {
            let {
                when {
                    url != null -> load(url)
                    resourceId != null -> load(resourceId)
                    else -> null
                }?.apply {
                    placeholderDrawable?.let { placeholder(it) }
                    requestOptions?.let { apply(it) }
                    listener?.let { this.listener(createListener(listener)) }
                }
            }
        }

    fun loadResource(
        resource: Int,
        imageView: ImageView,
        requestOptions: RequestOptions? = null
    ) {
        buildRequest(
            context = imageView.context,
            resourceId = resource,
            requestOptions = requestOptions
        )?.into(imageView)
    }

    fun loadUrl(
        url: String?,
        imageView: ImageView,
        placeholder: Int,
        requestOptions: RequestOptions? = null
    ) {
        // A null url yields a null builder, so into is never called and the view is left as it
        // was.
        buildRequest(
            context = imageView.context,
            url = url,
            placeholderId = placeholder,
            requestOptions = requestOptions
        )?.into(imageView)
    }

    fun loadUrlWithPlaceholder(
        url: String?,
        imageView: ImageView,
        placeholder: Drawable,
        requestOptions: RequestOptions? = null
    ) {
        buildRequestWithDrawable(
            context = imageView.context,
            url = url,
            placeholderDrawable = placeholder,
            requestOptions = requestOptions
        )?.into(imageView)
    }

    /**
     * With url null no request is built, so onLoadDoneListener never fires.
     */
    fun loadUrlWithListener(
        url: String?,
        imageView: ImageView,
        placeholder: Drawable,
        requestOptions: RequestOptions? = null,
        onLoadDoneListener: (Boolean) -> Unit
    ) {
        buildRequestWithDrawable(
            context = imageView.context,
            url = url,
            placeholderDrawable = placeholder,
            requestOptions = requestOptions,
            listener = onLoadDoneListener
        )?.into(imageView)
    }

    fun loadUrlDefault(
        url: String?,
        imageView: ImageView?,
        requestOptions: RequestOptions? = null
    ) {
        // A null imageView starts no request.
        imageView?.let {
            buildRequest(
                context = imageView.context,
                url = url,
                requestOptions = requestOptions
            )?.into(imageView)
        }
    }
}
