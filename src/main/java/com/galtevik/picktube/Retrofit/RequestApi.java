/*
 * Retrofit interface for the two YouTube Data API requests; every parameter is a query string.
 */
package com.galtevik.picktube.Retrofit;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The YouTube Data API calls that the app makes.
 */
public interface RequestApi {
    @GET("playlistItems")
    Call<VideoDetailResponse> getPlayListDetail(@Query("part") String part, @Query("playlistId") String playlistId,
                                                @Query("key") String key, @Query("maxResults") String maxResults);

    /**
     * ids is one comma-separated string, so one request fetches the details of a whole list.
     */
    @GET("videos")
    Call<VideoDetailResponse> getVideosDetail(@Query("part") String part, @Query("id") String ids, @Query("key") String key);
}
