/*
 * Binds FeedItem rows into recyclerview_row55 rows that show a thumbnail, an action icon and an
 * HTML title. onCreateViewHolder inflates the row, and CustomViewHolder caches its three views.
 * onBindViewHolder maps the item's thumbnail keyword to a bundled drawable or a downloaded .jpg,
 * loads it through Picasso, sets the action icon from getAction and then sets the title. All rows
 * share one view type, so holders move between positions, and a bind has to set or clear what the
 * previous row left in the views.
 */
package com.jalsarix.poongsunga;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class MyRecyclerViewAdapter55 extends RecyclerView.Adapter<MyRecyclerViewAdapter55.CustomViewHolder> {
    /**
     * Kept by reference and not copied. A null list counts as empty in getItemCount.
     */
    private List<FeedItem> feedItemList;

    /**
     * Context for Picasso and for decoding the action icon resources.
     */
    private Context mContext;

    public MyRecyclerViewAdapter55(Context context, List<FeedItem> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type i is ignored, so every row uses recyclerview_row55. A null parent drops
        // the root's layout_ attributes, and RecyclerView supplies default layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_row55, null);
        CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        // Valid because RecyclerView only binds positions below getItemCount.
        FeedItem feedItem = feedItemList.get(i);

        //Render image using Picasso library
        if (!TextUtils.isEmpty(feedItem.getThumbnail())) {
            // Matching is exact and case-sensitive, and the first hit wins. A value such as
            // "Sermon" falls through to the file branch and looks for Sermon.jpg.
            if(feedItem.getThumbnail().equals("sermon")){
                // Visibility is restored on every keyword branch, because this holder may last
                // have bound a "no" row that set it GONE.
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                // One drawable serves as the image, the placeholder and the error picture. into
                // replaces any request still pending on this view.
                Picasso.with(mContext)
                        .load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder)
                        .placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            } else if(feedItem.getThumbnail().equals("quiz")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext)
                        .load(R.drawable.quiz_placeholder)
                        .error(R.drawable.quiz_placeholder)
                        .placeholder(R.drawable.quiz_placeholder)
                        .into(customViewHolder.imageView);
            } else if(feedItem.getThumbnail().equals("church")){
                // The church keyword loads R.drawable.church, the one drawable in this chain
                // without a _placeholder suffix.
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext)
                        .load(R.drawable.church)
                        .error(R.drawable.church)
                        .placeholder(R.drawable.church)
                        .into(customViewHolder.imageView);
            } else if(feedItem.getThumbnail().equals("video")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext)
                        .load(R.drawable.video_placeholder)
                        .error(R.drawable.video_placeholder)
                        .placeholder(R.drawable.video_placeholder)
                        .into(customViewHolder.imageView);
            } else if(feedItem.getThumbnail().equals("sermonapp")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext)
                        .load(R.drawable.sermonapp_placeholder)
                        .error(R.drawable.sermonapp_placeholder)
                        .placeholder(R.drawable.sermonapp_placeholder)
                        .into(customViewHolder.imageView);
            } else if(feedItem.getThumbnail().equals("map")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext)
                        .load(R.drawable.map_placeholder)
                        .error(R.drawable.map_placeholder)
                        .placeholder(R.drawable.map_placeholder)
                        .into(customViewHolder.imageView);
            } else if(feedItem.getThumbnail().equals("time")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext)
                        .load(R.drawable.time_placeholder)
                        .error(R.drawable.time_placeholder)
                        .placeholder(R.drawable.time_placeholder)
                        .into(customViewHolder.imageView);
            } else if(feedItem.getThumbnail().equals("staff")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext)
                        .load(R.drawable.staff_placeholder)
                        .error(R.drawable.staff_placeholder)
                        .placeholder(R.drawable.staff_placeholder)
                        .into(customViewHolder.imageView);
            } else if(feedItem.getThumbnail().equals("prayer")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext)
                        .load(R.drawable.prayer_placeholder)
                        .error(R.drawable.prayer_placeholder)
                        .placeholder(R.drawable.prayer_placeholder)
                        .into(customViewHolder.imageView);
            } else if(feedItem.getThumbnail().equals("word")){
                // The keyword "word" loads cross_placeholder, not a drawable named after the
                // keyword.
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext)
                        .load(R.drawable.cross_placeholder)
                        .error(R.drawable.cross_placeholder)
                        .placeholder(R.drawable.cross_placeholder)
                        .into(customViewHolder.imageView);
            } else if(feedItem.getThumbnail().equals("jesus")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext)
                        .load(R.drawable.jesus_placeholder)
                        .error(R.drawable.jesus_placeholder)
                        .placeholder(R.drawable.jesus_placeholder)
                        .into(customViewHolder.imageView);
            } else if(feedItem.getThumbnail().equals("worship")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext)
                        .load(R.drawable.worship_placeholder)
                        .error(R.drawable.worship_placeholder)
                        .placeholder(R.drawable.worship_placeholder)
                        .into(customViewHolder.imageView);
            } else if(feedItem.getThumbnail().equals("no")){
                // "no" hides the thumbnail, also one that this holder showed for another row.
                customViewHolder.imageView.setVisibility(View.GONE);
            } else {
                // Unlisted values are file names under the current date folder. For example, "abc"
                // maps to <external
                // storage>/Android/data/com.jalsarix.poongsunga/<GetNewJoobo.mostRecentDate>/worship/abc.jpg.
                // The value "no" skips this branch.
                String path= Environment.getExternalStorageDirectory().getAbsolutePath()
                        +File.separator
                        +"Android"
                        +File.separator
                        +"data"
                        +File.separator
                        +"com.jalsarix.poongsunga"
                        +File.separator
                        +GetNewJoobo.mostRecentDate
                        +File.separator
                        +"worship"
                        +File.separator
                        +feedItem.getThumbnail()+".jpg";
                // Made visible before loading so default_placeholder shows while the file is read.
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                File file = new File(path);
                // A missing or undecodable file ends on default_placeholder through error, so the
                // row is not left empty.
                Picasso.with(mContext)
                        .load(file)
                        .error(R.drawable.default_placeholder)
                        .placeholder(R.drawable.default_placeholder)
                        .into(customViewHolder.imageView);
            }

            // getAction must be non-null here. "0" selects blank and everything else selects ra1.
            // This runs only when the thumbnail is non-empty.
            if (feedItem.getAction().equals("0")){
                customViewHolder.actionImage.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.blank));
            } else {
                customViewHolder.actionImage.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ra1));
            }

        } else {
            // A row without a thumbnail shows no picture and no action icon, also on a holder
            // that showed them for another row.
            Picasso.with(mContext).cancelRequest(customViewHolder.imageView);
            // The cancel comes first so a pending load for the previous row cannot set its bitmap
            // after the view is cleared. Visibility is left as it was, so a holder last bound to a
            // "no" row stays GONE.
            customViewHolder.imageView.setImageDrawable(null);
            // The action icon is cleared directly because it has no Picasso request to cancel.
            customViewHolder.actionImage.setImageDrawable(null);
        }


        //Setting text view title
        customViewHolder.textView.setText(Html.fromHtml(feedItem.getTitle()));

    }

    @Override
    public int getItemCount() {
        // Guards against a null list, so RecyclerView sees zero rows and never binds one.
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    /**
     * Inner class caching the three child views, found once for each created row view.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imageView;
        protected TextView textView;
        protected ImageView actionImage;

        public CustomViewHolder(View view) {
            super(view);

            // These ids must exist in recyclerview_row55. A missing one leaves a null field, which
            // throws on the first bind that uses it.
            this.imageView = (ImageView) view.findViewById(R.id.thumbnail);
            this.textView = (TextView) view.findViewById(R.id.title);
            this.actionImage = (ImageView) view.findViewById(R.id.image);
        }
    }
}
