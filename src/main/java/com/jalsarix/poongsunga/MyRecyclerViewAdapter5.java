/*
 * Binds a list of FeedItem rows to RecyclerView rows that show a thumbnail, an action icon and an
 * HTML title. onCreateViewHolder inflates recyclerview_row5, and CustomViewHolder looks up the
 * three views once for each row view. onBindViewHolder then matches the item's thumbnail string
 * against fixed keywords, loads a bundled drawable, a downloaded file or a web picture through
 * Picasso, and sets the action icon and the title. The list is kept by reference, so changes the
 * caller makes to it appear once the adapter is notified.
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

/**
 * Each adapter position i is index i of feedItemList, and getItemViewType is not overridden, so
 * all rows share one view type and one layout.
 */
public class MyRecyclerViewAdapter5 extends RecyclerView.Adapter<MyRecyclerViewAdapter5.CustomViewHolder> {
    /**
     * Held as passed in, not copied. Null is allowed, and getItemCount then reports zero rows.
     */
    private List<FeedItem> feedItemList;

    /**
     * Used for every Picasso call and to decode the action icons from resources.
     */
    private Context mContext;

    public MyRecyclerViewAdapter5(Context context, List<FeedItem> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the row root's own layout_ attributes are not
        // applied; RecyclerView gives the view default layout params when it adds it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_row5, null);
        CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        // i is always below getItemCount, so the list is non-null here.
        FeedItem feedItem = feedItemList.get(i);

        //Render image using Picasso library
        if (!TextUtils.isEmpty(feedItem.getThumbnail())) {
            // Keywords are compared exactly and case-sensitively, and the first match wins. Each
            // keyword branch makes the view visible again, because a holder reused from a "no" row
            // is still GONE. Each also uses one drawable as the image, the placeholder and the
            // error picture, so the row looks the same at every stage.
            if(feedItem.getThumbnail().equals("sermon")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                // Picasso's into replaces any request still pending on this ImageView, so a slow
                // load for the holder's previous row does not land on this one.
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
                // This keyword loads R.drawable.church, while every other keyword loads a drawable
                // whose name ends in _placeholder.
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
                // The keyword "word" loads cross_placeholder, so here the drawable name does not
                // follow the keyword.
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
                // Any other value names a downloaded picture. For example, "abc" gives <external
                // storage>/Android/data/com.jalsarix.poongsunga/<GetNewJoobo.mostRecentDate>/worship/abc.jpg.
                // The value "no" never reaches this branch.
                // A value beginning with "http", such as Tab5_New's fallback pictures, is a web address.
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
                // Made visible before the load starts so the placeholder shows while Picasso reads
                // the file or fetches the picture.
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                File file = new File(path);
                // Both kinds of request use default_placeholder while loading and on error, so a
                // name with no matching .jpg ends on that drawable and not on an empty view.
                String thumbnail = feedItem.getThumbnail();
                (thumbnail.startsWith("http") ? Picasso.with(mContext).load(thumbnail) : Picasso.with(mContext).load(file))
                        .error(R.drawable.default_placeholder)
                        .placeholder(R.drawable.default_placeholder)
                        .into(customViewHolder.imageView);
            }

            // getAction must be non-null, since equals is called on it. "0" shows the blank
            // drawable, and any other value, such as "1", shows ra1. The bitmap is decoded from
            // resources again on every bind, on the calling thread.
            if (feedItem.getAction().equals("0")){
                customViewHolder.actionImage.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.blank));
            } else {
                customViewHolder.actionImage.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ra1));
            }

        }


        //Setting text view title
        customViewHolder.textView.setText(Html.fromHtml(feedItem.getTitle()));

    }

    @Override
    public int getItemCount() {
        // Guards against a null list, so RecyclerView sees zero rows and never calls
        // onBindViewHolder.
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    /**
     * Inner class that holds the three child views, found once when the row is created, so binding
     * does no view lookups.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imageView;
        protected TextView textView;
        protected ImageView actionImage;

        public CustomViewHolder(View view) {
            super(view);

            // The ids must exist in recyclerview_row5. Otherwise findViewById returns null, and
            // the first bind that touches that field throws NullPointerException.
            this.imageView = (ImageView) view.findViewById(R.id.thumbnail);
            this.textView = (TextView) view.findViewById(R.id.title);
            this.actionImage = (ImageView) view.findViewById(R.id.image);
        }
    }
}
