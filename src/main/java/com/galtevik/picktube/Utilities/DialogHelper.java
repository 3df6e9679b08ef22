/*
 * A dialog that lists videos in a RecyclerView. When any video still lacks a title, it fetches the
 * details of all of them in one YouTube Data API request. The callback comes on the main thread,
 * through NetworkClient's callback executor. It builds detailed copies in list order, posts them
 * as FinishLoadDetail and then refreshes the adapter.
 */
package com.galtevik.picktube.Utilities;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtevik.picktube.Adapters.AdapterVideoList;
import com.galtevik.picktube.Event.FinishLoadDetail;
import com.galtevik.picktube.Models.Videos;
import com.galtevik.picktube.R;
import com.galtevik.picktube.Retrofit.NetworkClient;
import com.galtevik.picktube.Retrofit.RequestApi;
import com.galtevik.picktube.Retrofit.VideoDetailResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The video list dialog. Videos without titles (Firebase stores only their ids) get their titles
 * and thumbnails from the YouTube Data API.
 */
public class DialogHelper extends Dialog {

    public DialogHelper(Context context) {
        super(context);
    }

    /**
     * requestWindowFeature must run before setContentView, because Android throws if the order is
     * reversed.
     */
    public void showVideoList(List<Videos> videoList, String title) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_video_list);
        ((TextView) findViewById(R.id.txt_dialog_title)).setText(title);
        RecyclerView recyclerView = findViewById(R.id.recycler_videos);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        AdapterVideoList adapter = new AdapterVideoList(getContext(), videoList);
        recyclerView.setAdapter(adapter);

        // Joins the ids with commas: ids a, b and c give a,b,c. A single empty title is enough to
        // request details for every video.
        StringBuilder ids = new StringBuilder();
        boolean missingTitle = false;
        for (Videos video : videoList) {
            ids.append(ids.length() > 0 ? "," : "").append(video.getVideourl());
            missingTitle |= video.getTitle().isEmpty();
        }
        if (missingTitle)
            loadDetails(videoList, ids.toString(), adapter);
    }

    private void loadDetails(List<Videos> videoList, String ids, AdapterVideoList adapter) {
        RequestApi api = NetworkClient.getRetrofitClient().create(RequestApi.class);
        api.getVideosDetail("snippet", ids, getContext().getString(R.string.youtube_api_key)).enqueue(new Callback<VideoDetailResponse>() {
            @Override
            public void onResponse(Call<VideoDetailResponse> call, Response<VideoDetailResponse> response) {
                // A failed status, or an answer without items, logs the message and leaves the
                // list as it was.
                if (!response.isSuccessful() || response.body().getItems() == null) {
                    Log.e("error", response.message());
                    return;
                }
                // Copies are built instead of changing videoList, so a video that the answer omits
                // keeps its old title and image.
                List<Videos> detailed = new ArrayList<>();
                for (Videos video : videoList) {
                    Videos detail = new Videos();
                    detail.setVideourl(video.getVideourl());
                    detail.setTitle(video.getTitle());
                    detail.setImageUrl(video.getImageUrl());
                    for (VideoDetailResponse.Item item : response.body().getItems()) {
                        // Items are matched by id with no break, so when ids repeat the last
                        // matching item wins.
                        if (video.getVideourl().equals(item.getId())) {
                            detail.setTitle(item.getSnippet().getTitle());
                            // Thumbnails may be absent, and the image URL is replaced only when
                            // they are present.
                            if (item.getSnippet().getThumbnails() != null)
                                detail.setImageUrl(item.getSnippet().getThumbnails().getDefaul().getUrl());
                        }
                    }
                    detailed.add(detail);
                }
                // The event carries the copies in videoList's order.
                EventBus.getDefault().post(new FinishLoadDetail(detailed));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<VideoDetailResponse> call, Throwable t) {
                Log.e("onFailure", call.toString() + "-" + t.getMessage());
            }
        });
    }
}
