/*
 * Copies all six values of an AppError; only its class sets it apart.
 */
package com.norvino.beneficiary.data.vouchers.legacy.errors

class RetrieveActivitiesLocationsAppError(error: AppError): AppError(error.type, error.code, error.title, error.message, error.other, error.yesButton)
