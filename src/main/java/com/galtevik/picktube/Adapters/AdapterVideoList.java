/*
 * Binds a list of Videos to RecyclerView rows that all report view type 3. Each row casts its
 * holder to RecyclerViewHolders.VideoViewHolder, shows or hides the video view according to the
 * title, and loads the image URL with Picasso.
 */
package com.galtevik.picktube.Adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galtevik.picktube.Models.Videos;
import com.galtevik.picktube.Utilities.RecyclerAdapter;
import com.galtevik.picktube.Utilities.RecyclerViewHolders;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterVideoList extends RecyclerAdapter {


    Context context;
    List<Videos> videoList;


    public AdapterVideoList(Context context, List<Videos> videoList) {
        super(context, videoList.size());
        this.context = context;
        this.videoList = videoList;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Throws ClassCastException if the holder passed in is not a VideoViewHolder.
        RecyclerViewHolders.VideoViewHolder videoViewHolder = (RecyclerViewHolders.VideoViewHolder) holder;


        // An empty title hides the whole video view and blanks the text, so a recycled row keeps
        // neither the previous item's title nor its visibility.
        if (!videoList.get(position).getTitle().isEmpty()) {
            videoViewHolder.videoView.setVisibility(View.VISIBLE);
            videoViewHolder.txtVideoTitle.setText( videoList.get(position).getTitle());
        } else {
            videoViewHolder.videoView.setVisibility(View.GONE);
            videoViewHolder.txtVideoTitle.setText( "");

        }

        if(!videoList.get(position).getImageUrl().isEmpty()){
            Picasso.get().load(videoList.get(position).getImageUrl()).into(videoViewHolder.imageview);
        }else {
            // A pending load for the previous row is cancelled, and both calls drop its picture
            // from a recycled ImageView.
            Picasso.get().cancelRequest(videoViewHolder.imageview);
            videoViewHolder.imageview.setImageResource(0);
            videoViewHolder.imageview.setImageBitmap(null);
        }

    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The same type, 3, is returned for every position.
        return 3;
    }


}
