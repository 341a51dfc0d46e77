/*
 * Home screen of the word search game. On creation it stores a default language preference, may
 * forward a "url" extra to a viewer, shows a banner ad and wires its buttons. When online, it also
 * fetches a list of other apps into a horizontal strip. The play and settings buttons open
 * LoadingAdsActivity with a "GoTo" extra naming the next screen, and the video button opens
 * LoadingVideoActivity. The app list arrives asynchronously: loadMoreApps parses the reply and
 * only then sets a MoreAppsAdapter on the RecyclerView, which has no adapter until then.
 */
package net.zennomex.trimax.android.wordsearch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;

import net.zennomex.trimax.android.wordsearch.LoadingActivity.LoadingAdsActivity;
import net.zennomex.trimax.android.wordsearch.LoadingActivity.LoadingVideoActivity;
import net.zennomex.trimax.android.wordsearch.model.MoreApp;
import net.zennomex.trimax.android.wordsearch.model.MoreAppsResponse;
import net.zennomex.trimax.android.wordsearch.prefs.PrefsHelper;
import net.zennomex.trimax.android.wordsearch.utils.ConnectionChecker;
import net.zennomex.trimax.android.wordsearch.utils.UrlConfig;

import wordsearch.wordsearchgame.wordsearchpuzzle.wordconnect.R;

