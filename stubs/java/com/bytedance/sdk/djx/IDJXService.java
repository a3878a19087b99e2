package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the DJX drama service. Pages are 1-based; a page past the end is an empty list.
 */
public interface IDJXService {

    interface IDJXDramaCallback {
        void onSuccess(List<? extends DJXDrama> list, Map<String, Object> map);

        void onError(int code, String msg);
    }

    interface IDJXDramaCategoryCallback {
        void onSuccess(List<String> list);

        void onError(int code, String msg);
    }

    void requestDramaCategoryList(IDJXDramaCategoryCallback callback);

    void requestDramaByCategory(String category, int page, int count, IDJXDramaCallback callback);

    void requestAllDramaByRecommend(int page, int count, IDJXDramaCallback callback);

    /** The watched dramas, latest first, each with the episode index reached and its actionTime. */
    void getDramaHistory(int page, int count, IDJXDramaCallback callback);

    void clearDramaHistory(IDJXDramaCallback callback);
}
