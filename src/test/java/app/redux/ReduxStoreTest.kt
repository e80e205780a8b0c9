package app.redux

import app.redux.state.NorvinoState
import com.norvino.beneficiary.api.model.Token
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.AuthenticationInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.box.TemporaryBoxes
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.AuthenticationActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.ContentActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ContentState
import android.os.Looper
import app.beneficiary.api.BeneficiaryRepository
import com.norvino.beneficiary.api.model.BeneficiaryCreateAccount
import com.norvino.beneficiary.standin.BackendStandIn
import org.junit.After
import com.norvino.beneficiary.data.vouchers.legacy.models.box.UserData
import locale.LanguageManager
import org.threeten.bp.LocalDateTime
import org.robolectric.Shadows.shadowOf
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.AuthenticationState.AuthenticationStatus
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.rekotlin.StoreSubscriber
import org.robolectric.RobolectricTestRunner

/** The app's redux store, as NorvinoApplication's Koin graph provides it, on the authentication and boxes rules. */
@RunWith(RobolectricTestRunner::class)
class ReduxStoreTest {

    private val store: ReduxStore = GlobalContext.get().get()

    private val seen = mutableListOf<NorvinoState>()
    private val subscriber = object : StoreSubscriber<NorvinoState> {
        override fun newState(state: NorvinoState) {
            seen += state
        }
    }

    @After
    fun stopBackend() {
        BackendStandIn.stop()
    }

    @Test
    fun signInThroughTheActionsAgainstTheBackendAndAWrongPasswordFails() {
        BackendStandIn.start()
        GlobalContext.get().get<BeneficiaryRepository>()
            .createAccount(BeneficiaryCreateAccount("ugo@example.com", "secret-pw", "SampleBrand", "IT", true), "n-1")
            .blockingGet()
        val actions: AuthenticationActions = GlobalContext.get().get()

        store.dispatchActionCreator(actions.authenticate("ugo@example.com", "wrong-pw"))
        awaitOnMainLooper { store.getState().authentication.status != AuthenticationStatus.LOGGING_IN }
        assertEquals(AuthenticationStatus.NOT_LOGGED_IN, store.getState().authentication.status)
        assertTrue(store.getState().authentication.error != null)

        store.dispatchActionCreator(actions.authenticate("ugo@example.com", "secret-pw"))
        awaitOnMainLooper { store.getState().authentication.status == AuthenticationStatus.LOGGED_IN }
        assertTrue(store.getState().authentication.token!!.token.isNotBlank())
        assertEquals("ugo@example.com", AuthenticationInfo.retrieveUserCredentials().email)
    }

