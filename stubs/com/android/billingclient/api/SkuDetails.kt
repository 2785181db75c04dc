// Stand-in for Play Billing's legacy SkuDetails (not served here): sku queries never find one.
package com.android.billingclient.api

class SkuDetails private constructor()
