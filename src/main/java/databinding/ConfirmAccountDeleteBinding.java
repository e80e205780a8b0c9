/*
 * Gives the dialog's code typed access to its views. inflate builds the layout and passes its root
 * to bind, which looks each view up by id. bind returns a binding only when all five views exist,
 * and otherwise throws with the absent id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.norvino.beneficiary.R;

/**
 * Binding for the account deletion dialog (layout fragment_confirm_account_delete): close, title, body, the send
 * button and the footer.
 */
public final class ConfirmAccountDeleteBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView footer;

  /**
   * Private, so only bind builds an instance, and only after every lookup succeeded; no field is
   * ever null.
   */
  private ConfirmAccountDeleteBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView title, @NonNull TextView body, @NonNull Button send,
      @NonNull TextView footer) {
    this.rootView = rootView;
    this.close = close;
    this.title = title;
    this.body = body;
    this.send = send;
    this.footer = footer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmAccountDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation: the parent, if any, lends only layout params and is added to
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_confirm_account_delete, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmAccountDeleteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still naming that view.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws here.
      return new ConfirmAccountDeleteBinding((LinearLayout) rootView, close, title, body, send,
          footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