    private fun awaitOnMainLooper(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun signInSetsTheTokenAndLogoutDropsItButKeepsTheEmail() {
        assertSame(store, GlobalContext.get().get<ReduxStore>())
        store.subscribe(subscriber)
        store.dispatch(AuthenticationActions.AuthenticationStart)
        assertEquals(AuthenticationStatus.LOGGING_IN, store.getState().authentication.status)

        store.dispatch(AuthenticationActions.AuthenticationEnd(AuthenticationInfo("eva@example.com", "pw", Token("t-1"))))
        assertEquals(AuthenticationStatus.LOGGED_IN, store.getState().authentication.status)
        assertEquals("t-1", store.getState().authentication.token?.token)

        store.dispatch(AuthenticationActions.Logout)
        val out = store.getState().authentication
        assertEquals(AuthenticationStatus.NOT_LOGGED_IN, out.status)
        assertNull(out.token)
        assertEquals("eva@example.com", out.email)

        // A second logout changes nothing, so subscribers aren't told again.
        val told = seen.size
        store.dispatch(AuthenticationActions.Logout)
        assertEquals(told, seen.size)
        store.unsubscribe(subscriber)
        store.dispatch(AuthenticationActions.AuthenticationStart)
        assertEquals(told, seen.size)
    }

    @Test
    fun retrievedBoxesAreMergedAndAFailedRetrievalKeepsThem() {
        store.dispatch(BoxesActions.RetrieveBoxesStart)
        assertTrue(store.getState().boxes.isLoading)
        store.dispatch(BoxesActions.RetrieveBoxesEnd(boxes = listOf(Box("A", status = Box.BoxStatus.VALID, name = "Spa"))))
        // A later answer without the name keeps it, and a lower status doesn't win over a higher one.
        store.dispatch(BoxesActions.RetrieveBoxesEnd(boxes = listOf(Box("A", status = Box.BoxStatus.LOADED), Box("B"))))
        val boxes = store.getState().boxes
        assertFalse(boxes.isLoading)
        assertEquals(listOf("A", "B"), boxes.boxes.keys.toList())
        assertEquals("Spa", boxes.boxes["A"]?.name)
        assertEquals(Box.BoxStatus.VALID, boxes.boxes["A"]?.status)

        val error = AppError(code = "500", title = 0)
        store.dispatch(BoxesActions.RetrieveBoxesEnd(error = error))
        assertSame(error, store.getState().boxes.error)
        assertEquals(2, store.getState().boxes.boxes.size)
    }

    @Test
    fun retrievedBoxesAreKeptOnTheDeviceWithTheirDates() {
        val expiry = LocalDateTime.of(2027, 3, 31, 23, 59, 0)
        store.dispatch(BoxesActions.RetrieveBoxesEnd(boxes = listOf(Box("K-1", status = Box.BoxStatus.VALID, expirationDate = expiry))))
        val language = GlobalContext.get().get<LanguageManager>().getFullLanguageCode()
        val stored = UserData.getLocalUserData("", language).boxes.orEmpty()
        assertEquals(listOf("K-1"), stored.map { it.voucherId })
        assertEquals(expiry, stored.single().expirationDate)
    }

    @Test
    fun clearingAStoredBoxsActivitiesDropsItsActivityCount() {
        store.dispatch(BoxesActions.RetrieveBoxesEnd(boxes = listOf(Box("C-1", name = "Spa", totalExperienceCount = 2))))
        store.dispatch(BoxesActions.ClearActivities("C-1"))
        assertNull(store.getState().boxes.boxes["C-1"]?.totalExperienceCount)
        assertEquals("Spa", store.getState().boxes.boxes["C-1"]?.name)
    }

    @Test
    fun aRegisteredTempBoxJoinsTheBoxesAsRegistered() {
        store.dispatch(BoxesActions.UpdateTempBox(TemporaryBoxes(listOfBoxes = listOf(Box("V-9", status = Box.BoxStatus.VALID)))))
        assertEquals("V-9", store.getState().boxes.currentVoucherId)
        assertTrue(store.getState().boxes.boxes.isEmpty())

        store.dispatch(BoxesActions.RegisterBoxEnd(box = Box("V-9")))
        assertEquals(Box.BoxStatus.REGISTERED, store.getState().boxes.boxes["V-9"]?.status)
        store.dispatch(BoxesActions.ClearTempBox)
        assertTrue(store.getState().boxes.tempBoxes.listOfBoxes.isEmpty())
    }

    @Test
    fun theCancellationPolicyIsLoadedFromStorageAndOfflineFailsWithItsCode() {
        val content: ContentActions = GlobalContext.get().get()
        store.dispatch(GlobalActions.HasConnectivity(false))
        store.dispatchActionCreator(content.loadCancellationPolicy("it"))
        assertEquals(ContentState.Status.FAILED, store.getState().content.status)
        assertEquals("CP001", store.getState().content.error?.code)

        store.dispatch(GlobalActions.HasConnectivity(true))
        store.dispatchActionCreator(content.loadCancellationPolicy("it"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ContentState.Status.LOADED, store.getState().content.status)
        assertTrue(store.getState().content.content!!.contains("Politica di cancellazione"))
    }
}
