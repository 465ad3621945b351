/*
 * Loads one record from the table the qr extra picks, shows its title and description in two edit
 * fields, and writes both back when Save is called. The id and table read in onCreate are kept in
 * fields so that Save updates the same row, which means Save only works after onCreate has run.
 */
package com.ellalio.qrcodereaderAdw;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/** Edits the title and description of the record named by the extras USER_ID and qr. */
public class UpdateRecordActivity extends AppCompatActivity {

    QrDatabase database = new QrDatabase( UpdateRecordActivity.this );
    long id;
    String table;
    EditText titleEdit, descriptionEdit;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_update_record );
        id = getIntent().getLongExtra( "USER_ID", 0 );
        // A missing qr extra falls back to 2, which names the history table.
        table = QrDatabase.table( getIntent().getIntExtra( "qr", 2 ) );
        String[] record = database.getRecord( id, table );
        titleEdit = findViewById( R.id.recordTitle );
        descriptionEdit = findViewById( R.id.recordDescription );
        titleEdit.setText( record[0] );
        descriptionEdit.setText( record[1] );
    }

    public void Save( View view ) {
        // Stores the fields' current text, so an emptied field is saved as an empty string rather
        // than left unchanged.
        database.updateRecord( id, table, titleEdit.getText().toString(), descriptionEdit.getText().toString() );
        finish();
    }
}
