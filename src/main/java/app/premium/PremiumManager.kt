/*
 * Tracks whether the one-time "premium" in-app product is owned, through one shared Play Billing
 * client that this object also listens to. connect() opens the connection, and
 * onBillingSetupFinished then starts the first refresh. Later refreshes come from purchase updates
 * or refreshPremiumState. Each refresh looks up the purchase, acknowledges it if needed, and
 * writes the result to PremiumStore under a mutex. startPurchaseFlow and refreshPremiumState do
 * nothing until the client reports ready, so connect() has to succeed first.
 */
package app.premium

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.ext.launchIo
import app.res.CommonApplication
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal object PremiumManager : BillingClientStateListener, PurchasesUpdatedListener {

    /**
     * Built on first access, usually by connect(). Because setListener(this) is used, every
     * purchase result from the billing UI arrives in onPurchasesUpdated.
     */
    private val billingClient by lazy {
        BillingClient
            .newBuilder(CommonApplication.getInstance())
            .enablePendingPurchases()
            .setListener(this)
            .build()
    }

    private val logger by lazy {
        LoggerFactory
            .create("PremiumManager")
    }

    /**
     * Shared by refreshes started from setup, purchase updates and refreshPremiumState, which can
     * overlap.
     */
    private val mutex by lazy {
        Mutex()
    }

    private val premiumState = MutableLiveData(false)

    private var connected = false

    /**
     * A refresh starts only on OK. Any other response still sets the flags and posts false.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val ready = billingResult.responseCode == BillingClient.BillingResponseCode.OK

        if (ready) {
            launchIo {
                updatePremiumState()
            }
        }
        connected = true
        premiumState.postValue(ready)
    }

    override fun onBillingServiceDisconnected() {
        premiumState.postValue(false)
    }

    /**
     * The callback's purchase list is ignored. On OK, all purchases are queried again. A cancelled
     * or failed update leaves PremiumStore unchanged.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        when (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            true -> launchIo {
                updatePremiumState()
            }

            false -> Unit
        }
    }

    /**
     * Tied to the activity's lifecycleScope, so the lookup and launch are cancelled if the
     * activity is destroyed first.
     */
    fun startPurchaseFlow(activity: ComponentActivity) {
        when (billingClient.isReady) {
            false -> Unit
            true -> activity
                .lifecycleScope
                .launch {
                    launchPurchaseFlow(activity)
                }
        }
    }

    /**
     * The outcome arrives asynchronously in onBillingSetupFinished, not here.
     */
    fun connect() {
        when (billingClient.isReady) {
            true -> Unit
            false -> billingClient.startConnection(this)
        }
    }

    fun refreshPremiumState(
        owner: LifecycleOwner
    ) {
        // While not ready this returns silently, so callers get no signal that nothing was
        // refreshed.
        when (billingClient.isReady) {
            false -> Unit
            true -> owner
                .lifecycleScope
                .launch {
                    updatePremiumState()
                }
        }
    }

    private suspend fun acknowledgePurchase(
        purchase: Purchase
    ): Boolean {
        val params = AcknowledgePurchaseParams
            .newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        val result = billingClient
            .acknowledgePurchase(params)
        // Only an OK response counts as acknowledged. Any other code makes the purchase count as
        // not premium for this refresh.
        return result.responseCode == BillingClient.BillingResponseCode.OK
    }

    private suspend fun queryProductDetails(): ProductDetails? {
        val products = listOf(
            QueryProductDetailsParams.Product
                .newBuilder()
                .setProductId("premium")
                .setProductType("inapp")
                .build()
        )
        val params = QueryProductDetailsParams
            .newBuilder()
            .setProductList(products)
            .build()
        val result = billingClient
            .queryProductDetails(params)
        // This is null when the query returns no details. launchPurchaseFlow then returns without
        // showing any billing UI.
        return result.productDetailsList?.firstOrNull()
    }

    private suspend fun findPremiumPurchase(): Purchase? {
        return try {
            val params = QueryPurchasesParams
                .newBuilder()
                .setProductType("inapp")
                .build()
            val result = billingClient
                .queryPurchasesAsync(params)
            result
                .purchasesList
                .firstOrNull { purchase -> purchase.products.contains("premium") }
        } catch (_: Exception) {
            null
        }
    }

    // Only completed purchases count; an unacknowledged one is acknowledged first.
    private suspend fun ensurePurchaseAcknowledged(
        purchase: Purchase
    ): Boolean {
        // A pending purchase, for example one awaiting payment, returns false until a later update
        // reports it as purchased.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return false
        }
        if (!purchase.isAcknowledged) {
            return acknowledgePurchase(purchase)
        }
        return true
    }

    private suspend fun isPremiumPurchased(): Boolean {
        val purchase = findPremiumPurchase()
            ?: return false
        return ensurePurchaseAcknowledged(purchase)
    }

    private suspend fun launchPurchaseFlow(
        activity: Activity
    ) {
        // Only the details query runs on IO. launchBillingFlow then runs back in the caller's
        // context, which is the activity's lifecycleScope.
        val productDetails = withContext(Dispatchers.IO) {
            queryProductDetails()
        }
        if (productDetails == null) {
            return
        }
        val productDetailsParams = listOf(
            BillingFlowParams
                .ProductDetailsParams
                .newBuilder()
                .setProductDetails(productDetails)
                .build()
        )
        val params = BillingFlowParams
            .newBuilder()
            .setProductDetailsParamsList(productDetailsParams)
            .build()
        // The returned BillingResult is not checked. The purchase outcome is delivered later to
        // onPurchasesUpdated.
        billingClient.launchBillingFlow(activity, params)
    }

    // Refreshes run one at a time.
    private suspend fun updatePremiumState() {
        // The lookup and the store write stay inside the lock. Because of that, an older result
        // can't overwrite a newer one.
        mutex.withLock {
            val isPurchased = withContext(Dispatchers.IO) {
                isPremiumPurchased()
            }
            logger.log("Premium is purchased: $isPurchased")
            PremiumStore.setPurchased(isPurchased)
        }
    }
}
