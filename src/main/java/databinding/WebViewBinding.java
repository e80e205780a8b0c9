/*
 * Binds the web page screen: a LinearLayout root holding the included toolbar, a progress bar, the
 * WebView and a LoadingView. inflate creates the root, optionally attaches it, and binds it. bind
 * looks up each child in turn. For the included toolbar it hands the found view to
 * ToolbarBinding.bind, so the toolbar's own children are checked before the web view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.norvino.beneficiary.R;
import com.norvino.beneficiary.common_ui.webview.LoadingView;

/** View binding for web_view.xml: toolbar, page progress, the web page and its loading overlay. */
public final class WebViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LoadingView loadingContainer;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * This is a nested binding, not a view. Its root is the included view with id toolbar_layout,
     * reached through toolbarLayout.getRoot().
     */
    @NonNull
    public final ToolbarBinding toolbarLayout;

    @NonNull
    public final WebView webView;

    private WebViewBinding(@NonNull LinearLayout rootView, @NonNull LoadingView loadingContainer,
            @NonNull ProgressBar progressBar, @NonNull ToolbarBinding toolbarLayout, @NonNull WebView webView) {
        this.rootView = rootView;
        this.loadingContainer = loadingContainer;
        this.progressBar = progressBar;
        this.toolbarLayout = toolbarLayout;
        this.webView = webView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root's layout_ attributes have
        // no container to apply to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.loading_container;
            LoadingView loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.toolbar_layout;
            // Looks up the id of the include itself, whose view then becomes the root of the
            // nested binding.
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // ToolbarBinding.bind throws its own NullPointerException for a missing toolbar or
            // title, and ClassCastException if the included root is not an AppBarLayout. Either
            // one leaves this method before web_view is checked.
            ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            return new WebViewBinding((LinearLayout) rootView, loadingContainer, progressBar, binding_toolbarLayout, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
