package app.webview2

/** The web view screens' view models of this package extend the common [viewmodels.WebviewViewModel]. */
typealias BaseWebviewViewModel = viewmodels.WebviewViewModel
