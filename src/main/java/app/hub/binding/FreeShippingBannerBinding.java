/*
 * Binds a layout whose root is the banner text itself: inflate creates it and bind casts that
 * root, so there are no child lookups and nothing besides the root can be missing.
 */
package app.hub.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;

import app.resources5.Layouts;

public final class FreeShippingBannerBinding {
    @NonNull
    private final MaterialTextView rootView;

    @NonNull
    public final MaterialTextView bannerText;

    private FreeShippingBannerBinding(
            @NonNull
            MaterialTextView rootView,

            @NonNull
            MaterialTextView bannerText
    ) {

        this.rootView = rootView;
        this.bannerText = bannerText;
    }

    @NonNull
    public static FreeShippingBannerBinding bind(@NonNull View view) {

        // Explicit guard in spite of the annotation, so a null view fails with a message naming
        // rootView instead of failing inside the cast.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields get the same object; a root that is not a MaterialTextView throws
        // ClassCastException.
        return new FreeShippingBannerBinding((MaterialTextView) view, (MaterialTextView) view);
    }

    @NonNull
    public static FreeShippingBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layouts.fragment_free_shipping_banner, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public MaterialTextView getRoot() {
        return rootView;
    }
}
