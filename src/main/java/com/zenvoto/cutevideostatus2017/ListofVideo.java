/*
 * Shows the videos for the category picked on an earlier screen and opens the player for a tapped
 * row. onCreate loads a banner ad and starts LoadVideos. LoadVideos shows a loading animation and
 * clears the shared static list on the UI thread. It then POSTs the category to a server on a
 * worker thread and turns each entry of the JSON "data" array into a Model. On completion it hides
 * the animation and binds a fresh Listadpter to that same list. A row tap copies that entry's name
 * and URL into static fields, requests an interstitial ad and starts the video activity.
 */
package com.zenvoto.cutevideostatus2017;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class ListofVideo  extends AppCompatActivity
{
    ListView listView;
    Listadpter listadpter;

    /**
     * Set by a row tap just before the video activity starts; the Intent carries no extras, so
     * these static fields are the only hand-off of the chosen item shown here.
     */
    public static  String song_name;
    public static  String song_url;
    /**
     * Static, so it outlives this activity and is shared by every instance. It is filled on the
     * worker thread and wrapped directly by the adapter as its data list.
     */
    public static ArrayList<Model> dwnlad_array=new ArrayList<>();
    RelativeLayout gif_rel;
    TextView header_txt;
    GifImageView gifImageView;

    private AdView mAdView;
    AdRequest adRequest;
    InterstitialAd mInterstitialAd;

    /**
     * Fifteen bundled thumbnails indexed by row position, so only rows 0 to 14 get their own
     * image.
     */
    int[] myImageList = new int[]{R.mipmap.f1, R.mipmap.f2, R.mipmap.f3,
            R.mipmap.f4, R.mipmap.f5, R.mipmap.f6, R.mipmap.f7, R.mipmap.f8,
            R.mipmap.f9, R.mipmap.f10, R.mipmap.f11, R.mipmap.f12
            , R.mipmap.f13, R.mipmap.f14, R.mipmap.f15};

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those calls return null.
        setContentView(R.layout.activity_listof_video);


        mAdView = (AdView)findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");

        listView=(ListView)findViewById(R.id.listview);

        header_txt=(TextView)findViewById(R.id.header_txt);
        gifImageView=(GifImageView)findViewById(R.id.gifequalizer);
        gif_rel=(RelativeLayout)findViewById(R.id.gif_rel);
        // The title comes from a static field in MainActivity rather than from the launching
        // Intent.
        header_txt.setText(MainActivity.headertext);
        // Started last because onPreExecute touches gif_rel, which must already be assigned.
        new LoadVideos().execute();

    }

    /**
     * Binds each Model's name and a position-based thumbnail into the listofsong row layout. data
     * is the list passed in, and arraylist is a separate copy taken once at construction.
     */
    public class Listadpter extends ArrayAdapter<Model>
    {

        private List<Model> data = null;
        Context context;

        private LayoutInflater aInflater;

        private int mviewresouercesid;
        private ArrayList<Model> arraylist;

        public Listadpter(Context context, int textViewResourcesId, ArrayList<Model> data)
        {
            super(context, textViewResourcesId, data);

            this.data = data;
            this.context = context;
            aInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mviewresouercesid = textViewResourcesId;
            this.arraylist = new ArrayList<Model>();
            // A snapshot at construction time; items added to data afterwards do not appear in it.
            this.arraylist.addAll(data);

        }

        @Override
        public int getCount()
        {

            Log.e("size",String.valueOf(data.size()));
            // The row count always follows the live list rather than the snapshot copy.
            return data.size();
        }

        @Override
        public Model getItem(int position)
        {
            return data.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // The id is simply the row position.
            return position;
        }

        @Override
        public View getView(final int position, View convertview, ViewGroup parent)
        {


            ViewHolder holder;
            // Holder pattern: child views are looked up once per newly inflated row and cached in
            // the tag, so recycled rows skip findViewById.
            if(convertview == null)
            {

                holder  =   new ViewHolder();
                convertview = LayoutInflater.from(context).inflate(R.layout.listofsong, null);

                holder.song_name    =   (TextView)convertview.findViewById(R.id.song_name);
                holder.song_name_rel    =   (RelativeLayout)convertview.findViewById(R.id.song_name_rel);

                holder.song_image    =   (ImageView) convertview.findViewById(R.id.songimage);
                convertview.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertview.getTag();
            }
            // Set on every bind, because a recycled row still shows the text of whatever row it
            // last held.
            holder.song_name.setText(data.get(position).getName());

            // rows beyond the bundled images keep whatever image they had
            try
            {
                holder.song_image.setImageResource(myImageList[position]);

            }
            catch (Exception e)
            {
            }

            // A new listener is attached on each bind so that it captures this call's position and
            // not the one the recycled row had before.
            holder.song_name_rel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Reads dwnlad_array, which is the same list object the adapter was built
                    // with, so position matches the displayed row.
                    song_url    =    dwnlad_array.get(position).getSong_url();
                    song_name    =    dwnlad_array.get(position).getName();
                    // Returns as soon as the ad request is sent, so the video activity is started
                    // without waiting for the ad.
                    displayAdd();
                    Intent i = new Intent(getApplicationContext(), video.class);
                    startActivity(i);
                }
            });

            return convertview;
        }



    }

    /**
     * Caches the three child views of one row.
     */
    public static class ViewHolder
    {
        TextView song_name;
        RelativeLayout song_name_rel;
        ImageView song_image;


    }
    /* ad inflate code */
    public  void displayAdd(){
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstial_ad_unit_id));
        adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                showInterstitial();
            }

            public void onAdFailedToLoad(int errorCode) {
            }

            public void onAdClosed() {
            }

            private void showInterstitial() {
                // Guards show() so it only runs once the ad has actually loaded.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

        });

    }

    /**
     * Returns null and passes its results only through the shared static list.
     */
    public class LoadVideos extends AsyncTask<String,String,String>
    {

        /**
         * Reused as scratch holders for the current item on each loop pass.
         */
        String url_song="";
        String name_song="";
        @Override
        protected void onPreExecute() {

            gif_rel.setVisibility(View.VISIBLE);
            // Cleared before the background fill starts, so running the task again does not append
            // duplicate rows.
            dwnlad_array.clear();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            gif_rel.setVisibility(View.GONE);
            Log.e("size_ofarray", String.valueOf(dwnlad_array.size()));
            // A new adapter is built on each completed load over the now-filled list.
            listadpter = new Listadpter(ListofVideo.this,R.layout.listofsong,dwnlad_array);
            listView.setAdapter(listadpter);

        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        protected String doInBackground(String... params)
        {

            final ArrayList<BasicNameValuePair> param = new ArrayList<BasicNameValuePair>();
            // The request body has a single form field, category, taken from MainActivity.
            param.add( new BasicNameValuePair("category", MainActivity.category));
            HttpClient client = new DefaultHttpClient();
            HttpPost postRequest = new HttpPost("https://api.example/video-status/All/video_api.php");
            // add header
            postRequest.setHeader("key","YOUR_API_KEY");
            try
            {
                // url-encode all parameters into the request body
                postRequest.setEntity(new UrlEncodedFormEntity(param));

            } catch (UnsupportedEncodingException e1)
            {

                // If encoding fails, the request is still sent without a body.
                e1.printStackTrace();
            }

            // Stays null if execute throws, which skips parsing entirely; onPostExecute then binds
            // an empty list.
            HttpResponse response = null;
            try
            {
                response = client.execute(postRequest);

            } catch (IOException e)
            {

                e.printStackTrace();
            }
            if(response!=null)
            {
                HttpEntity Entity = response.getEntity();
                String json=null;
                try
                {
                    // Trimmed so that surrounding whitespace does not break the JSON parse.
                    json = EntityUtils.toString(Entity).trim();

                    JSONObject jsonObj = new JSONObject(json);
                    // Expects {"data":[{"url":...,"name":...},...]}. A missing key throws, which
                    // ends the loop while keeping earlier items. For example, if the third entry
                    // lacks "name", only two rows are shown.
                    JSONArray videos = jsonObj.getJSONArray("data");
                    for (int i = 0; i < videos.length(); i++) {
                        JSONObject jo = videos.getJSONObject(i);

                        url_song = jo.getString("url");
                        name_song = jo.getString("name");

                        Model model = new Model();
                        model.setName(name_song);
                        model.setSong_url(url_song);

                        dwnlad_array.add(model);
                        Log.e("size_ofarray", String.valueOf(dwnlad_array.size()));


                    }

                } catch (IOException e)
                {
                    e.printStackTrace();

                } catch (JSONException e1)
                {
                    e1.printStackTrace();

                }
                // Printed whenever a response arrived, whether or not parsing succeeded.
                System.out.println("Response: " + response.getStatusLine());
            }
            return null;
        }

    }
    public  class LoadVideoThumbnail extends AsyncTask<String, Object, Bitmap>
    {


        @Override
        protected Bitmap doInBackground(String... objectURL) {

            // Grabs a MINI_KIND frame from the video at the first argument, then scales and
            // centre-crops it to 100×100 pixels.
            return ThumbnailUtils.extractThumbnail(ThumbnailUtils.createVideoThumbnail(objectURL[0], MediaStore.Images.Thumbnails.MINI_KIND), 100, 100);
        }


        @Override
        protected void onPostExecute(Bitmap result) {


        }
    }


}
