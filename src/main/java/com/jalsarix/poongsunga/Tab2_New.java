/*
 * Builds a tappable list inside a fragment and fills it from a JSON web request. onCreateView sets
 * up the RecyclerView and starts GetProductDetails, and onResume starts another run each time the
 * fragment comes back to the front. Each run sends the date as a GET parameter on a worker thread
 * and turns the returned "product" array into FeedItem objects through parseResult2. Back on the
 * UI thread, it wraps feedsList in a new MyRecyclerViewAdapter55. feedsList and progressBar are
 * the state these steps share; feedsList is written on the worker thread and read in
 * onPostExecute.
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for this tab's list. It fetches rows from the server for the date in
 * GetNewJoobo.mostRecentDate and shows them through MyRecyclerViewAdapter55.
 */
public class Tab2_New extends Fragment {

    private View view;
    private static final String TAG = "RecyclerViewExample";
    /**
     * Replaced as a whole by each parse rather than appended to, so it holds only the latest
     * response; it stays null until a parse first runs.
     */
    private List<FeedItem> feedsList;
    private RecyclerView mRecyclerView;
    private MyRecyclerViewAdapter55 adapter;
    private TextView mTextView;
    private ProgressBar progressBar;
    /**
     * Shared by every GetProductDetails run; its makeHttpRequest returns the server reply as a
     * JSONObject.
     */
    JSONParser jsonParser = new JSONParser();



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.w("Log", "tab2");
        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        view = inflater.inflate(R.layout.tab_fragment_1, container, false);


        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        mTextView = (TextView) view.findViewById(R.id.tit);
        mTextView.setText("교회소식");

        // A RecyclerView lays out nothing until it has a layout manager, so this is set before any
        // adapter arrives.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), mRecyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        // A tap only shows the position passed in by RecyclerItemClickListener as
                        // text; long presses do nothing.
                        Toast.makeText(getActivity(), "" + position, Toast.LENGTH_SHORT)
                                .show();
                    }


                    @Override public void onLongItemClick(View view, int position) {
                    }
                })
        );


        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        // Started here and again in onResume, which the framework calls after onCreateView, so the
        // first showing of the tab starts two loads, and each ends by installing its own adapter.
        new GetProductDetails().execute();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning to the tab refetches the list for whatever date GetNewJoobo.mostRecentDate
        // holds at that moment.
        new GetProductDetails().execute();

    }



    /**
     * Reads a reply shaped like {"posts":[{"title":"A","thumbnail":"u"}]} into feedsList, one
     * FeedItem per post. Only the JSONObject constructor here can throw JSONException, so a string
     * that is not a JSON object is just logged and leaves feedsList unchanged.
     */
    private void parseResult(String result) {
        try {
            JSONObject response = new JSONObject(result);
            JSONArray posts = response.optJSONArray("posts");
            feedsList = new ArrayList<FeedItem>();

            for (int i = 0; i < posts.length(); i++) {
                JSONObject post = posts.optJSONObject(i);
                FeedItem item = new FeedItem();
                item.setTitle(post.optString("title"));
                item.setThumbnail(post.optString("thumbnail"));
                feedsList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns the server's product array into feedsList, taking each row's title from "name" rather
     * than "title". The catch covers only Error, so an exception thrown while reading a row is
     * passed on to the caller.
     */
    private void parseResult2(JSONArray result) {

        try {


            JSONArray data = result;

            // Created before the loop, so an empty array gives an empty list rather than keeping
            // the previous one.
            feedsList = new ArrayList<FeedItem>();

            for(int i = 0 ;i < data.length();i++)
            {
                JSONObject post = data.optJSONObject(i);

                FeedItem item = new FeedItem();
                item.setTitle(post.optString("name"));

                // A thumbnail is set only when the key holds a non-empty, non-null value;
                // otherwise the item keeps FeedItem's own default.
                if(!post.optString("thumbnail").equals("") && !post.isNull("thumbnail") )
                    item.setThumbnail(post.optString("thumbnail"));

                feedsList.add(item);
            }

        } catch (Error e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * The String parameters and result are not used: doInBackground returns only null, and the
     * data reaches onPostExecute through feedsList.
     */
    class GetProductDetails extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPostExecute hides it again whether or not the load succeeded.
            progressBar.setVisibility(View.VISIBLE);
        }

        protected String doInBackground(String... args) {

            try {

                List<NameValuePair> params = new ArrayList<NameValuePair>();

                Log.e("Log", "" + GetNewJoobo.mostRecentDate);
                // The date is sent under the key "mp40"; the log line above records the value that
                // is sent.
                params.add(new BasicNameValuePair("mp40", GetNewJoobo.mostRecentDate));

                // getting product details by making HTTP request
                // Note that product details url will use GET request

                JSONObject json = jsonParser.makeHttpRequest(
                        "http://appmaker.example/smartappbook/church/sermon/getJSON4.php", "GET",
                        params);

                // json success tag
                int success = json.getInt("success");

                Log.e("Log", ""+json.getInt("success"));

                // Any other value counts as failure and leaves feedsList untouched, so
                // onPostExecute shows the previous list, or passes null if nothing has loaded yet.
                if (success == 1) {


                    // successfully received product details
                    JSONArray productObj = json
                            .getJSONArray("product"); // JSON Array

                    Log.w("Log", productObj.toString());


                    // Runs on the worker thread, so feedsList is already replaced when
                    // onPostExecute reads it on the UI thread.
                    parseResult2(productObj);


                } else {
                    Log.e("Log", "error");
                }
            } catch (JSONException e) {
                // A missing "success" or "product" key ends up here, and feedsList again keeps its
                // earlier value.
                Log.e("Log", e.getLocalizedMessage());
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Hides the progress bar and shows the loaded items.
         * **/
        protected void onPostExecute(String file_url) {
            progressBar.setVisibility(View.GONE);

            // Replaces the adapter from any earlier run with one built around feedsList as
            // doInBackground left it.
            adapter = new MyRecyclerViewAdapter55(getContext(), feedsList);
            mRecyclerView.setAdapter(adapter);
        }
    }

    // reads the given URL in the background and reports whether it answered with HTTP 200
    public class DownloadTask extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);

        }

        /**
         * Returns 1 only when the server answers HTTP 200 and the whole body has been read; any
         * other status or any exception gives 0.
         */
        @Override
        protected Integer doInBackground(String... params) {

            StringBuilder builder = new StringBuilder();

            try {

                URL url = new URL(params[0]);
                // openConnection does not contact the server; getResponseCode below sends the
                // request and waits for the reply.
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();


                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    String line = "";

                    // Reads to the end of the stream; readLine strips the line breaks, so the
                    // lines are joined without them.
                    while (!((line = reader.readLine()) == null)) {

                        builder.append(line);

                    }

                    return 1;

                }


            } catch (Exception e) {
                // A bad URL, a missing params[0] and network errors all land here and end in the
                // return of 0.
                Log.d(TAG, e.getLocalizedMessage());
            }

            return 0;
        }

        @Override
        protected void onPostExecute(Integer result) {

            progressBar.setVisibility(View.GONE);

            // On 1 the list is rebuilt from feedsList as the other loaders left it; on 0 a
            // network-error toast is shown.
            if (result == 1) {

                adapter = new MyRecyclerViewAdapter55(getContext(), feedsList);
                mRecyclerView.setAdapter(adapter);
            } else {
                Toast.makeText(getActivity(), "네트워크 상태가 좋지 않습니다!", Toast.LENGTH_SHORT).show();
            }

        }
    }

}
