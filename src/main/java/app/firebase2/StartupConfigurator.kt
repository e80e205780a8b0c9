/*
 * Takes a remote config, a content navigator and a language manager as plain constructor
 * parameters and exposes no members.
 */
package app.firebase2

import app.di5.FirebaseRemoteConfig
import content.ContentNavigator
import locale.LanguageManager

public class StartupConfigurator(
    firebaseRemoteConfig: FirebaseRemoteConfig,
    firebaseStorage: ContentNavigator,
    languageManager: LanguageManager,
)
