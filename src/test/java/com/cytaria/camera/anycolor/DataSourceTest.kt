/*
 * Tests DataSource's update and feedback calls against StandInServer with newest version 3.
 * Success answers become Success, while error answers and an unreachable server become Error.
 */
package com.cytaria.camera.anycolor

import ImageLoader.ImageLoader.DataSource.DataSource.repository.DataSource.datasource.DataSource
import com.cytaria.camera.anycolor.bean.CommonResultData
import com.cytaria.camera.anycolor.bean.DUpdateBean
import com.cytaria.camera.anycolor.bean.DUpdateRequest
import com.cytaria.camera.anycolor.bean.Feedback
import com.cytaria.camera.anycolor.net.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class DataSourceTest {
    /**
     * Each test gets its own running server, which stop() shuts down afterwards.
     */
    private val server = StandInServer(newestVersion = 3).start()

    @After
    fun stop() = server.stop()

    @Test
    fun updateStatusAndFeedbackAnswerWithTheServersData() = runBlocking {
        // Version 2 is below 3, so the answer offers version 3 with its download address under the
        // app path.
        val old = DataSource().getUpdateStatus(DUpdateRequest(2)) as CommonResultData.Success<DUpdateBean>
        assertEquals(DUpdateBean(true, 3, server.address + "app/apk/3"), old.data)
        val current = DataSource().getUpdateStatus(DUpdateRequest(3)) as CommonResultData.Success<DUpdateBean>
        assertEquals(false, current.data.hasUpdate)
        assertEquals(CommonResultData.Success("feedback 1 received"), DataSource().feedback(Feedback("好用", "qq 1")))
    }

    @Test
    fun otherCodesAndUnreachableServerGiveError() = runBlocking {
        // A null versionCode makes the server answer with another code, and the Error's message
        // ends with the server's message.
        val update = DataSource().getUpdateStatus(DUpdateRequest(null)) as CommonResultData.Error
        assertTrue(update.exception.message!!.endsWith("versionCode is missing"))
        // Blank content counts as no content for the feedback call.
        val feedback = DataSource().feedback(Feedback(" ", "qq 1")) as CommonResultData.Error
        assertTrue(feedback.exception.message!!.endsWith("content is missing"))
        // This points the server setting at a port that was free and then closed, so connecting
        // fails and the update call gives Error.
        System.setProperty(RetrofitClient.SERVER_SETTING, "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
        assertTrue(DataSource().getUpdateStatus(DUpdateRequest(1)) is CommonResultData.Error)
    }
}
