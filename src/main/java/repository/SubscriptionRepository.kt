/*
 * Wraps the membership, quota, coin and plan calls of AppApiService in safeApiCall from
 * BaseRepository, so each returns a Result. Several calls hand safeApiCall a fallback value. Quota
 * and balance responses are turned into app models through Result.map, which leaves a failed
 * Result unchanged. The repository keeps no state of its own.
 */
package repository

import app.remote.api.AppApiService
import com.quarero.data.model.CoinBalance
import com.quarero.data.model.CoinHistoryResponse
import com.quarero.data.model.CoinPackage
import com.quarero.data.model.MonthlyQuota
import com.quarero.data.model.SubscriptionPlan
import com.quarero.data.model.UserSubscription

/**
 * 订阅/钻石仓库。
 */
class SubscriptionRepository(private val apiService: AppApiService) : BaseRepository() {

    suspend fun getUserSubscription(): Result<UserSubscription> = safeApiCall(
        fallback = { UserSubscription(tierString = "free", statusString = "active") }
    ) { apiService.getCurrentMembership() }

    /**
     * Delegates to getUserSubscription, so both give the same Result and use the same free/active
     * fallback.
     */
    suspend fun getCurrentSubscription(): Result<UserSubscription> = getUserSubscription()

    /**
     * Copies the used counts into storiesGenerated and voicesCloned, and copies the limits
     * unchanged.
     */
    suspend fun getMonthlyQuota(): Result<MonthlyQuota> = safeApiCall {
        apiService.getMonthlyQuota()
    }.map { dto ->
        MonthlyQuota(
            storiesGenerated = dto.storiesUsed,
            storiesLimit = dto.storiesLimit,
            voicesCloned = dto.voicesUsed,
            voicesLimit = dto.voicesLimit,
        )
    }

    /**
     * Copies every listed response field and always sets updatedAt to null.
     */
    suspend fun getCoinBalance(): Result<CoinBalance> = safeApiCall {
        apiService.getCoinBalance()
    }.map { dto ->
        CoinBalance(
            balance = dto.balance,
            totalEarned = dto.totalEarned,
            totalConsumed = dto.totalConsumed,
            membershipTier = dto.membershipTier,
            monthlyGranted = dto.monthlyGranted,
            updatedAt = null,
        )
    }

    /**
     * The fallback echoes the caller's paging with zero totals, so page 3 and size 20 give current
     * 3, size 20, records empty and pages 0.
     */
    suspend fun getCoinHistory(page: Int, pageSize: Int): Result<CoinHistoryResponse> = safeApiCall(
        fallback = { CoinHistoryResponse(records = emptyList(), total = 0, current = page, size = pageSize, pages = 0) }
    ) {
        apiService.listCoinHistory(pageNum = page, pageSize = pageSize)
    }

    /**
     * For sortOrder values 2, null and 1, the output is 1, 2, null; sortedBy is stable, so several
     * unset entries keep their server order.
     */
    suspend fun getCoinPackages(): Result<List<CoinPackage>> = safeApiCall(
        fallback = { emptyList<CoinPackage>() }
    ) {
        apiService.listCoinPackages()
    }.map { packages ->
        // Only active packages, ordered by sortOrder (unset ones last)
        packages.filter { it.status == 1 }.sortedBy { it.sortOrder ?: Int.MAX_VALUE }
    }

    /**
     * Returns plans as received, without the filtering or sorting applied to packages.
     */
    suspend fun getSubscriptionPlans(): Result<List<SubscriptionPlan>> = safeApiCall(
        fallback = { emptyList<SubscriptionPlan>() }
    ) { apiService.listSubscriptionPlans() }
}
