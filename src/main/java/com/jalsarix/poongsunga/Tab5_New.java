/*
 * Fetches a JSON list from a web service and shows it as a RecyclerView list inside a fragment.
 * onCreateView sets up the list and starts a DownloadTask; the task shows the progress bar,
 * downloads the body off the main thread and hands it to parseResult2, which rebuilds feedsList as
 * FeedItems with a title and a thumbnail. onPostExecute then hides the bar and either wraps
 * feedsList in a new MyRecyclerViewAdapter5 or toasts a network error. feedsList is the state
 * handed from the background parse to the main thread, and it is read only after doInBackground
 * has returned 1.
 */
package com.jalsarix.poongsunga;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab5_New extends Fragment {

    private View view;
    private RecyclerView mRecyclerView;
    private TextView mTextView;
    private MyRecyclerViewAdapter5 adapter;
    /**
     * Replaced by each parse; onPostExecute reads it only when the result is 1, so a list left
     * half-built by a failed parse is never shown.
     */
    private List<FeedItem> feedsList;
    private ProgressBar progressBar;
    private final static String TAG = "RecyclerViewExample";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Log.w("Log", "tab5" );
        // Inflated with attachToRoot false because the fragment returns the view and the framework
        // adds it to the container.
        view = inflater.inflate(R.layout.tab_fragment_1, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mTextView = (TextView) view.findViewById(R.id.tit);
        mTextView.setText("모임안내");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // A tap toasts the position the listener reports, as text; a long tap does nothing.
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Toast.makeText(getActivity(), "" + position, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        // Assigned before execute because execute calls onPreExecute at once, and onPreExecute
        // shows this bar.
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        String url = "http://appbook.example/smartappbook/church/sermon3/getJSON.php";
        DownloadTask task = new DownloadTask();
        // Each time onCreateView runs, a new download starts, and on success a new adapter
        // replaces the old one.
        task.execute(url);


        return view;
    }

    /**
     * Runs on the background thread from doInBackground, so it touches no views. A body that is
     * not a JSON array throws on to doInBackground, which then reports the download as failed.
     */
    private void parseResult2(String result) {
        try {
            JSONArray data = new JSONArray(result);
            FeedItem item;
            feedsList = new ArrayList<FeedItem>();

            for (int i = 0; i < data.length(); i++) {
                JSONObject post = data.optJSONObject(i);

                item = new FeedItem();

                String title = post.optString("name");
                // The "date" field picks the fallback thumbnail: the exact values wedding, cross,
                // song and funeral each pick their own, and anything else, including a missing
                // field (optString gives ""), keeps the default.
                String kind = post.optString("date");
                String fallbackThumbnail = "http://appbook.example/default_placeholder.jpg";   //default

                if (kind.equals("wedding") == true){
                    fallbackThumbnail = "http://appbook.example/wedding_placeholder.jpg";
                }

                if (kind.equals("cross") == true){
                    fallbackThumbnail = "http://appbook.example/cross_placeholder.jpg";
                }

                if (kind.equals("song") == true){
                    fallbackThumbnail = "http://appbook.example/song_placeholder.jpg";
                }

                if (kind.equals("funeral") == true){
                    fallbackThumbnail = "http://appbook.example/funeral_placeholder.jpg";
                }



                // optString turns an explicit JSON null into the text "null", so the check below
                // also asks isNull: {"mp49": null}, {"mp49": ""} and a missing mp49 all get the
                // fallback.
                String thumbnail = post.optString("mp49");

                item.setTitle(title);



                if (thumbnail.equals("") || post.isNull("mp49")) {
                    item.setThumbnail(fallbackThumbnail);
                } else {
                    item.setThumbnail(thumbnail);
                }

                // Items keep the order of the JSON array.
                feedsList.add(item);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public class DownloadTask extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Integer doInBackground(String... urls) {

            // 0 means failure and stays 0 for a non-200 status and for any exception, including
            // the RuntimeException that parseResult2 throws.
            Integer result = 0;
            try {
                URL url = new URL(urls[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url
                        .openConnection();

                // getResponseCode sends the request; only status 200 goes on to read the body.
                int statusCode = urlConnection.getResponseCode();
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader r = new BufferedReader(new InputStreamReader(
                            urlConnection.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = r.readLine()) != null) {
                        // readLine drops line breaks, so lines are joined with nothing between
                        // them; valid JSON never needs a newline to separate its tokens.
                        response.append(line);
                    }
                    r.close();

                    // Parsing runs before result is set, so a body that fails to parse leaves
                    // result at 0.
                    parseResult2(response.toString());
                    result = 1; // Successful
                } else {
                    result = 0; //"Failed to fetch data!";
                }
                urlConnection.disconnect();
            } catch (Exception e) {
                Log.d(TAG, "" + e.getLocalizedMessage());
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Hidden before the activity check so that the bar goes away in every case.
            progressBar.setVisibility(View.GONE);
            // The fragment has left its activity: there is no screen left to show the result on.
            if (getActivity() == null) return;


            if (result == 1) {
                adapter = new MyRecyclerViewAdapter5(getContext(), feedsList);
                mRecyclerView.setAdapter(adapter);

            } else {
                Toast.makeText(getActivity(), "네트워크 상태가 좋지 않습니다!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);




    }

}
