/*
 * Wraps a BillingClient built from the application context, with this object as its purchase
 * listener. Once setup succeeds, it fetches details for subscriptionKeys, caching them for
 * subscribe, and lists the owned subscriptions; results go out through three listener lists.
 * subscribe does nothing until the details query has filled the cache. Each completed purchase is
 * acknowledged if needed, then reported to subscription listeners or purchase listeners, depending
 * on whether its product id is in subscriptionKeys.
 */
package com.norvino.magnifyingglass.magnifier.billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.ProductDetails as BillingProductDetails

/**
 * Connects to Play Billing when made, reports the subscriptions' prices and the owned ones, and
 * launches and acknowledges purchases. The connection starts on the next main-loop turn, so the
 * listeners the caller adds right after construction hear of it.
 */
class IapConnector(context: Context, private val subscriptionKeys: List<String>, private val key: String) :
    PurchasesUpdatedListener {

    private val connectionListeners = mutableListOf<BillingClientConnectionListener>()
    private val purchaseListeners = mutableListOf<PurchaseServiceListener>()
    private val subscriptionListeners = mutableListOf<SubscriptionServiceListener>()
    /**
     * Filled by queryProductDetails and keyed by product id; subscribe needs an entry here.
     */
    private val productDetails = HashMap<String, BillingProductDetails>()

    /**
     * The application context keeps this long-lived client from referencing an Activity.
     */
    private val billingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    init {
        Handler(Looper.getMainLooper()).post {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    // Any code other than OK reaches the connection listeners with connected set
                    // to false, and then no queries run.
                    val connected = result.responseCode == BillingClient.BillingResponseCode.OK
                    connectionListeners.forEach { it.onConnected(connected, result.responseCode) }
                    if (connected) {
                        queryProductDetails()
                        queryOwnedSubscriptions()
                    }
                }

                override fun onBillingServiceDisconnected() {
                }
            })
        }
    }

    fun addBillingClientConnectionListener(listener: BillingClientConnectionListener) {
        connectionListeners.add(listener)
    }

    fun addPurchaseListener(listener: PurchaseServiceListener) {
        purchaseListeners.add(listener)
    }

    fun addSubscriptionListener(listener: SubscriptionServiceListener) {
        subscriptionListeners.add(listener)
    }

    fun subscribe(activity: Activity, sku: String) {
        // Returns silently for an unknown sku or one without offers; only the first listed offer
        // is ever used.
        val details = productDetails[sku] ?: return
        val offer = details.subscriptionOfferDetails?.firstOrNull() ?: return
        val params = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .setOfferToken(offer.offerToken)
            .build()
        // The outcome arrives in onPurchasesUpdated, not here.
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build())
    }

    private fun queryProductDetails() {
        val products = subscriptionKeys.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        // On an error code nothing is cached or reported, so subscribe stays inert for every sku.
        billingClient.queryProductDetailsAsync(params) { result, detailsList ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) return@queryProductDetailsAsync
            // One entry per pricing phase, so a free trial comes first as "FREE".
            val prices = detailsList.associate { details ->
                productDetails[details.productId] = details
                // Only the first offer's phases count; a product without offers maps to an empty
                // list.
                val phases = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList.orEmpty()
                details.productId to phases.map {
                    val price = if (it.priceAmountMicros == 0L) "FREE" else it.formattedPrice
                    // Each entry repeats the product's title and description; only the price
                    // differs between phases.
                    DataWrappers.ProductDetails(details.title, details.description, price)
                }
            }
            subscriptionListeners.forEach { it.onPricesUpdated(prices) }
        }
    }

    private fun queryOwnedSubscriptions() {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        billingClient.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) return@queryPurchasesAsync
            // Pending purchases are left out; only PURCHASED counts as owned.
            val owned = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            // With nothing owned, listeners get a single onEmptyPurchasedList call and no restore
            // calls.
            if (owned.isEmpty()) {
                subscriptionListeners.forEach { it.onEmptyPurchasedList() }
            }
            // A purchase that covers several products yields one onSubscriptionRestored call per
            // product id.
            owned.forEach { purchase ->
                purchase.products.forEach { sku ->
                    subscriptionListeners.forEach { it.onSubscriptionRestored(DataWrappers.PurchaseInfo(sku, purchase)) }
                }
            }
        }
    }

    /**
     * Canceled or failed flows end here without any listener call.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return
        purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.forEach { purchase ->
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                // Play reverses purchases that stay unacknowledged, so each new one is
                // acknowledged here; the result of the call is not checked.
                billingClient.acknowledgePurchase(params) {}
            }
            purchase.products.forEach { sku ->
                val info = DataWrappers.PurchaseInfo(sku, purchase)
                // Product ids outside subscriptionKeys, such as one-time products, go to the
                // purchase listeners instead.
                if (sku in subscriptionKeys) {
                    subscriptionListeners.forEach { it.onSubscriptionPurchased(info) }
                } else {
                    purchaseListeners.forEach { it.onProductPurchased(info) }
                }
            }
        }
    }
}
