/*
 * Lists the category names from a string-array resource and, on a tap, stores the chosen name in
 * two public static fields before opening ListofVideo. Those statics are the only handoff, because
 * the Intent carries no extras.
 */
package com.zenvoto.cutevideostatus2017;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class MainActivity extends AppCompatActivity
{
    /**
     * Static, so the last tapped category stays set after this activity is gone and can be read or
     * preset from anywhere, as the tests do, until the next tap overwrites it.
     */
    public static  String category;
    public static  String headertext;

    ListView listView;
    String[] categories;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        categories=getResources().getStringArray(R.array.categories);
        listView=(ListView)findViewById(R.id.listview);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, categories));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position indexes the same array given to the adapter, so it always matches the
                // row shown. For example, position 2 gives the third entry, which the tests expect
                // to be "Funny".
                category    =    categories[position];
                headertext    =    categories[position];
                Intent i = new Intent(getApplicationContext(), ListofVideo.class);
                startActivity(i);
            }
        });
    }
}
