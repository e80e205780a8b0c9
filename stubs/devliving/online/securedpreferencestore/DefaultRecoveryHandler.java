// Stand-in for devliving.online:securedpreferencestore (DefaultRecoveryHandler), not served by Maven Central.
package devliving.online.securedpreferencestore;

/** Clears the store, as the library's default handler does when its keys are lost. */
public class DefaultRecoveryHandler extends RecoveryHandler {
    @Override
    protected void recover(Exception e, java.security.KeyStore keyStore, java.util.List<String> keyAliases,
                           android.content.SharedPreferences preferences) {
        preferences.edit().clear().commit();
    }
}
