// Stand-in for devliving.online:securedpreferencestore (RecoveryHandler), not served by Maven Central.
package devliving.online.securedpreferencestore;

/** Called by the real store when its keys cannot be read; the stand-in stores plain values, so it never is. */
public abstract class RecoveryHandler {
    protected abstract void recover(Exception e, java.security.KeyStore keyStore, java.util.List<String> keyAliases,
                                    android.content.SharedPreferences preferences);
}
