/*
 * Session piece that keeps up to three subscription products matching remote-configured IDs and
 * queries them for paywalls. The remote value sub_rc_paywall_products_count decides how many
 * products a paywall needs; tryQueryProductsFor fires its callback at once if those are already
 * queried, otherwise forceQueryProductsFor rebuilds the stale ones and calls back as each query
 * finishes and all required ones have succeeded. Every remote fetch re-queries with "all".
 * firstInActivity starts billing and restores purchases, and any restore or successful purchase
 * sets premium.
 */
package app

import android.app.Activity
import android.content.Context
import com.p.inemu.premium.Premium
import com.p.inemu.session.Session
import shared.iap.Iap
import shared.iap.IapListener
import shared.iap.IapProduct
import shared.iap.IapProductData
import shared.iap.IapPurchasesRestorer
import shared.iap.IapUtils
import shared.onboardPaywall.OnboardsPaywalls
import shared.onboardPaywall._old.DiscountPaywall
import shared.remoteconfig.RemoteConfig
import shared.remoteconfig.RemoteConfigListener
import shared.remoteconfig.values.RemoteString

class AppIap(val appContext: Context): Session(), IapListener, RemoteConfigListener {
    companion object{
        val rcProduct1 = RemoteString("sub1", "week299_3")
        val rcProduct2 = RemoteString("sub2", "week199")
        val rcProduct3 = RemoteString("sub3", "month349")

        fun inst(): AppIap? {
            return App.session.inst?.iap
        }

        fun isBannedCurrency(): Boolean{
            return IapUtils.isRUB() || IapUtils.isBYN()
        }
    }

    var isTest = false
    /**
     * The remote key is passed as the debug name, which getNewProductBySkuIfNeeded carries over to
     * replacement products.
     */
    var product1: IapProduct = IapProduct(rcProduct1.get(), rcProduct1.key)
    var product2: IapProduct = IapProduct(rcProduct2.get(), rcProduct2.key)
    var product3: IapProduct = IapProduct(rcProduct3.get(), rcProduct3.key)

    override fun onRemoteDestroyed() {
    }

    override fun onIapConnectFailed() {
        super.onIapConnectFailed()
    }

    override fun onIapConnected() {
        super.onIapConnected()
    }

    /**
     * "all" needs all three products regardless of the remote count. Otherwise the count picks the
     * products needed: with count 2, product1 and product2 must have succeeded. A count outside 1
     * to 3 returns false.
     */
    private fun checkProductsQueriedFor(paywallType: String?): Boolean{
        if (paywallType == "all"){
            return product1.queriedSuccess
                    && product2.queriedSuccess
                    && product3.queriedSuccess
        }
        val count = AppRC.rcPaywallProductsCount.get()
        when{
            (count==1) -> {
                return product1.queriedSuccess
            }
            (count==2) -> {
                return product1.queriedSuccess
                        && product2.queriedSuccess
            }
            (count==3) -> {
                return product1.queriedSuccess
                        && product2.queriedSuccess
                        && product3.queriedSuccess
            }
            else -> {
                return false
            }
        }
    }

    fun tryQueryProductsFor(paywallType: String?, queried: (() -> Unit)? = null){
        if (checkProductsQueriedFor(paywallType))
            queried?.invoke()
        else
            forceQueryProductsFor(paywallType, queried)
    }

    fun forceQueryProductsFor(paywallType: String?, queried: (() -> Unit)? = null){
        val isDiscount = paywallType?.contains("discount") == true
        // Each product's completion re-checks readiness, so queried runs only after a completion
        // that finds every required product succeeded.
        val onUpd = if (queried != null) { _: IapProductData? -> if (checkProductsQueriedFor(paywallType)) queried.invoke()} else null

        val isAll = (paywallType == "all")
        // A type containing "discount" (other than "all") replaces no products here.
        if (isAll || !isDiscount){
            val count = AppRC.rcPaywallProductsCount.get()
            // Even for "all", only as many products as the remote count are refreshed, so with
            // count 1 product2 and product3 are left untouched.
            if (count>=1) product1 = getNewProductBySkuIfNeeded(product1, rcProduct1.get(), onUpd)
            if (count>=2) product2 = getNewProductBySkuIfNeeded(product2, rcProduct2.get(), onUpd)
            if (count>=3) product3 = getNewProductBySkuIfNeeded(product3, rcProduct3.get(), onUpd)
        }
    }

    /**
     * A product is reused only if it already succeeded and its SKU still matches remote config. If
     * sub1 changes from week299_3 to week199, or the last query failed, a new product is built
     * under the old debug name.
     */
    private fun getNewProductBySkuIfNeeded(oldProduct: IapProduct, newSku: String, queried: ((IapProductData?) -> Unit)?): IapProduct{
        if (oldProduct.queriedSuccess && oldProduct.productSku == newSku){
            return oldProduct
        }
        return IapProduct(newSku, oldProduct.debugName, onQueryComplete = queried)
    }

    fun withRemoteAndProductsFor(paywallType: String?, queried: (() -> Unit)? = null){
        // Waits for remote config first, so the SKUs and count come from fetched values rather
        // than defaults.
        AppRC.withRemote {tryQueryProductsFor(paywallType, queried)}
    }

    override fun onRemoteFetched(isSuccess: Boolean) {
        // Runs whether or not the fetch succeeded. With no callback it just refreshes products
        // whose SKU changed or failed.
        forceQueryProductsFor("all", null)
    }

    override fun onCreate() {
        Iap.inst().addListener(this)
        Iap.inst().queryDefaultsForCache(true, arrayOf("week299_3", "week199", "month349", "week299"))

        // One data repo object fills both first arguments and one fragments repo object fills the
        // last two.
        val dataRepo = OnboardsPaywallsDataRepo(appContext, this)
        val fragmentsRepo = OnboardsPaywallsFragmentsRepo()
        OnboardsPaywalls.init(dataRepo, dataRepo, fragmentsRepo, fragmentsRepo)
        RemoteConfig.addListener(this)
    }

    override fun firstInActivity(activity: Activity) {
        super.firstInActivity(activity)
        isTest = false
        Iap.inst().begin(activity, isTest)
        // Any restored purchase grants premium; a count of zero leaves premium as it is.
        IapPurchasesRestorer.tryRestoreSkusAndGetCount(activity, true, true, true, true) { restoredCount ->
            if (restoredCount > 0) Premium.setPremium(true)
        }
    }

    override fun onIapPurchaseComplete(
        productId: String,
        isSuccess: Boolean,
        isRestore: Boolean
    ) {
        super.onIapPurchaseComplete(productId, isSuccess, isRestore)
        if (isSuccess)
            // A failed purchase never clears premium.
            Premium.setPremium(true)
    }

    override fun onIapDestroyed() {
        super.onIapDestroyed()
    }

    override fun onIapDisconnected() {
        super.onIapDisconnected()
    }

    override fun onDestroy() {
        DiscountPaywall.release()
        Iap.destroy()
        RemoteConfig.removeListener(this)
    }
}
