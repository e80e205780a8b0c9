package app.retail.model

/**
 * A retailer of the in-store (retail) mode, as its Firestore document gives it: [name] is its client code (cli),
 * [type] its display name and [id] its urn, the order in which RetailerRepository fills it and RetailerAnalytics
 * reports it.
 */
data class RetailerInfo(val name: String, val type: String, val id: String)
