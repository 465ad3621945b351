/*
 * Lists every row of the saved-codes table and reloads it on each resume, so rows changed or
 * removed in other screens appear. When the screen is destroyed it releases the cursor and the
 * database.
 */
package com.ellalio.qrcodereaderAdw.fallback;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellalio.qrcodereaderAdw.QrDatabase;
import com.ellalio.qrcodereaderAdw.R;

/** Lists the saved codes of table "qrview" through DefaultTextAdapter. */
public class SavedCodesActivity extends AppCompatActivity {

    QrDatabase database = new QrDatabase( SavedCodesActivity.this );
    DefaultTextAdapter adapter;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_history_adapter );
        RecyclerView recyclerView = findViewById( R.id.rvRecyclerView );
        recyclerView.setLayoutManager( new LinearLayoutManager( this ) );
        adapter = new DefaultTextAdapter( SavedCodesActivity.this, database.getRecords( "qrview" ) );
        recyclerView.setAdapter( adapter );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate on first launch, so the first cursor is replaced
        // straight away.
        adapter.swapCursor( database.getRecords( "qrview" ) );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter drops its cursor before the helper closes the database that cursor came
        // from.
        adapter.swapCursor( null );
        database.close();
    }
}
