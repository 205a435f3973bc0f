package repository

import app.remote.api.AppApiService
import com.quarero.data.model.payment.PaymentCreateRequest
import com.quarero.data.model.payment.PaymentCreateResponse
import com.quarero.data.model.payment.PaymentStatusResponse

/**
 * 支付仓库：创建支付订单、查询订单状态。Neither call is retried here: an order is created once,
 * and the callers poll the status themselves.
 */
class PaymentRepository(private val apiService: AppApiService) : BaseRepository() {

    /**
     * Retry is off so that one create call cannot be sent twice and open two orders.
     */
    suspend fun createPayment(productId: String, type: String, channel: String): Result<PaymentCreateResponse> =
        safeApiCall(retry = false) {
            apiService.createPayment(PaymentCreateRequest(productId = productId, productType = type, channel = channel))
        }

    /**
     * A failed status read is returned as it is; the caller's next poll serves as the retry.
     */
    suspend fun getPaymentStatus(orderNo: String): Result<PaymentStatusResponse> =
        safeApiCall(retry = false) { apiService.getPaymentStatus(orderNo) }
}