public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * Assigned in onCreate before loadMoreApps is called, because the response callback sets its
     * adapter.
     */
    RecyclerView recyclerView;
    MoreAppsAdapter adapter;
    List<MoreApp> apps;
    private File tempFile = null;
    boolean initialized = false;
    private boolean adsEnabled = true;
    AdView adView;

    private boolean isNetworkAvailable() {
        return ConnectionChecker.isConnected(this);
    }

    /**
     * Requests moreapp_popular.php from the base URL that UrlConfig decodes, with a timeout of
     * 120000 ms, which is two minutes. The handlers below run as callbacks after this method has
     * returned.
     */
    private void loadMoreApps() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(120000);
        String baseUrl = null;
        try {
            // base URL of the more-apps service, decoded at run time
            baseUrl = UrlConfig.decode(UrlConfig.encodedBaseUrl, new String(UrlConfig.keyBytes, "UTF-8")) ;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        client.get(baseUrl + "moreapp_popular.php", new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // If Gson cannot parse the reply, the exception is caught and printed and no
                // adapter is set. An empty reply makes fromJson return null, so getApps throws and
                // is caught the same way.
                try {
                    String json = new String(responseBody);
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    // Any date values in the reply are read with this month/day/year, 12-hour
                    // pattern. Lenient mode also accepts JSON that strict parsing would reject.
                    gsonBuilder.setDateFormat("M/d/yy hh:mm a");
                    MoreAppsResponse response = gsonBuilder.setLenient().create().fromJson(json, MoreAppsResponse.class);
                    apps = response.getApps();
                    adapter = new MoreAppsAdapter(apps);
                    recyclerView.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Adapter over the list of MoreApp entries. Each row shows a title and a thumbnail and opens
     * the entry's link when tapped. It is an inner class so rows can call the activity's
     * startActivity and hand the activity to Glide.
     */
    public class MoreAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<MoreApp> apps;

        public MoreAppsAdapter(List<MoreApp> apps) {
            this.apps = apps;
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            // attachToRoot is false because the RecyclerView attaches each row itself.
            View photoView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_layout_more, parent, false);

            return new MoreAppViewHolder(photoView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final MoreAppViewHolder holder = (MoreAppViewHolder) viewHolder;

            // The click listener captures this entry and is replaced on every bind, so a recycled
            // row opens the link of the entry it was last bound to.
            final MoreApp app = apps.get(position);
            holder.titleView.setText(app.getTitle());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getLink())));
                }
            });
            // Glide ties the load to the activity's lifecycle. The spinner is hidden whether the
            // load succeeds or fails. Returning false from both callbacks leaves Glide to set the
            // image, or its failure handling, itself.
            Glide.with(MainActivity.this).load(app.getImageUrl()).listener(new RequestListener<String, GlideDrawable>() {


                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(holder.thumbnail);

        }

        /**
         * Looks up the row's child views once, so binding does not repeat findViewById. The
         * itemView field holds the same view passed to the base constructor.
         */
        public class MoreAppViewHolder extends RecyclerView.ViewHolder {
            protected TextView titleView;
            protected TextView priceView;
            protected ImageView thumbnail;
            protected View itemView;
            protected ProgressBar progressBar;

            public MoreAppViewHolder(View view) {
                super(view);
                this.itemView = view;
                thumbnail = view.findViewById(R.id.ivImage);
                titleView = view.findViewById(R.id.tvTitle);
                priceView = view.findViewById(R.id.tvprice);
                progressBar = view.findViewById(R.id.progress_bar);
            }
        }

    }

    /**
     * Opens the privacy policy page in any app that handles web links. If no such app exists, the
     * ActivityNotFoundException is caught and a toast is shown instead of a crash.
     */
    public void openPrivacyPolicy() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-developer.example/privacy_policy_wc.html")));
        } catch (ActivityNotFoundException notFound) {
            Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onClick(View view) {
        // Each case is a view id that onCreate registered with this listener. Any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_start: {
                // The game is not started directly. It is named in the "GoTo" extra, so the
                // loading screen comes first.
                Intent loadingIntent = new Intent(this, LoadingAdsActivity.class);
                loadingIntent.putExtra("GoTo", "GameActivity");
                startActivity(loadingIntent); }
                break;
            case R.id.btn_setting: {
                Intent loadingIntent = new Intent(this, LoadingAdsActivity.class);
                loadingIntent.putExtra("GoTo", "SettingsActivity");
                startActivity(loadingIntent);}
            break;
                case R.id.btn_video:
            {
                Intent loadingIntent = new Intent(this, LoadingVideoActivity.class);
                // Unlike the two buttons above, this one names MainActivity itself as the target.
                loadingIntent.putExtra("GoTo", "MainActivity");
                startActivity(loadingIntent);
            }
                break;
            case R.id.ivBannerApp: {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.popular.ludogame")));
            }
            break;
            case R.id.tv_privacy_policy: {
                openPrivacyPolicy();
            }
            break;
            case R.id.btn_rate: {
                // Builds the store listing link from this app's own package name, so it always
                // points at the installed application id.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" +
                                getPackageName())));
            }
            break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs only while no language preference is stored, in practice on first launch. The
        // device language is stored if it appears in R.array.language_codes, and "en" is stored
        // otherwise. For example, a device set to "fr" stores "fr" only if "fr" is listed.
        if (PrefsHelper.getString(this, getResources().getString(R.string.pref_key_language), null) == null) {
            String phoneLanguage = getResources().getConfiguration().locale.getLanguage();
            boolean exists = false;
            String[] languages = getResources().getStringArray(R.array.language_codes);
            for (String s : languages) {
                if (s.equals(phoneLanguage)) {
                    exists = true;
                    break;
                }
            }
            String langCode = !exists ? "en" : phoneLanguage;
            PrefsHelper.putString(this, getResources().getString(R.string.pref_key_language), langCode);
        }
        setContentView(R.layout.activity_main);
        // A "url" extra makes this launch a redirect: the link is opened and finish() is called.
        // finish() does not leave onCreate, so the setup below still runs before the activity
        // closes.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String url = extras.getString("url");
            if (url != null) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                finish();
            }

        }
        // The ad is requested even without a connection; in that case the view is only hidden.
        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        if (!isNetworkAvailable()) {
            adView.setVisibility(View.GONE);
        }

        findViewById(R.id.ivBannerApp).setOnClickListener(this);
        findViewById(R.id.tv_privacy_policy).setOnClickListener(this);
        findViewById(R.id.btn_rate).setOnClickListener(this);
        findViewById(R.id.btn_video).setOnClickListener(this);
        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.btn_setting).setOnClickListener(this);
        recyclerView = findViewById(R.id.recentrecyclerview);
        // Horizontal layout, not reversed, so the app entries scroll sideways.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Without a connection no request is made, and the strip stays empty because no adapter is
        // ever set.
        if (ConnectionChecker.isConnected(this)) {
            loadMoreApps();
        }

    }

    @Override
    protected void onDestroy() {
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }
        super.onDestroy();
    }
}
