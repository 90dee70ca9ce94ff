/*
 * Billing value types: the display text for one pricing phase, and a Purchase paired with one of
 * its product ids.
 */
package com.norvino.magnifyingglass.magnifier.billing

import com.android.billingclient.api.Purchase

class DataWrappers {
    data class ProductDetails(val title: String, val description: String, val price: String)

    data class PurchaseInfo(val sku: String, val purchase: Purchase)
}
