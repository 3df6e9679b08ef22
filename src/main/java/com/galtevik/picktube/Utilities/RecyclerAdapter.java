/*
 * Abstract base adapter that keeps the context and a size for subclasses and creates a holder for
 * each view type.
 */
package com.galtevik.picktube.Utilities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtevik.picktube.R;

/**
 * Base of the app's adapters: makes the holder for each view type (3 is a video row).
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected int size;

    public RecyclerAdapter(Context context, int size) {
        this.context = context;
        this.size = size;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only view type 3 gets a video row from row_video. Any other type gets an empty View, so
        // a subclass must report 3 for video rows for them to show.
        if (viewType == 3)
            return new RecyclerViewHolders.VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.row_video, parent, false));
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }
}
