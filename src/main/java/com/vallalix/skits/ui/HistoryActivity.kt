/*
 * Shows the user's watch history from the DJX SDK in a list with pull-up paging, pull-down refresh
 * and a clear-all button. onCreate binds the adapter to the shared list. Only when the SDK has
 * started does it load data and install the clear, refresh and item-click handlers. loadData
 * fetches the current page and then chains loadMore; pull-up advances pageNumber and calls
 * loadMore, which steps it back on error. Clearing history and pulling down both empty the list
 * after a one-second delay and reload. Tapping a row hands that drama to DramaApiDetailActivity
 * through its static outerDrama field.
 */
package com.vallalix.skits.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.model.DJXDrama
import com.lt.ltviewsx.lt_listener.OnRvItemClickListener
import com.lt.ltviewsx.lt_listener.OnUpAndDownListener
import com.lt.ltviewsx.lt_recyclerview.BaseLtAdapterOneType2
import com.lt.ltviewsx.lt_recyclerview.BaseLtViewHolder2
import com.lt.ltviewsx.lt_recyclerview.LTRecyclerView
import com.vallalix.skits.R
import com.vallalix.skits.utils.GlideUtils
import com.vallalix.skits.utils.StatusBarUtil
import com.vallalix.skits.utils.TimeStampDate
import com.vallalix.skits.view.CustomDialog

class HistoryActivity : AppCompatActivity() {


    /**
     * Shared with the adapter as one instance, so clearing or appending below also changes what
     * the adapter shows.
     */
    var list = ArrayList<DJXDrama>()
    /**
     * Assigned in onCreate before any fetch, so loadData and loadMore can use it in their
     * callbacks.
     */
    private lateinit var mainAdapter: MainAdapter

    /**
     * Next page to request: loadData's success and each pull-up advance it, a failed loadMore
     * steps it back, and pull-down resets it to 1.
     */
    var pageNumber = 1

