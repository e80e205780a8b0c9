/*
 * Each Single defers its blocking call until subscription and then runs it on an io thread.
 * Nothing is sent until something subscribes, and every subscriber sends its own request.
 */
package app.beneficiary.api

import api.interceptors.BeneficiaryApi
import com.norvino.beneficiary.api.model.BeneficiaryAuthenticate
import com.norvino.beneficiary.api.model.BeneficiaryCreateAccount
import com.norvino.beneficiary.api.model.Token
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Wraps the blocking BeneficiaryApi calls in Singles run on Schedulers.io(); the security token sent with each call
 * is the attestation nonce.
 */
class BeneficiaryRepository(private val api: BeneficiaryApi) {

    fun authenticate(authenticate: BeneficiaryAuthenticate, securityToken: String): Single<Token> =
        Single.fromCallable { api.authenticate(authenticate, securityToken) }
            .subscribeOn(Schedulers.io())

    /**
     * Passes null as the third argument of createAccount, an argument the authenticate call does
     * not take.
     */
    fun createAccount(account: BeneficiaryCreateAccount, securityToken: String): Single<Token> =
        Single.fromCallable { api.createAccount(account, securityToken, null) }
            .subscribeOn(Schedulers.io())
}
