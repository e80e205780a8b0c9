/*
 * Extension helpers set an icon and text pair for the persons row or the label row.
 */
package app.ui.listing

import databinding.PeopleValidityBinding

fun PeopleValidityBinding.bindPersons(iconRes: Int, persons: String) {
    personsIcon.setImageResource(iconRes)
    personsText.setText(persons)
}

fun PeopleValidityBinding.bindLabel(iconRes: Int, label: String) {
    labelIcon.setImageResource(iconRes)
    labelText.setText(label)
}
