package api

/** The voucher client, as the vouchers repository names it. */
typealias VoucherApi = api.interceptors.AccountRepository
