/*
 * Plays one video by showing ListofVideo's static song_name and streaming the URI parsed from its
 * static song_url. Both must be set before this activity is created.
 */
package com.zenvoto.cutevideostatus2017;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.VideoView;

public class video extends AppCompatActivity
{
    TextView song_name;
    VideoView videoView;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        song_name=(TextView)findViewById(R.id.song_name);
        videoView=(VideoView)findViewById(R.id.videoview);
        song_name.setText(ListofVideo.song_name);
        videoView.setVideoURI(Uri.parse(ListofVideo.song_url));
        // start is called straight after setting the URI; VideoView begins playback once the
        // stream is prepared.
        videoView.start();
    }
}
