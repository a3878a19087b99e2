/*
 * Supplies card pages to a ViewPager, one page per CardItem added, and opens the drama detail
 * screen when a card is tapped. addCardItem grows mData and reserves a null slot in mViews.
 * instantiateItem inflates a page, fills it through bind and stores its CardView in that slot.
 * destroyItem puts null back. The drama list from the constructor is read by page position on
 * click, so items must be added in the same order as that list.
 */
package com.vallalix.skits.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.vallalix.skits.R;
import com.vallalix.skits.bean.CardItem;
import com.vallalix.skits.media.CardAdapter;
import com.vallalix.skits.ui.DramaApiDetailActivity;
import com.vallalix.skits.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {
    /**
     * mData and mViews always have the same length; mViews holds null for pages that are not
     * currently created.
     */
    private List<CardItem> mData;
    private List<CardView> mViews;
    /**
     * Stays zero until the first page is inflated, then holds that card's elevation.
     */
    private float mBaseElevation;
    private Context context;
    private List<? extends DJXDrama> list;

    public CardPagerAdapter(Context context, List<? extends DJXDrama> list) {
        this.context = context;
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
        this.list = list;
    }

    /**
     * The null placeholder lets instantiateItem call set(position) without going out of bounds.
     */
    public void addCardItem(CardItem item) {
        mViews.add(null);
        mData.add(item);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Returns null for a position whose page is not currently created.
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.adapter_card, container, false);

        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = view.findViewById(R.id.cardView);

        // The first inflated card fixes the base elevation that later pages reuse.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DramaApiDetailActivity.class);
                // Hands the drama at this page position to the detail screen through its
                // companion's static setter before starting it; position is captured when the page
                // is created.
                DramaApiDetailActivity.Companion.setOuterDrama(list.get(position));
                context.startActivity(intent);
            }
        });
        // The maximum elevation is the base times the CardAdapter factor, set on every card.
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot, rather than removing it, keeps later positions aligned with mData.
        mViews.set(position, null);
    }

    /**
     * Fills the title, the prefixed description and the cover through GlideUtils. Status 0 gives
     * the "completed" label and any other value gives "ongoing". For example, status 0 with total
     * 12 shows "已完结 共12集".
     */
    private void bind(CardItem item, View view) {
        TextView titleTextView = view.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_drama_title);
        TextView countTextView = view.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_drama_info);
        TextView desc = view.findViewById(R.id.ttdp__desc);
        ImageView coverImageView = view.findViewById(com.bytedance.pangrowthsdk.R.id.ttdp_drama_cover);
        GlideUtils.loadHeadGroupCircularImage(context, item.getCoverImage(), coverImageView);

        titleTextView.setText(item.getTitle());
        desc.setText("短剧描述:\n" + item.getDesc());
        if (item.status == 0) {
            countTextView.setText("已完结 共" + item.total + "集");
        } else {
            countTextView.setText("未完结 共" + item.total + "集");
        }
    }

}
