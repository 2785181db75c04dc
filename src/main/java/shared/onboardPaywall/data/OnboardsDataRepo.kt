package shared.onboardPaywall.data

import kotlinx.coroutines.flow.Flow

/**
 * Gives the onboarding data of a type. A null id, data or flow means no onboarding of that type.
 */
interface OnboardsDataRepo {
    fun getOnboardId(onboardType: String): Int?
    fun getOnboardData(type: String, id: Int?): OnboardData?

    fun getOnboardDataFlow(type: String): Flow<OnboardData?>?
    fun getOnboardDataFlow(type: String, id: Int?): Flow<OnboardData?>?
    fun getOnboardViewConfig(onboardType: String, onboardId: Int?): OnboardViewConfigData

    fun isOnboardCanShow(data: OnboardData?): Boolean
}
