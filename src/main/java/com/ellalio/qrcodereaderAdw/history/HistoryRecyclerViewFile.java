/*
 * Lists the "qrviewstory" records through HistoryAdapter in an activity built on MyMenu, with a
 * custom toolbar and a banner ad. onCreate builds the adapter on an initial query, onRestart and
 * onResume give it a fresh cursor so changes made in other screens show on return, and onDestroy
 * hands it null to close its cursor before closing the database.
 */
package com.ellalio.qrcodereaderAdw.history;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellalio.qrcodereaderAdw.Billing.BillingAdLoader;
import com.ellalio.qrcodereaderAdw.MyMenu;
import com.ellalio.qrcodereaderAdw.QrDatabase;
import com.ellalio.qrcodereaderAdw.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class HistoryRecyclerViewFile extends MyMenu  {

    /**
     * The initializer runs when the activity object is constructed, before onCreate, with the
     * activity itself as context.
     */
    QrDatabase database = new QrDatabase( HistoryRecyclerViewFile.this );
    public  HistoryAdapter adapter;
    RecyclerView recyclerView;
    ImageButton createButton;
     AdView adView ;

    public void Close(View view){
       finish();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_history_adapter );
        createButton = findViewById( R.id.createQr );

        // A missing toolbar or null action bar throws NullPointerException here; the catch shows a
        // toast and the screen continues without the custom bar.
        try{
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            androidx.appcompat.app.ActionBar  actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.create_history);

        }catch (NullPointerException e){
            Toast.makeText(getApplicationContext(),"OOOO",Toast.LENGTH_SHORT).show();
        }



        // A NullPointerException in this block shows the empty_list message in place of the list.
        try {
            recyclerView = findViewById( R.id.rvRecyclerView );
            recyclerView.setLayoutManager( new LinearLayoutManager( this ) );

            adapter = new HistoryAdapter( HistoryRecyclerViewFile.this, database.getRecords( "qrviewstory" ) );
            recyclerView.setAdapter( adapter );
        } catch (NullPointerException e) {
            Toast.makeText( getApplicationContext(), R.string.empty_list, Toast.LENGTH_LONG ).show();
        }

        MobileAds.initialize(this, getResources().getString(R.string.app_id));
         adView        = findViewById(R.id.adView);
        new BillingAdLoader(HistoryRecyclerViewFile.this,null, adView);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my_menu, menu);

        // The shared menu is reused with its folder, flash, focus and camera items hidden.
        MenuItem Folder = menu.findItem(R.id.folder_list);
        MenuItem flash = menu.findItem(R.id.menu_flash);
        MenuItem focus = menu.findItem(R.id.menu_auto_focus);
        MenuItem camera = menu.findItem(R.id.menu_camera_selector);
        Folder.setVisible(false);
        flash.setVisible(false);
        focus.setVisible(false);
        camera.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // The toolbar's up arrow closes the activity; other items go to MyMenu.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        else {return super.onOptionsItemSelected(item);}
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Android calls onResume after onRestart, so on return the cursor is reloaded here and
        // again in onResume.
        try{
            adapter.notifyDataSetChanged();
            adapter.swapCursor( database.getRecords( "qrviewstory" ) );
        }catch (Exception e){
            Toast.makeText(getApplicationContext(),"OOOOO",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
        adapter.swapCursor( database.getRecords( "qrviewstory" ) );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null makes swapCursor close the current cursor without notifying; it runs before
        // database.close() so the cursor is released first.
        adapter.swapCursor( null );
        database.close();
    }
}
