/*
 * Declares lookups of paywall data, products, id and view config by type and optional id, plus
 * show checks.
 */
package shared.onboardPaywall.data

import kotlinx.coroutines.flow.Flow

interface PaywallsDataRepo {
    fun getPaywallData(paywallType:String,id : Int?) : PaywallData?

    fun getPaywallDataFlow(type: String): Flow<PaywallData?>?
    fun getPaywallDataFlow(type: String,id : Int?): Flow<PaywallData?>?
    fun getPaywallProducts(type: String,id : Int?): List<PaywallProductData>
    fun getPaywallId(paywallType:String): Int?
    fun getPaywallViewConfig(paywallType:String,paywallId :Int?) : PaywallViewConfigData

    fun isPaywallCanShow(data : PaywallData?) : Boolean
    fun isPaywallCanShowInOnboard(data : PaywallData?, onboardData: OnboardData?) : Boolean

}
