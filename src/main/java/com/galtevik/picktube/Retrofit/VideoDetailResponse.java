/*
 * Gson model of the YouTube Data API answer. Only the fields the app reads are declared, and Gson
 * ignores the rest of the JSON.
 */
package com.galtevik.picktube.Retrofit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of the playlistItems and videos calls: the items' snippets.
 */
public class VideoDetailResponse {
    /**
     * Null when the JSON has no items field; DialogHelper checks for that before it reads.
     */
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    /**
     * For the videos call, id is the video id. For playlistItems, the video id sits in
     * snippet.resourceId.videoId.
     */
    public static class Item {
        private String id;
        private Snippet snippet;

        public String getId() {
            return id;
        }

        public Snippet getSnippet() {
            return snippet;
        }
    }

    public static class Snippet {
        private String title;
        private Thumbnails thumbnails;
        private ResourceId resourceId;

        public String getTitle() {
            return title;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }

        public ResourceId getResourceId() {
            return resourceId;
        }
    }

    public static class Thumbnails {
        /**
         * default is a Java keyword, so the JSON key is mapped onto this field by name.
         */
        @SerializedName("default")
        private Thumbnail defaul;

        public Thumbnail getDefaul() {
            return defaul;
        }
    }

    public static class Thumbnail {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class ResourceId {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }
}
