/*
 * Typealiases add no new type, so a value declared under one of these names is accepted wherever
 * another is expected.
 */
package app.di5

/*
 * The remote-config reader is injected under several names across the code; each name is the one
 * class RemoteConfigReader.
 */
typealias FirebaseRemoteConfig = RemoteConfigReader
typealias RemoteConfigRepository = RemoteConfigReader
typealias RemoteConfigManager = RemoteConfigReader
typealias RemoteConfigProvider = RemoteConfigReader
