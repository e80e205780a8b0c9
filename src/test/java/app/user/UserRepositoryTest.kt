/*
 * Walks the UserRepository from the running Koin graph through a sign-in and then clearUser. After
 * the sign-in, the profile, the credentials with their token and the first value of observeUser
 * are all set. After clearUser, all of them come back null, and so does the email in the legacy
 * AuthenticationInfo copy kept in SecuredPreferenceStore.
 */
package app.user

import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.AuthenticationInfo
import devliving.online.securedpreferencestore.SecuredPreferenceStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The signed-in user as the app's Koin graph (NorvinoApplication) hands out its repository. */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {

    private val repository: UserRepository = GlobalContext.get().get()

    @Test
    fun signedInUserIsKeptThenClearedOnLogout() = runBlocking {
        // The test relies on starting with no stored user and no token.
        assertNull(repository.getUser())
        assertNull(repository.getToken())

        // what a sign-in stores
        repository.saveUser(User("ann@example.com", firstName = "Ann"))
        repository.saveUserCredentials(UserCredentials("ann@example.com", "secret", "T-1"))
        assertEquals("Ann", repository.getUser()?.firstName)
        assertEquals(UserCredentials("ann@example.com", "secret", "T-1"), repository.getUserCredentials())
        // getToken returns the third field of the saved credentials.
        assertEquals("T-1", repository.getToken())
        // The first value observeUser emits already reflects the saved user.
        assertEquals("ann@example.com", repository.observeUser().first()?.email)

        // the legacy sign-in's copy goes with the user too
        SecuredPreferenceStore.getSharedInstance().edit()
            .putString(AuthenticationInfo.AUTHENTICATION_INFO, """{"email":"ann@example.com"}""").commit()
        // clearUser has to remove both the repository's own data and the legacy copy written just
        // above.
        repository.clearUser()
        assertNull(repository.getUser())
        assertNull(repository.getUserCredentials())
        assertNull(repository.getToken())
        assertNull(repository.observeUser().first())
        // After clearUser, the legacy authentication info has no email left.
        assertNull(AuthenticationInfo.getLocalAuthenticationInfo().email)
    }
}
