/*
 * Runs the whole update in one background task. It asks the server for the newest date, downloads
 * <date>.zip into <date>.tmp under the app's data folder, unpacks it there, and renames the
 * unpacked <date> folder over the old one. While the download runs, progress reaches the bar
 * through publishProgress. On success the shared GetNewJoobo.mostRecentDate is set and GetNewJoobo
 * comes up again; on failure this screen stays and shows the failure text.
 */
package com.jalsarix.poongsunga;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Downloads the server's newest bulletin zip and unpacks it into a temp folder beside the data,
 * then moves the date folder into place and reopens GetNewJoobo on it. A failed download leaves
 * the data as it was.
 */
public class ZipDown extends AppCompatActivity {

    private ProgressBar progressBar;
    private TextView mTextView;
    JSONParser jsonParser = new JSONParser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zipdown);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mTextView = (TextView) findViewById(R.id.text);

        new DownloadZip().execute();
    }

    /**
     * Removes a file, or a folder with everything in it, children first so each folder is empty
     * when its turn comes. A path that does not exist does nothing, because listFiles gives null
     * and delete just returns false.
     */
    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) delete(f);
        }
        file.delete();
    }

    /**
     * Returns the date that was put in place, or null on any failure (the temp folder is removed).
     */
    class DownloadZip extends AsyncTask<String, Integer, String> {

        protected String doInBackground(String... args) {
            File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "Android" + File.separator + "data" + File.separator + "com.jalsarix.poongsunga");
            File tmp = null;
            try {
                JSONObject json = jsonParser.makeHttpRequest(
                        "http://appbook.example/smartappbook/church/joobo/getNewest.php", "GET",
                        new ArrayList<NameValuePair>());
                // Throws JSONException when the reply has no date. That includes the empty object
                // JSONParser returns after a failed request; tmp is still null then, so the catch
                // has nothing to remove.
                String date = json.getString("date");
                tmp = new File(root, date + ".tmp");
                // Clears whatever an earlier, interrupted run left in the temp folder.
                delete(tmp);
                tmp.mkdirs();

                // download the zip into the temp folder, reporting percent done
                HttpURLConnection urlConnection = (HttpURLConnection) new URL(
                        "http://appbook.example/smartappbook/church/joobo/" + date + ".zip").openConnection();
                // Any status other than 200 ends the run through the catch.
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + urlConnection.getResponseCode());
                // Is -1 when the server sends no length; then no progress is published.
                int total = urlConnection.getContentLength();
                File zip = new File(tmp, date + ".zip");
                InputStream in = urlConnection.getInputStream();
                OutputStream out = new FileOutputStream(zip);
                byte[] buffer = new byte[8192];
                int len, done = 0;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    // The long multiply keeps done * 100 from overflowing int past about 21 MB:
                    // 30,000,000 of 60,000,000 bytes gives 50.
                    if (total > 0) publishProgress((int) (done * 100L / total));
                }
                out.close();
                in.close();

                // unpack; entries begin with the date folder
                ZipInputStream zis = new ZipInputStream(new FileInputStream(zip));
                ZipEntry entry;
                while ((entry = zis.getNextEntry()) != null) {
                    // Entry names resolve relative to tmp, so an entry such as <date>/a.jpg lands
                    // in tmp/<date>/a.jpg.
                    File file = new File(tmp, entry.getName());
                    if (entry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    // Makes the parent folders even when the zip has no entry for them.
                    file.getParentFile().mkdirs();
                    out = new FileOutputStream(file);
                    while ((len = zis.read(buffer)) != -1) out.write(buffer, 0, len);
                    out.close();
                }
                zis.close();

                File unpacked = new File(tmp, date);
                File target = new File(root, date);
                // The zip must hold a top folder named after the date; if it does not, the run
                // counts as failed.
                if (!unpacked.isDirectory()) throw new IOException("no " + date + " folder in zip");
                delete(target);
                if (!unpacked.renameTo(target)) throw new IOException("cannot move " + unpacked);
                // Removes the zip and any other entries left beside the folder that was moved.
                delete(tmp);
                return date;
            } catch (Exception e) {
                Log.e("Log", "" + e);
                // Removes the partial download so the next run starts from an empty temp folder.
                if (tmp != null) delete(tmp);
                return null;
            }
        }

        protected void onProgressUpdate(Integer... progress) {
            // Runs on the UI thread with values from 0 to 100.
            progressBar.setProgress(progress[0]);
        }

        protected void onPostExecute(String date) {
            if (date != null) {
                // Set before GetNewJoobo starts, so the screens it opens read from the new folder.
                GetNewJoobo.mostRecentDate = date;
                Intent intent = new Intent(ZipDown.this, GetNewJoobo.class);
                // With CLEAR_TOP, an existing GetNewJoobo in the task comes back with the
                // activities above it closed; finish() then removes this screen too.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else {
                // Hides the bar and reports the failure both on screen and in a toast.
                progressBar.setVisibility(View.GONE);
                mTextView.setText("다운로드에 실패했습니다");
                Toast.makeText(ZipDown.this, "다운로드에 실패했습니다", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
