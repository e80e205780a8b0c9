/*
 * Binds the More tab layout's views into final fields once, so callers reach them without repeated
 * lookups. inflate builds the layout and hands its root to bind. bind looks up every required view
 * and creates the binding only when all of them are found.
 */
package zm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.norvino.beneficiary.R;

/**
 * Binding for the More tab (layout fragment_more): the welcome line, the options, the legal links and the app
 * version.
 */
public final class MoreBinding {
  /**
   * The inflated root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView welcomeMessage;

  @NonNull
  public final TextView optionSettings;

  @NonNull
  public final TextView optionHelp;

  @NonNull
  public final TextView optionAuthentication;

  @NonNull
  public final TextView linkTermsAndConditions;

  @NonNull
  public final TextView linkPrivacyPolicy;

  @NonNull
  public final TextView appVersionText;

  /**
   * Private, so instances come only from bind, which has already checked every view.
   */
  private MoreBinding(@NonNull LinearLayout rootView, @NonNull TextView welcomeMessage,
      @NonNull TextView optionSettings, @NonNull TextView optionHelp,
      @NonNull TextView optionAuthentication, @NonNull TextView linkTermsAndConditions,
      @NonNull TextView linkPrivacyPolicy, @NonNull TextView appVersionText) {
    this.rootView = rootView;
    this.welcomeMessage = welcomeMessage;
    this.optionSettings = optionSettings;
    this.optionHelp = optionHelp;
    this.optionAuthentication = optionAuthentication;
    this.linkTermsAndConditions = linkTermsAndConditions;
    this.linkPrivacyPolicy = linkPrivacyPolicy;
    this.appVersionText = appVersionText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent gives the root its layout params. Attaching is left to the step below, so the
    // inflated view itself, not the parent, becomes the root.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // A labeled block: any missing view breaks out to the throw below and skips the constructor
    // call.
    missingId: {
      id = R.id.welcome_msg;
      // findChildViewById searches the root's children, not the root itself; a null result means
      // the layout lacks this view.
      TextView welcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessage == null) {
        break missingId;
      }

      id = R.id.option_settings;
      TextView optionSettings = ViewBindings.findChildViewById(rootView, id);
      if (optionSettings == null) {
        break missingId;
      }

      id = R.id.option_help;
      TextView optionHelp = ViewBindings.findChildViewById(rootView, id);
      if (optionHelp == null) {
        break missingId;
      }

      id = R.id.option_authentication;
      TextView optionAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (optionAuthentication == null) {
        break missingId;
      }

      id = R.id.link_terms_and_conditions;
      TextView linkTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (linkTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.link_privacy_policy;
      TextView linkPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (linkPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersionText = ViewBindings.findChildViewById(rootView, id);
      if (appVersionText == null) {
        break missingId;
      }

      // The cast succeeds only when the root view is a LinearLayout; any other root throws here.
      return new MoreBinding((LinearLayout) rootView, welcomeMessage, optionSettings, optionHelp,
          optionAuthentication, linkTermsAndConditions, linkPrivacyPolicy, appVersionText);
    }
    // Turns the numeric id back into its resource name, so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
