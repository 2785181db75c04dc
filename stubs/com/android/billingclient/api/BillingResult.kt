// Stand-in for Play Billing's BillingResult (not served here): a response code.
package com.android.billingclient.api

class BillingResult internal constructor(val responseCode: Int)
