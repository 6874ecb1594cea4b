/*
 * Mutable holder for one entry's name and URL string, both null until set, with no checks on
 * either.
 */
package com.zenvoto.cutevideostatus2017;

public class Model
{
    String name;
    String song_url;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getSong_url()
    {
        return song_url;
    }

    public void setSong_url(String song_url)
    {
        this.song_url = song_url;
    }
}
