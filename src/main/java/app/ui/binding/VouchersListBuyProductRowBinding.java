/*
 * Binds one list row that offers a product purchase, exposing its button, image and title. bind
 * requires all three views under a ConstraintLayout root. inflate builds the row layout and binds
 * it, and getRootView returns that root.
 */
package app.ui.binding;

import app.resources.LayoutResources;
import app.resources.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class VouchersListBuyProductRowBinding {
    public final Button buyProductButton;
    public final ImageView buyProductImage;
    public final TextView buyProductTitle;
    private final ConstraintLayout rootView;

    private VouchersListBuyProductRowBinding(ConstraintLayout rootView, Button buyProductButton, ImageView buyProductImage, TextView buyProductTitle) {
        this.rootView = rootView;
        this.buyProductButton = buyProductButton;
        this.buyProductImage = buyProductImage;
        this.buyProductTitle = buyProductTitle;
    }

    /**
     * Looks up the button, the image and the title in that order. If any is missing, id holds that
     * view's id and the thrown message names it; for example, a row without the image reports the
     * resource name of ResourceIds.buy_product_image. A root that is not a ConstraintLayout fails
     * on the cast.
     */
    public static VouchersListBuyProductRowBinding bind(View rootView) {
        int id = ResourceIds.buy_product_button;
        Button buyProductButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (buyProductButton != null) {
            id = ResourceIds.buy_product_image;
            ImageView buyProductImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (buyProductImage != null) {
                id = ResourceIds.buy_product_title;
                TextView buyProductTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (buyProductTitle != null) {
                    return new VouchersListBuyProductRowBinding((ConstraintLayout) rootView, buyProductButton, buyProductImage, buyProductTitle);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passing a parent with attachToParent false gives the row the parent's layout params without
     * adding it. Passing true adds it here and needs a non-null parent.
     */
    public static VouchersListBuyProductRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.vouchers_list_buy_product_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}
