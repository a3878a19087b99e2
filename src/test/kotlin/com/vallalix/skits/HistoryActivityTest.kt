/*
 * Tests the watch history screen against the content SDK. The watch helper plays dramas by id so
 * they enter the history. The tests then check the row order and texts, the clear dialog's cancel
 * and confirm paths, a refresh that fails, and screens built before the SDK has started.
 */
package com.vallalix.skits

import android.widget.TextView
import com.bytedance.sdk.djx.DJXSdk
import com.lt.ltviewsx.lt_recyclerview.LTRecyclerView
import com.vallalix.skits.ui.DramaApiDetailActivity
import com.vallalix.skits.ui.HistoryActivity
import com.vallalix.skits.view.CustomDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {

    /**
     * Fetches the first 100 recommended dramas and opens the detail activity for each id in turn,
     * so the last id is the latest watched; list!! and first throw if the fetch returns nothing or
     * lacks an id.
     */
    private fun watch(vararg ids: Long) {
        DJXSdk.service().requestAllDramaByRecommend(1, 100, object : com.bytedance.sdk.djx.IDJXService.IDJXDramaCallback {
            override fun onSuccess(list: List<com.bytedance.sdk.djx.model.DJXDrama>?, map: Map<String, Any>?) {
                for (id in ids) {
                    DramaApiDetailActivity.outerDrama = list!!.first { it.id == id }
                    Robolectric.buildActivity(DramaApiDetailActivity::class.java).setup()
                }
            }

            override fun onError(code: Int, msg: String?) {}
        })
        idle()
    }

    /**
     * Taps the title bar's right text and returns the newest dialog; the cast fails if no
     * CustomDialog was shown.
     */
    private fun clearDialog(history: HistoryActivity): CustomDialog {
        history.findViewById<TextView>(R.id.tv_title_bar_right).performClick()
        return ShadowDialog.getLatestDialog() as CustomDialog
    }

    @Test
    fun listsWatchedDramasLatestFirstAndClearsThemOnConfirm() {
        startSdk()
        // 8 is watched after 5, so it heads the list.
        watch(5, 8)
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        idle()
        val rv = history.findViewById<LTRecyclerView>(R.id.rv)
        val shown = texts(rv)
        assertEquals(listOf("雾港疑云", "观看至1集"), shown.take(2))
        // The third text is the watch time in yyyy-MM-dd HH:mm:ss form.
        assertTrue(shown[2].matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        // Each row gives title, episode text and time, so shown[3] starts the second row, the
        // drama watched first.
        assertEquals("长安月下", shown[3])

        val cancel = clearDialog(history)
        assertEquals("是否清除历史记录", cancel.findViewById<TextView>(R.id.tv_dialog_title)!!.text)
        cancel.findViewById<TextView>(R.id.btn_dialog_cancel)!!.performClick()
        assertFalse(cancel.isShowing)
        // After the wait both rows remain, 2 rows times 3 texts, so cancel closed the dialog
        // without clearing.
        idle(1000)
        assertEquals(6, texts(rv).size)

        val confirm = clearDialog(history)
        confirm.findViewById<TextView>(R.id.btn_dialog_confirm)!!.performClick()
        assertTrue(confirm.isShowing) // until the SDK answers
        idle()
        assertFalse(confirm.isShowing)
        idle(1000)
        // After confirm and the wait, the list holds just the empty-state text.
        assertEquals(listOf("暂无数据"), texts(rv))
    }

    @Test
    fun aRefreshThatFailsLeavesNoStaleRows() {
        startSdk()
        watch(5)
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        idle()
        val rv = history.findViewById<LTRecyclerView>(R.id.rv)
        // With the SDK stopped the pull-down reload fails, yet the rows loaded earlier must not
        // stay.
        stopSdk()
        drag(rv, 0f, 400f)
        idle(1000)
        assertEquals(listOf("暂无数据"), texts(rv))
    }

    @Test
    fun beforeTheSdkStartsScreensStayEmptyAndTheDrawTabWaits() {
        stopSdk()
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        idle()
        // With no SDK the list has no rows and no empty-state text either.
        assertEquals(emptyList<String>(), texts(history.findViewById(R.id.rv)))
        history.findViewById<TextView>(R.id.tv_title_bar_right).performClick()
        // The clear button shows no dialog while nothing is loaded.
        assertNull(ShadowDialog.getLatestDialog())

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The theatre's category strip has no tabs yet.
        assertEquals(emptyList<String>(), texts(main.findViewById(R.id.tablayout)))
        // The second tab's container stays empty until the SDK starts, then gets one widget view.
        val draw = main.supportFragmentManager.fragments[1].requireView().findViewById<android.view.ViewGroup>(R.id.fl_container)
        assertEquals(0, draw.childCount)
        startSdk()
        idle(100)
        assertEquals(1, draw.childCount)
    }
}
