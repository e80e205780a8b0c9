/*
 * Exception subclass taking an error on construction; its message and cause are left null.
 */
package com.quanetia.skeletoid.rxjava

class ActionOnErrorException(error: Throwable?) : Exception()
