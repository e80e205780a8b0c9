// Stand-in for com.google.firebase:firebase-common-ktx (the Firebase entry object), not served by Maven Central.
package com.google.firebase.ktx

object Firebase
