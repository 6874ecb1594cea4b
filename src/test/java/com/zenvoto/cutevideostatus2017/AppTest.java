/*
 * Robolectric tests that walk the app's flow: a category tap, the list loading from the local
 * HTTPS stub server, a row tap and playback. startVideoApi makes sure that server is reachable
 * once per class. listOf presets MainActivity's statics, builds ListofVideo and pumps the main
 * looper until its adapter appears. openRow builds on listOf to tap a row and returns the Intent
 * that tap started. Each test sets the static fields it later reads.
 */
package com.zenvoto.cutevideostatus2017;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.net.Socket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
    static Process videoApi;

    @BeforeClass
    public static void startVideoApi() throws Exception
    {
        // Tries up to 100 connects to port 443, 200 ms apart, for about 20 s in all. A successful
        // connect returns at once, so an already running server is reused.
        for (int i = 0; i < 100; i++)
        {
            try
            {
                new Socket("127.0.0.1", 443).close();
                return;
            }
            catch (Exception e)
            {
                // The null check starts the stub process only on the first failed connect; later
                // failures just wait for it to bind.
                if (videoApi == null)
                {
                    videoApi = new ProcessBuilder("java", "stubs/VideoApi.java").inheritIO().start();
                }
                Thread.sleep(200);
            }
        }
    }

    @AfterClass
    public static void stopVideoApi()
    {
        if (videoApi != null)
        {
            // Only a process this class started is destroyed; a server found already running is
            // left alone.
            videoApi.destroy();
        }
    }

    ListofVideo listOf(String category)
    {
        MainActivity.category = category;
        MainActivity.headertext = category + " Status";
        ListofVideo activity = Robolectric.buildActivity(ListofVideo.class).setup().get();
        // The list fills asynchronously, so this idles the main looper and sleeps 50 ms, up to 200
        // times, until an adapter is set. If none appears, the activity is returned anyway.
        for (int i = 0; i < 200 && activity.listView.getAdapter() == null; i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            try
            {
                Thread.sleep(50);
            }
            catch (InterruptedException e)
            {
            }
        }
        return activity;
    }

    Intent openRow(int position)
    {
        ListofVideo activity = listOf("Sad");
        // Builds the row's view from the adapter and clicks its song_name_rel child; the next
        // started Intent is whatever that click launched, or null.
        activity.listadpter.getView(position, null, activity.listView).findViewById(R.id.song_name_rel).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tappingACategoryStartsItsList()
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.listView.performItemClick(null, 2, 2);
        assertEquals(ListofVideo.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Funny", MainActivity.category);
        assertEquals("Funny", MainActivity.headertext);
    }

    @Test
    public void listShowsTheCategoryVideosInOrder()
    {
        ListofVideo activity = listOf("Sad");
        assertEquals("Sad Status", activity.header_txt.getText().toString());
        assertEquals(View.GONE, activity.gif_rel.getVisibility());
        // "Sad" must give the stub's three videos for that category, in the order the stub file
        // lists them.
        assertEquals(3, activity.listView.getAdapter().getCount());
        String[] names = {"Broken Heart", "Missing You", "Alone"};
        for (int i = 0; i < names.length; i++)
        {
            assertEquals(names[i], ((TextView)activity.listadpter.getView(i, null, activity.listView).findViewById(R.id.song_name)).getText().toString());
        }
    }

    @Test
    public void tappingARowStartsTheVideo()
    {
        Intent intent = openRow(1);
        assertEquals(video.class.getName(), intent.getComponent().getClassName());
        // Row 1 is the second video, whose URL ends in sad_2.
        assertEquals("Missing You", ListofVideo.song_name);
        assertEquals("https://api.example/videos/sad_2.mp4", ListofVideo.song_url);
    }

    @Test
    public void videoPlaysTheTappedRow()
    {
        // video reads the statics set by the tap rather than this Intent's extras.
        video activity = Robolectric.buildActivity(video.class, openRow(2)).setup().get();
        assertEquals("Alone", activity.song_name.getText().toString());
        assertEquals("https://api.example/videos/sad_3.mp4", shadowOf(activity.videoView).getVideoURIString());
        assertTrue(activity.videoView.isPlaying());
    }
}
