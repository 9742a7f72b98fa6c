/*
 * Holds a WebView and a toolbar under a ConstraintLayout root, which getRoot returns. All three
 * fields are final and set by the constructor from the same-named arguments.
 */
package app.databinding;

import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class WebViewBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final Toolbar toolbar;

    public final WebView webView;

    public WebViewBinding(ConstraintLayout rootView, Toolbar toolbar, WebView webView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
