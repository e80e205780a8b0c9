/*
 * Declares one argumentless onFinish callback for implementers to provide.
 */
package contracts

interface OnboardingListener {

    fun onFinish()
}
