/*
 * Sends update-status and feedback requests through the service from RetrofitClient(2) and maps
 * each raw response into CommonResultData.Success or CommonResultData.Error.
 */
package ImageLoader.ImageLoader.DataSource.DataSource.repository.DataSource.datasource

import com.cytaria.camera.anycolor.bean.CommonResultData
import com.cytaria.camera.anycolor.bean.DUpdateBean
import com.cytaria.camera.anycolor.bean.DUpdateRequest
import com.cytaria.camera.anycolor.bean.Feedback
import com.cytaria.camera.anycolor.net.RetrofitClient
import com.cytaria.camera.anycolor.util.safeApiCall

import java.io.IOException

class DataSource {

    /**
     * Wraps updateStatus in safeApiCall. Callers should use this entry point rather than
     * updateStatus itself.
     */
    suspend fun getUpdateStatus(request: DUpdateRequest): CommonResultData<DUpdateBean> {
        return safeApiCall { updateStatus(request) }
    }

    suspend fun updateStatus(request: DUpdateRequest): CommonResultData<DUpdateBean> {
        // A new RetrofitClient is built on every call, and any exception thrown by the request
        // propagates to the caller unless the call goes through safeApiCall.
        val commonResult =
            RetrofitClient(2).service.getUpdate(request)
        // Any other code, for example 404, yields an Error whose IOException message is the fixed
        // prefix followed directly by the response message, with no separator.
        return if (commonResult.code == 200)
            CommonResultData.Success(commonResult.data)
        else CommonResultData.Error(IOException("Failed to ad" + commonResult.message))
    }

    /**
     * Runs requestFeedback inside safeApiCall, mirroring getUpdateStatus.
     */
    suspend fun feedback(feedback: Feedback): CommonResultData<String> {
        return safeApiCall { requestFeedback(feedback) }
    }

    suspend fun requestFeedback(feedback: Feedback): CommonResultData<String> {
        val commonResult =
            RetrofitClient(2).service.getFeedResult(feedback)
        // Uses the same rule as updateStatus: only code 200 returns the data.
        return if (commonResult.code == 200)
            CommonResultData.Success(commonResult.data)
        else CommonResultData.Error(IOException("Failed to get feedback" + commonResult.message))
    }
}
