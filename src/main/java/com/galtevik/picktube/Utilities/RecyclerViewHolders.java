/*
 * Holder classes shared by the adapters. The video holder looks up its title and image views once
 * and reports taps through EventBus.
 */
package com.galtevik.picktube.Utilities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtevik.picktube.Event.onVideoClicked;
import com.galtevik.picktube.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's row holders.
 */
public class RecyclerViewHolders {

    /**
     * A video row; a tap posts onVideoClicked with the row's position.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public View videoView;
        public TextView txtVideoTitle;
        public ImageView imageview;

        public VideoViewHolder(View itemView) {
            super(itemView);
            videoView = itemView;
            txtVideoTitle = itemView.findViewById(R.id.txt_video_title);
            imageview = itemView.findViewById(R.id.img_video);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the row is tapped, so it reflects the row's
                    // current place. While a layout change is pending it can be
                    // RecyclerView.NO_POSITION (-1), which is posted as it is.
                    EventBus.getDefault().post(new onVideoClicked(getAdapterPosition()));
                }
            });
        }
    }
}
