/*
 * Binds FeedItem rows into recyclerview_row5_new rows that show a thumbnail, an action icon and
 * three HTML texts placed left, centre and right. The constructor reads the screen width in pixels
 * and in dp before any holder exists, because CustomViewHolder sizes the centre text from those
 * fields when it is created. getItemViewType returns the position, so holders stay tied to one
 * position, and the width and visibility changes made by setNo and setCenterOnly do not move to
 * other rows. onBindViewHolder picks the thumbnail by keyword, either a bundled drawable or a
 * downloaded file loaded through Picasso, then sets the action icon, the texts and the widths.
 */
package com.jalsarix.poongsunga;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class MyRecyclerViewAdapter55_New extends RecyclerView.Adapter<MyRecyclerViewAdapter55_New.CustomViewHolder> {
    /**
     * Kept by reference. A null list counts as no rows.
     */
    private List<FeedItem> feedItemList;

    /**
     * Context for Picasso, for decoding the icons, and for the density that the holder multiplies
     * its dp widths by.
     */
    private Context mContext;

    /**
     * Assigned once in the constructor and read by every holder through the outer instance.
     */
    int width;

    /**
     * Screen width in dp, the base for the centre text's percentage widths.
     */
    float dpWidth;

    public MyRecyclerViewAdapter55_New(Context context, List<FeedItem> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
        // The screen's width in pixels, for example 1080, which setCenterOnly applies directly as
        // a width.
        width = context.getResources().getDisplayMetrics().widthPixels;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Float division because density is a float. For example, 1080 pixels at density 3 gives
        // 360.0 dp, and at density 2.625 gives about 411.4 dp.
        dpWidth = metrics.widthPixels / metrics.density;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type. RecyclerView pools holders by type, so while the
        // list is unchanged, a holder made for position 4 is only rebound to position 4. The
        // widths and visibility set by setNo or setCenterOnly therefore stay with that row. The
        // cost is a separate holder for every position.
        return position;

    }
    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The type i is ignored, so every position inflates the same layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_row5_new, null);
        CustomViewHolder viewHolder = new CustomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        // i is always below getItemCount, so the list is non-null here.
        FeedItem feedItem = feedItemList.get(i);

        //Render image using Picasso library
        if (!TextUtils.isEmpty(feedItem.getThumbnail())) {
            // Matching is exact and case-sensitive. There is no "church" or "sermonapp" case, so
            // those values reach the file branch and look for church.jpg or sermonapp.jpg.
            if(feedItem.getThumbnail().equals("sermon")){
                // Each keyword branch makes the view visible and uses one drawable as the image,
                // the placeholder and the error picture.
                customViewHolder.imageView.setVisibility(View.VISIBLE);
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
            } else if(feedItem.getThumbnail().equals("video")){
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                Picasso.with(mContext)
                        .load(R.drawable.video_placeholder)
                        .error(R.drawable.video_placeholder)
                        .placeholder(R.drawable.video_placeholder)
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
                // GONE removes the thumbnail's space from the row as well as its picture.
                customViewHolder.imageView.setVisibility(View.GONE);
            } else {
                // Downloaded pictures are looked up under GetNewJoobo.mostRecentDate. For
                // example, "abc" maps to .../<date>/worship/abc.jpg.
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
                // Made visible before the load so default_placeholder shows while the file is
                // read.
                customViewHolder.imageView.setVisibility(View.VISIBLE);
                File file = new File(path);
                // A missing or undecodable file ends on default_placeholder through error.
                Picasso.with(mContext)
                        .load(file)
                        .error(R.drawable.default_placeholder)
                        .placeholder(R.drawable.default_placeholder)
                        .into(customViewHolder.imageView);
            }

            // getAction must be non-null. "0" shows blank, and any other value shows ra1. This
            // runs only when the thumbnail is non-empty.
            if (feedItem.getAction().equals("0")){
                customViewHolder.actionImage.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.blank));
            } else {
                customViewHolder.actionImage.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ra1));
            }

        }


        //Setting text view title
        customViewHolder.centerText.setText(Html.fromHtml(feedItem.getCenterTitle()));
        // All three titles must be non-null, since calling equals on null throws. An empty centre
        // title narrows the centre text, for example to 108 at 360 dp and density 3.
        if (feedItem.getCenterTitle().equals(""))
            customViewHolder.setNo();
        // Checked after setNo, so when all three titles are empty, setCenterOnly's full screen
        // width replaces the 10% width, for example 1080 instead of 108.
        if (feedItem.getLeftTitle().equals("")&&feedItem.getRightTitle().equals(""))
            customViewHolder.setCenterOnly();
        // The side titles are set even when setCenterOnly has just hidden their views.
        customViewHolder.leftText.setText(Html.fromHtml(feedItem.getLeftTitle()));
        customViewHolder.rightText.setText(Html.fromHtml(feedItem.getRightTitle()));
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, so RecyclerView sees zero rows.
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    /**
     * Inner class, so it reads dpWidth, width and mContext from the adapter that creates it. The
     * adapter's constructor has already set them by then.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imageView;
        protected TextView centerText;
        protected TextView leftText;
        protected TextView rightText;
        protected ImageView actionImage;

        public CustomViewHolder(View view) {
            super(view);
            // These ids must exist in recyclerview_row5_new. centerText is used right away below,
            // so a missing centerText id throws while the holder is being created.
            this.imageView = (ImageView) view.findViewById(R.id.thumbnail);
            this.centerText = (TextView) view.findViewById(R.id.centerText);
            this.leftText = (TextView) view.findViewById(R.id.leftText);
            this.rightText = (TextView) view.findViewById(R.id.rightText);
            // The centre width is 41.5% of the dp width, truncated, then multiplied by the display
            // density. For example, 360 dp at density 3 gives 149 × 3 = 447.
            ViewGroup.LayoutParams layoutParams = centerText.getLayoutParams();
            layoutParams.width = (int) ((int)(dpWidth*41.5/100) * mContext.getResources().getDisplayMetrics().density);
            centerText.setLayoutParams(layoutParams);
            this.actionImage = (ImageView) view.findViewById(R.id.image);
        }

        /**
         * Narrows only the centre text. The side texts keep their visibility and width.
         */
        public void setNo(){
            ViewGroup.LayoutParams layoutParams = centerText.getLayoutParams();
            // 10% of the dp width, truncated and multiplied by the display density. For example,
            // 360 dp at density 3 gives 36 × 3 = 108.
            layoutParams.width = (int) ((int)(dpWidth*10/100) * mContext.getResources().getDisplayMetrics().density);
            // setLayoutParams is called even though the same object was changed, because the call
            // makes the view request a new layout with the new width.
            centerText.setLayoutParams(layoutParams);
        }

        /**
         * Hides both side texts and gives the centre text the width computed in the constructor,
         * for example 1080.
         */
        public void setCenterOnly(){
            // GONE rather than INVISIBLE, so the side texts take no space and the centre text can
            // fill the row.
            leftText.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = centerText.getLayoutParams();
            // A pixel value used as it is, with no density factor, unlike the dp-based widths in
            // the constructor and in setNo.
            layoutParams.width = width;
            centerText.setLayoutParams(layoutParams);
        }
    }
}
