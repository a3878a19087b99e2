/*
 * Shows a two-column grid of dramas for one category, fetched page by page from the SDK service,
 * with pull-to-refresh and load-more. The mutable list is shared by the adapter, the paging
 * callbacks, the click handler and the bus listener. pageNumber holds the page to request next,
 * and each request asks for count items. A click passes the drama and its position to the detail
 * screen through static fields. The bus listener writes the returned episode index back onto that
 * same item.
 */
package com.vallalix.skits.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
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
import com.vallalix.skits.bus.Bus
import com.vallalix.skits.bus.IBusListener
import com.vallalix.skits.bus.event.DPStartEvent
import com.vallalix.skits.ui.DramaApiDetailActivity
import com.vallalix.skits.utils.GlideUtils

class HomeFragment : Fragment() {
    /**
     * Filled from the "category" argument. Because toString is called on a nullable value, a
     * missing argument becomes the text "null".
     */
    var category = ""
    /**
     * This same instance is passed to MainAdapter, so adding to it and calling
     * notifyDataSetChanged refreshes the grid.
     */
    var list: MutableList<DJXDrama> = mutableListOf()

    private var dpWidget: IDJXWidget? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutInflater.from(context).inflate(R.layout.fragment_home1, null, false)
    }

    private lateinit var mainAdapter: MainAdapter
    /**
     * The page to request next; it starts at 1 and returns to 1 on pull-down.
     */
    var pageNumber: Int = 1
    /**
     * Sent as the page size on every request.
     */
    var count: Int = 100
    override fun onResume() {
        super.onResume()
        Bus.getInstance().addListener(busListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        category = arguments?.getString("category").toString()
        Bus.getInstance().addListener(busListener)
        // The adapter needs a live activity here, so this must run while the fragment is attached.
        mainAdapter = MainAdapter(list, requireActivity())
        requireView().findViewById<LTRecyclerView>(R.id.rv).adapter = mainAdapter
        requireView().findViewById<LTRecyclerView>(R.id.rv).setNoItemText("暂无数据")
        requireView().findViewById<LTRecyclerView>(R.id.rv)
            .setOnUpAndDownListener(object : OnUpAndDownListener {
                override fun up() {
                    // Increments before loading. If loadMore fails, it decrements again, so the
                    // same page is requested on the next pull-up.
                    pageNumber++
                    loadMore()
                }

                // Pull-down resets paging to page 1. After one second it stops the spinner (if the
                // view is still there), clears the list, shows it empty and reloads.
                override fun down() {
                    pageNumber = 1
                    requireView().findViewById<LTRecyclerView>(R.id.rv).postDelayed({
                        view?.findViewById<LTRecyclerView>(R.id.rv)?.setTopRefresh(false)
                        list.clear()
                        mainAdapter.notifyDataSetChanged()
                        loadData()

                    }, 1000)

                }

            })

        // The first load fetches two pages. loadData requests page 1, raises pageNumber to 2, then
        // loadMore requests page 2. The next up() asks for page 3.
        loadData()

        // Lays items out in two columns.
        requireView().findViewById<LTRecyclerView>(R.id.rv).setSpanCount(2)
        mainAdapter.setOnRvItemClickListener(object : OnRvItemClickListener {
            override fun onItemClick(itemView: View?, position: Int) {
                // The position indexes list directly. The static fields are set before
                // startActivity so the detail screen can read them.
                val drama = list[position]
                val intent = Intent(activity, DramaApiDetailActivity::class.java)
                DramaApiDetailActivity.outerDrama = drama
                DramaApiDetailActivity.position = position
                activity?.startActivity(intent)
            }

        })


    }

    /**
     * Only the drama that this grid opened, at event.position, takes the episode index.
     */
    private val busListener = IBusListener { event ->
        if (event is DPStartEvent && event.position in list.indices &&
            list[event.position] === DramaApiDetailActivity.outerDrama
        ) {
            list[event.position]
                .index = event.index

        }

    }

    /**
     * Appends page pageNumber, then chains to loadMore for the following page. Errors are ignored, so
     * nothing is shown and no retry happens.
     */
    fun loadData() {
        DJXSdk.service().requestDramaByCategory(
            category, pageNumber, count,
            object : IDJXService.IDJXDramaCallback {
                override fun onSuccess(dramas: List<DJXDrama>?, info: Map<String, Any>?) {
                    // A null result adds nothing but still moves to the next page and chains to
                    // loadMore.
                    dramas?.let { list.addAll(it) }
                    mainAdapter.notifyDataSetChanged()
                    // Worked example: pageNumber 1 loads page 1, becomes 2 here, then loadMore
                    // fetches page 2.
                    pageNumber++
                    loadMore()
                }

                override fun onError(code: Int, msg: String?) {}
            })
    }


    fun loadMore() {
        DJXSdk.service().requestDramaByCategory(
            category, pageNumber, count,
            object : IDJXService.IDJXDramaCallback {
                override fun onError(code: Int, msg: String?) {
                    // The bottom spinner is stopped on both error and success. view may be null
                    // once the fragment is detached. A failed page is asked for again next time.
                    view?.findViewById<LTRecyclerView>(R.id.rv)?.setBottomRefresh(false)
                    // Worked example: pageNumber 3 fails and drops to 2, so the next up() raises
                    // it to 3 and retries that page.
                    pageNumber--
                }

                override fun onSuccess(dramas: List<DJXDrama>?, info: Map<String, Any>?) {
                    view?.findViewById<LTRecyclerView>(R.id.rv)?.setBottomRefresh(false)
                    // New items are appended after the ones already loaded, so pages stay in
                    // request order.
                    dramas?.let { list.addAll(it) }
                    mainAdapter.notifyDataSetChanged()
                }
            })
    }


    /**
     * This is an instance member rather than a companion one, so it needs an existing HomeFragment
     * to call it. It returns a fresh fragment whose arguments carry the category.
     */
    fun newInstance(bean: String): Fragment {
        val fragment = HomeFragment()
        val bundle = Bundle()
        bundle.putString("category", bean)
        fragment.arguments = bundle
        return fragment
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the bus listener that was registered when the view was created and on each
        // resume.
        Bus.getInstance().removeListener(busListener)
        dpWidget?.destroy()
    }


    /**
     * The context is kept for loading cover images.
     */
    class MainAdapter(list: List<DJXDrama>, var context: Context) :
        BaseLtAdapterOneType2<DJXDrama>(list, R.layout.itme_home) {
        override fun setData(holder: BaseLtViewHolder2, drama: DJXDrama, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.ttdp_drama_title).text = drama.title
            // Status 0 shows the first label and any other status shows the second; both labels
            // end with the drama's total episode count.
            if (drama.status == 0) {
                holder.itemView.findViewById<TextView>(R.id.ttdp_drama_info).text =
                    "已完结" + "共" + drama.total + "集"
            } else {
                holder.itemView.findViewById<TextView>(R.id.ttdp_drama_info).text =
                    "未完结" + "共" + drama.total + "集"
            }
            // Loads the cover URL through the shared Glide helper into the item's cover ImageView.
            GlideUtils.loadHeadGroupCircularImage(
                context,
                drama.coverImage,
                holder.itemView.findViewById<ImageView>(R.id.ttdp_drama_cover)
            )

        }
    }


}
