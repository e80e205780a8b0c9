/*
 * Binds the registration screen layout. inflate creates the view tree, and bind checks that five
 * child views exist. Only the next button, the pre-text and the title are kept as public fields.
 * The guideline and the image are checked for presence but not stored. A missing view stops
 * binding with a NullPointerException naming its id.
 */
package app.ui.binding;

import app.resources.LayoutResources;
import app.resources.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class FragmentRegisterBinding {
    public final MaterialButton nextButton;
    public final TextView preText;
    public final TextView title;

    private FragmentRegisterBinding(ConstraintLayout rootView, Guideline bottomGuide, MaterialButton nextButton, ImageView preImage, TextView preText, TextView title) {
        this.nextButton = nextButton;
        this.preText = preText;
        this.title = title;
    }

    /**
     * Checks the five ids in a fixed order: bottom guide, next button, pre image, pre text, title.
     * The first null stops the chain with id still set to that view. For example, a missing pre
     * image reports the resource name of ResourceIds.register_pre_image even if the title is also
     * missing. The root must be a ConstraintLayout or the cast throws.
     */
    public static FragmentRegisterBinding bind(View rootView) {
        int id = ResourceIds.register_bottom_guide;
        Guideline bottomGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (bottomGuide != null) {
            id = ResourceIds.register_next_button;
            MaterialButton nextButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (nextButton != null) {
                id = ResourceIds.register_pre_image;
                ImageView preImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (preImage != null) {
                    id = ResourceIds.register_pre_text;
                    TextView preText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (preText != null) {
                        id = ResourceIds.register_title;
                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (title != null) {
                            return new FragmentRegisterBinding((ConstraintLayout) rootView, bottomGuide, nextButton, preImage, preText, title);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes false to inflate so the parent only provides layout params, then adds the view itself
     * when attachToParent is true. That case needs a non-null parent.
     */
    public static FragmentRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutResources.fragment_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
