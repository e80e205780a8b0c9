/*
 * Exception with no message; its stack trace, captured at construction, records where it was
 * created.
 */
package com.quanetia.skeletoid.rxjava

class BreadcrumbException : Exception()
