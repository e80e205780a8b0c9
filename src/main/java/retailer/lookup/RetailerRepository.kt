/*
 * Looks up a retailer in the Firestore "retailers" collection by its urn field and turns the first
 * match into a RetailerInfo. fetchRetailer suspends the coroutine and hands its continuation to
 * RetailerLookupListener, which resumes it once when the query task completes, with either a value
 * or an exception.
 */
package retailer.lookup

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import app.retail.model.RetailerInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class RetailerRepository {

    private val firestoreClient: FirebaseFirestore = FirebaseFirestore.getInstance()

    suspend fun fetchRetailer(urn: Int): RetailerInfo = suspendCoroutine { continuation ->
        firestoreClient.collection("retailers")
            .whereEqualTo("urn", urn)
            .get()
            .addOnCompleteListener(RetailerLookupListener(continuation, urn))
    }

    private class RetailerLookupListener(
        private val continuation: Continuation<RetailerInfo>,
        private val urn: Int
    ) : OnCompleteListener<QuerySnapshot> {

        override fun onComplete(task: Task<QuerySnapshot>) {
            val exception = task.exception
            // A successful query that matches no document also fails; its exception is null, so a
            // Throwable naming the urn is raised instead.
            if (task.isSuccessful && (task.result?.documents?.size ?: 0) > 0) {
                val doc: DocumentSnapshot = task.result!!.documents[0]

                // Missing fields are not rejected: the string template turns a null field into the
                // text "null".
                val retailer =
                    RetailerInfo("${doc.get("cli")}", "${doc.get("name")}", "${doc.get("urn")}")
                continuation.resume(retailer)

            } else {
                continuation.resumeWithException(exception ?: Throwable("can't authenticate $urn"))
            }
        }
    }
}
