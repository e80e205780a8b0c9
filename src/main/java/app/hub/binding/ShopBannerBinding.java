/*
 * Binds the shop banner section from an existing view; there is no inflate method here, so the
 * view comes from an enclosing layout, as ShopLayoutBinding does with the shop_banner include.
 * bind resolves the gradient, image, info group, subtitle, title and two buttons in a fixed order
 * and throws naming the first one missing.
 */
package app.hub.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources5.ViewIds;

public final class ShopBannerBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final Group bannerInfo;

    @NonNull
    public final TextView bannerSubtitle;

    @NonNull
    public final TextView bannerTitle;

    @NonNull
    public final MaterialButton bannerButton;

    @NonNull
    public final MaterialButton promoCodeButton;

    private ShopBannerBinding(
            @NonNull
            ConstraintLayout rootLayout,

            @NonNull
            ImageView bannerGradient,

            @NonNull
            ImageView bannerImage,

            @NonNull
            Group bannerInfo,

            @NonNull
            TextView bannerSubtitle,

            @NonNull
            TextView bannerTitle,

            @NonNull
            MaterialButton bannerButton,

            @NonNull
            MaterialButton promoCodeButton
    ) {

        this.rootLayout = rootLayout;
        this.bannerImage = bannerImage;
        this.bannerInfo = bannerInfo;
        this.bannerSubtitle = bannerSubtitle;
        this.bannerTitle = bannerTitle;
        this.bannerButton = bannerButton;
        this.promoCodeButton = promoCodeButton;
    }

    @NonNull
    public static ShopBannerBinding bind(@NonNull View view) {
        // Set before each lookup so the thrown message reports the first absent view; with
        // gradient, image and info present but the subtitle missing, id equals
        // shop_banner_subtitle.
        int id;
        id = ViewIds.shop_banner_gradient;
        // The gradient is the first required view; if it is absent no later lookup runs and the
        // message names shop_banner_gradient.
        ImageView bannerGradient = ViewBindings.findChildViewById(view, id);

        if (bannerGradient != null) {
            id = ViewIds.shop_banner_image;
            ImageView bannerImage = ViewBindings.findChildViewById(view, id);

            if (bannerImage != null) {
                id = ViewIds.shop_banner_info;
                // A Group is a ConstraintLayout helper, yet it is found by ID like any child; the
                // declared type makes a view of another class throw ClassCastException at this
                // assignment.
                Group bannerInfo = ViewBindings.findChildViewById(view, id);

                if (bannerInfo != null) {
                    id = ViewIds.shop_banner_subtitle;
                    TextView bannerSubtitle = ViewBindings.findChildViewById(view, id);

                    if (bannerSubtitle != null) {
                        id = ViewIds.shop_banner_title;
                        TextView bannerTitle = ViewBindings.findChildViewById(view, id);

                        if (bannerTitle != null) {
                            // The field is bannerButton but the resource ID is shop_button_banner;
                            // keep that ID when editing the layout.
                            id = ViewIds.shop_button_banner;
                            MaterialButton bannerButton = ViewBindings.findChildViewById(view, id);

                            if (bannerButton != null) {
                                id = ViewIds.shop_promo_code;
                                MaterialButton promoCodeButton = ViewBindings.findChildViewById(view, id);

                                if (promoCodeButton != null) {
                                    // Only reached with all seven children found; the root must be
                                    // a ConstraintLayout or the cast throws.
                                    return new ShopBannerBinding((ConstraintLayout) view, bannerGradient, bannerImage, bannerInfo, bannerSubtitle, bannerTitle, bannerButton, promoCodeButton);
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the package:type/entry form of the ID, which goes into the
        // NullPointerException message.
        String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
