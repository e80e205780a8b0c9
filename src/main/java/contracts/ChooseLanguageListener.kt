/*
 * Declares one argumentless onLanguageChosen callback for implementers to provide.
 */
package contracts

interface ChooseLanguageListener {

    fun onLanguageChosen()
}
