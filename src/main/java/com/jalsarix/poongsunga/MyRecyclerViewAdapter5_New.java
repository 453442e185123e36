/*
 * Binds a list of FeedItem rows into a RecyclerView, where each row has a thumbnail, an action
 * image and left, center and right texts rendered from HTML. The thumbnail string is either a
 * keyword that picks a bundled drawable, "no" to hide the image, or a file name loaded from the
 * app's external data folder. The constructor measures the screen width once, in pixels and in dp.
 * CustomViewHolder reads both values to size the center text: 41.5% of the dp width when created,
 * 10% when the center title is empty, and the full pixel width when there are no side titles.
 */
package com.jalsarix.poongsunga;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class MyRecyclerViewAdapter5_New extends RecyclerView.Adapter<MyRecyclerViewAdapter5_New.CustomViewHolder> {
    private List<FeedItem> feedItemList;
    private Context mContext;
    int width;
    /**
     * Screen width in density-independent pixels, for example 1080 px at density 3.0 gives 360.
     */
    float dpWidth;
    public MyRecyclerViewAdapter5_New(Context context, List<FeedItem> feedItemList) {

        this.feedItemList = feedItemList;
        this.mContext = context;

        // The screen's width in pixels, e.g. 1080. setCenterOnly uses this value directly as a
        // layout width.
        width = context.getResources().getDisplayMetrics().widthPixels;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        dpWidth = metrics.widthPixels / metrics.density;


    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position. Width changes made by setNo and setCenterOnly therefore never
     * carry over to another row.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With a null root, the row layout's own layout_* attributes are not applied against the
        // RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recyclerview_row5_new, null);

        // Create a ViewHolder which simply encapsulates a View
        CustomViewHolder viewHolder = new CustomViewHolder(view);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        FeedItem feedItem = feedItemList.get(i);

        // The action image is only set inside this block, so a row with an empty thumbnail leaves
        // actionImage as the layout defines it.
        if (!TextUtils.isEmpty(feedItem.getThumbnail())) {
            // Each keyword maps to one drawable, used as the image, the placeholder and the error
            // image alike.
            if (feedItem.getThumbnail().equals("sermon")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);

                Picasso.with(mContext).load(R.drawable.book_placeholder)
                        .error(R.drawable.book_placeholder).placeholder(R.drawable.book_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("quiz")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);

                Picasso.with(mContext).load(R.drawable.quiz_placeholder)
                        .error(R.drawable.quiz_placeholder).placeholder(R.drawable.quiz_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("video")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);

                Picasso.with(mContext).load(R.drawable.video_placeholder)
                        .error(R.drawable.video_placeholder).placeholder(R.drawable.video_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("map")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);

                Picasso.with(mContext).load(R.drawable.map_placeholder)
                        .error(R.drawable.map_placeholder).placeholder(R.drawable.map_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("time")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);

                Picasso.with(mContext).load(R.drawable.time_placeholder)
                        .error(R.drawable.time_placeholder).placeholder(R.drawable.time_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("staff")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);

                Picasso.with(mContext).load(R.drawable.staff_placeholder)
                        .error(R.drawable.staff_placeholder).placeholder(R.drawable.staff_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("prayer")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);

                Picasso.with(mContext).load(R.drawable.prayer_placeholder)
                        .error(R.drawable.prayer_placeholder).placeholder(R.drawable.prayer_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("word")) {
                // The keyword "word" maps to the cross drawable, not to a drawable of the same
                // name.
                customViewHolder.imageView.setVisibility(View.VISIBLE);

                Picasso.with(mContext).load(R.drawable.cross_placeholder)
                        .error(R.drawable.cross_placeholder).placeholder(R.drawable.cross_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("jesus")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);

                Picasso.with(mContext).load(R.drawable.jesus_placeholder)
                        .error(R.drawable.jesus_placeholder).placeholder(R.drawable.jesus_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("worship")) {
                customViewHolder.imageView.setVisibility(View.VISIBLE);

                Picasso.with(mContext).load(R.drawable.worship_placeholder)
                        .error(R.drawable.worship_placeholder).placeholder(R.drawable.worship_placeholder)
                        .into(customViewHolder.imageView);
            } else if (feedItem.getThumbnail().equals("no")) {
                // GONE rather than INVISIBLE, so the image takes no space in the row.
                customViewHolder.imageView.setVisibility(View.GONE);
            } else {
                // Any other value is a base file name, for example "a1" loads <external
                // storage>/Android/data/com.jalsarix.poongsunga/<GetNewJoobo.mostRecentDate>/worship/a1.jpg.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + "com.jalsarix.poongsunga" + File.separator + GetNewJoobo.mostRecentDate + File.separator + "worship" + File.separator + feedItem.getThumbnail() + ".jpg";
                customViewHolder.imageView.setVisibility(View.VISIBLE);

                File imageFile = new File(path);
                // Picasso shows default_placeholder while loading and keeps it if the file is
                // missing or can't be decoded.
                Picasso.with(mContext).load(imageFile)
                        .error(R.drawable.default_placeholder).placeholder(R.drawable.default_placeholder)
                        .into(customViewHolder.imageView);
            }
            // Only the exact string "0" shows the blank image, and every other action value shows
            // ra1.
            if(feedItem.getAction().equals("0")){
                customViewHolder.actionImage.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.blank));
            }else {
                customViewHolder.actionImage.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(),
                        R.drawable.ra1));
            }
        }

        customViewHolder.centerText.setText(Html.fromHtml(feedItem.getCenterTitle()));
        // An empty center title narrows the center column to 10% of the screen, replacing the
        // 41.5% set in the holder's constructor.
        if(feedItem.getCenterTitle().equals("")){
            customViewHolder.setNo();
        }
        // With no left or right text, the center text takes the full width
        if (feedItem.getLeftTitle().equals("") && feedItem.getRightTitle().equals("")) {
            customViewHolder.setCenterOnly();
        }
        customViewHolder.leftText.setText(Html.fromHtml(feedItem.getLeftTitle()));
        customViewHolder.rightText.setText(Html.fromHtml(feedItem.getRightTitle()));

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return feedItemList != null ? feedItemList.size() : 0;
    }


    /**
     * This is an inner class, so it reads the adapter's width, dpWidth and mContext directly.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imageView;
        protected TextView centerText, leftText, rightText;
        protected ImageView actionImage;


        /**
         * Looks up the row's views and gives the center text its default width of 41.5% of the
         * screen's dp width, converted back to pixels.
         */
        public CustomViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.thumbnail);
            this.centerText = (TextView) view.findViewById(R.id.centerText);
            this.leftText = (TextView) view.findViewById(R.id.leftText);
            this.rightText = (TextView) view.findViewById(R.id.rightText);

            Log.e("width", (dpWidth * 41.5) / 100 + "");
            ViewGroup.LayoutParams params = centerText.getLayoutParams();
            Log.e("width2", params.width + "");
            // The dp value is truncated before it is turned into pixels by the display density.
            // With dpWidth 360: 360 * 41.5 / 100 = 149.4, which becomes 149, and 149 * 3.0 = 447.
            params.width = (int) (((int) (dpWidth * 41.5 / 100.0)) * mContext.getResources().getDisplayMetrics().density);
            centerText.setLayoutParams(params);
            actionImage = (ImageView) view.findViewById(R.id.image);
        }

        /**
         * Called from onBindViewHolder when the center title is empty.
         */
        public void setNo() {
            ViewGroup.LayoutParams params = centerText.getLayoutParams();
            Log.e("width2", params.width + "");
            // With dpWidth 360 at density 3.0: 36 * 3.0 = 108.
            params.width = (int) (((int) (dpWidth * 10.0f / 100.0f)) * mContext.getResources().getDisplayMetrics().density);
            centerText.setLayoutParams(params);
        }

        /**
         * Hides both side texts and sets the center width to the screen width. That value is
         * already in pixels, so unlike the other two sizing paths it is not multiplied by density.
         */
        public void setCenterOnly() {
            leftText.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = centerText.getLayoutParams();
            Log.e("width2", params.width + "");
            params.width = width;
            Log.e("ASDFASDFASDF", width+"");
            centerText.setLayoutParams(params);
        }

}
}
