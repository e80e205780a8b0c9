package app.config2

/** The remote-config reader as the callers of these extensions name it. */
typealias RemoteConfig = app.di5.RemoteConfigReader