    /**
     * Page size passed as the count argument of every getDramaHistory call.
     */
    var count = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)
        StatusBarUtil.setBlackFont(this)

        findViewById<ImageView>(R.id.iv_title_bar_left).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_title_bar_center).text = "观看历史"
        findViewById<TextView>(R.id.tv_title_bar_right).text = "清除记录"
        findViewById<TextView>(R.id.tv_title_bar_right).visibility = View.VISIBLE

        mainAdapter = MainAdapter(list, this)

        findViewById<LTRecyclerView>(R.id.rv).adapter = mainAdapter


        // If the SDK has not started, the method ends here: nothing loads, and the clear, refresh
        // and item-click handlers and the no-item text are never set.
        if (!DJXSdk.isStartSuccess()) {
            return
        }

        loadData()

        findViewById<TextView>(R.id.tv_title_bar_right).setOnClickListener {

            // The confirm action below is the only path to clearing; cancel just dismisses.
            val customDialog = CustomDialog(this)
            customDialog.setsTitle("是否清除历史记录").setsCancel("取消") {
                customDialog.dismiss()
            }.setsConfirm("确定") {
                // On success the dialog closes and the list is emptied and reloaded after 1000 ms,
                // as in down(); pageNumber is reused as it stands.
                DJXSdk.service().clearDramaHistory(object : IDJXService.IDJXDramaCallback {

                    override fun onSuccess(
                        dataList: List<DJXDrama>?, info: MutableMap<String, Any>?
                    ) {
                        customDialog.dismiss()
                        findViewById<LTRecyclerView>(R.id.rv).postDelayed({
                            findViewById<LTRecyclerView>(R.id.rv).setTopRefresh(false)
                            list.clear()
                            mainAdapter.notifyDataSetChanged()
                            loadData()
                        }, 1000)

                    }

                    // On failure the dialog stays open and the list is left unchanged.
                    override fun onError(code: Int, msg: String?) {
                    }

                })
            }.show()

        }

        findViewById<LTRecyclerView>(R.id.rv).setOnUpAndDownListener(object : OnUpAndDownListener {
            override fun up() {
                //话剧拉到最底下执行 下一页的操作
                pageNumber++
                loadMore()
            }

            // Pulling down restarts from page 1. After 1000 ms the list is emptied, shown empty and
            // refetched, so pages are not duplicated and a failed reload leaves no stale rows.
            override fun down() {
                //下拉刷新
                pageNumber = 1

                findViewById<LTRecyclerView>(R.id.rv).postDelayed({
                    findViewById<LTRecyclerView>(R.id.rv).setTopRefresh(false)
                    list.clear()
                    mainAdapter.notifyDataSetChanged()
                    loadData()
                }, 1000)

            }
        })
        findViewById<LTRecyclerView>(R.id.rv).setNoItemText("暂无数据")

        //LTRv设置点击事件
        mainAdapter.setOnRvItemClickListener(object : OnRvItemClickListener {
            override fun onItemClick(itemView: View?, position: Int) {
                // Safe to index list directly because the adapter was built on this same instance,
                // so positions match.
                val drama = list[position]
                //去往播放页

                val intent = Intent(this@HistoryActivity, DramaApiDetailActivity::class.java)
                // The drama travels through a static field rather than an Intent extra, so it is
                // set before the activity starts.
                DramaApiDetailActivity.outerDrama = drama
                startActivity(intent)
            }

        })


    }

    /**
     * Appends one page. The bottom refresh indicator is stopped on both success and error; a failed
     * page is asked for again by the next pull-up.
     */
    fun loadMore() {
        DJXSdk.service().getDramaHistory(pageNumber, count, object : IDJXService.IDJXDramaCallback {
            override fun onSuccess(
                dataList: List<DJXDrama>?, info: MutableMap<String, Any>?
            ) {
                findViewById<LTRecyclerView>(R.id.rv).setBottomRefresh(false)
                // A null page appends nothing, but the adapter is still notified.
                if (dataList != null) {
                    list.addAll(dataList)
                }

                mainAdapter.notifyDataSetChanged()
            }

            override fun onError(code: Int, msg: String?) {
                findViewById<LTRecyclerView>(R.id.rv).setBottomRefresh(false)
                // Undoes the increment made in up() before this call.
                pageNumber--
            }

        })
    }

    /**
     * Loads pageNumber, then advances it and chains loadMore for the following page. Starting from 1,
     * this fetches pages 1 and 2, and the next pull-up asks for page 3.
     */
    fun loadData() {
        DJXSdk.service().getDramaHistory(pageNumber, count, object : IDJXService.IDJXDramaCallback {
            override fun onSuccess(
                dataList: List<DJXDrama>?, info: MutableMap<String, Any>?
            ) {
                // A null page appends nothing, yet the page still counts as loaded and the chain
                // continues.
                if (dataList != null) {
                    list.addAll(dataList)
                }

                mainAdapter.notifyDataSetChanged()

                // Moves to the next page before loadMore reads pageNumber.
                pageNumber++

                loadMore()
            }

            // A failed first page leaves pageNumber unchanged and does not chain loadMore.
            override fun onError(code: Int, msg: String?) {
            }

        })
    }


    /**
     * Binds each DJXDrama to one itme_history row; context is kept only for image loading.
     */
    class MainAdapter(list: List<DJXDrama>, var context: Context) :
        BaseLtAdapterOneType2<DJXDrama>(list, R.layout.itme_history) {

        override fun setData(holder: BaseLtViewHolder2, drama: DJXDrama, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.tv_title).text = drama.title

            // For example, index 5 shows "观看至5集".
            holder.itemView.findViewById<TextView>(R.id.current).text = "观看至" + drama.index + "集"

            // actionTime is turned into a string by concatenation with "" and then formatted with
            // the given pattern.
            holder.itemView.findViewById<TextView>(R.id.createTime).text =
                TimeStampDate.timeStamp2Date("" + drama.actionTime, "yyyy-MM-dd HH:mm:ss")

            val img = drama.coverImage

            // No image load is started when the drama has no cover URL.
            if (img != null) {
                GlideUtils.loadHeadGroupCircularImage(
                    context, img, holder.itemView.findViewById<ImageView>(R.id.drama_img)
                )
            }


        }

    }


    private var dpWidget: IDJXWidget? = null
    /**
     * Destroys dpWidget if one is held and drops the reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (dpWidget != null) {
            dpWidget!!.destroy()
            dpWidget = null
        }
    }


}
