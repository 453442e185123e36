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

/**
 * Lists items downloaded as a JSON array. The list only reaches the RecyclerView after a download
 * that ends with result 1.
 */
public class Tab5_New extends Fragment {

    private View view;
    private RecyclerView mRecyclerView;
    private TextView mTextView;
    private MyRecyclerViewAdapter5 adapter;
    private List<FeedItem> feedsList;
    private ProgressBar progressBar;
    private final static String TAG = "RecyclerViewExample";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Log.w("Log", "tab5" );
        view = inflater.inflate(R.layout.tab_fragment_1, container, false);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mTextView = (TextView) view.findViewById(R.id.tit);
        mTextView.setText("모임안내");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Tapping an item only toasts its adapter position; long presses do nothing.
                Toast.makeText(getActivity(), "" + position, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        String url2 = "http://appbook.example/smartappbook/church/sermon3/getJSON.php";
        DownloadTask task = new DownloadTask();
        task.execute(url2);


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

                String newart = post.optString("name");
                String pmps = post.optString("date");
                // The "date" field picks the fallback thumbnail. The four values are distinct, so
                // at most one check matches, and any other value keeps this default.
                String chrh2 = "http://appbook.example/default_placeholder.jpg";   //default

                if (pmps.equals("wedding") == true){
                    chrh2 = "http://appbook.example/wedding_placeholder.jpg";
                }

                if (pmps.equals("cross") == true){
                    chrh2 = "http://appbook.example/cross_placeholder.jpg";
                }

                if (pmps.equals("song") == true){
                    chrh2 = "http://appbook.example/song_placeholder.jpg";
                }

                if (pmps.equals("funeral") == true){
                    chrh2 = "http://appbook.example/funeral_placeholder.jpg";
                }

                String chrh3 = post.optString("mp50");


                String chrh = post.optString("mp49");

                item.setTitle(newart);



                // optString returns "" for a missing key but the text "null" for a JSON null, so
                // both checks are needed to reach the fallback.
                if (chrh.equals("") || post.isNull("mp49")) {
                    item.setThumbnail(chrh2);
                } else {
                    item.setThumbnail(chrh);
                }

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
        protected Integer doInBackground(String... arg0) {

            // Stays 0 if any exception is thrown, so onPostExecute then shows the network toast.
            Integer result2 = 0;
            try {
                URL url = new URL(arg0[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url
                        .openConnection();

                int statusCode = urlConnection.getResponseCode();
                // Only HTTP 200 counts as success; every other status, redirects included, yields
                // 0.
                if (statusCode == 200) {
                    BufferedReader r = new BufferedReader(new InputStreamReader(
                            urlConnection.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String line;
                    // readLine drops line terminators, so lines are joined with nothing between
                    // them; JSON does not need the breaks.
                    while ((line = r.readLine()) != null) {
                        response.append(line);
                    }
                    r.close();

                    parseResult2(response.toString());
                    result2 = 1; // Successful
                } else {
                    result2 = 0; //"Failed to fetch data!";
                }
                urlConnection.disconnect();
            } catch (Exception e) {
                Log.d(TAG, "" + e.getLocalizedMessage());
            }
            return result2;
        }

        @Override
        protected void onPostExecute(Integer result2) {
            // Hidden whatever the outcome, before the result is checked.
            progressBar.setVisibility(View.GONE);
            // The fragment has left its activity: there is no screen left to show the result on.
            if (getActivity() == null) return;


            if (result2 == 1) {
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
