/*
 * Robolectric tests that start the saved-codes list over a database holding two saved rows, one of
 * them blank, and one history row. They check what the list shows and that tapping, editing and
 * deleting act on the saved table. Rows are inserted through the helpers of
 * HistoryRecyclerViewFileTest before the activity starts.
 */
package com.ellalio.qrcodereaderAdw.fallback;

import static com.ellalio.qrcodereaderAdw.history.HistoryRecyclerViewFileTest.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.ellalio.qrcodereaderAdw.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SavedCodesActivityTest {

    final QrDatabase database = new QrDatabase( RuntimeEnvironment.getApplication() );
    long blank;

    /**
     * Keeps the blank row's id so later asserts can find it; the history row inserted here must
     * not appear in this list.
     */
    RecyclerView startList() {
        insert( database, "qrview", "Shop", "https://shop.example" );
        blank = insert( database, "qrview", "", "" );
        insert( database, "qrviewstory", "History", "not saved" );
        return Robolectric.buildActivity( SavedCodesActivity.class ).setup().get().findViewById( R.id.rvRecyclerView );
    }

    @Test
    public void listsSavedCodesWithPlaceholdersForEmptyFields() {
        RecyclerView list = startList();
        assertEquals( "https://shop.example", text( row( list, 0 ), R.id.txtDescription ) );
        // The blank row shows the placeholder words title and description in place of its empty
        // fields.
        assertEquals( "title", text( row( list, 1 ), R.id.txtTitle ) );
        assertEquals( "description", text( row( list, 1 ), R.id.txtDescription ) );
        assertEquals( 2, list.getChildCount() );
    }

    @Test
    public void tapAndEditOpenTheRecordOfTheSavedTable() {
        RecyclerView list = startList();
        ((SwipeLayout) row( list, 1 )).getSurfaceView().performClick();
        Intent intent = nextStarted();
        assertEquals( QrBitmapView.class.getName(), intent.getComponent().getClassName() );
        assertEquals( blank, intent.getLongExtra( "USER_ID", 0 ) );
        // 1 is the qr value that names the saved table, where the history list would send 2.
        assertEquals( 1, intent.getIntExtra( "qr", 0 ) );

        row( list, 1 ).findViewById( R.id.Edit ).performClick();
        UpdateRecordActivity edit = Robolectric.buildActivity( UpdateRecordActivity.class, nextStarted() ).setup().get();
        ((TextView) edit.findViewById( R.id.recordTitle )).setText( "Named" );
        edit.findViewById( R.id.save ).performClick();
        // Reading back through the helper proves that the saved table, not the history table, was
        // updated.
        assertEquals( "Named", database.getRecord( blank, "qrview" )[0] );
    }

    @Test
    public void deleteRemovesTheRowFromTheSavedTableOnly() {
        RecyclerView list = startList();
        row( list, 0 ).findViewById( R.id.Delete ).performClick();
        // Once the first row is gone, the blank row moves up to position 0 and still shows its
        // placeholder title.
        assertEquals( "title", text( row( list, 0 ), R.id.txtTitle ) );
        assertEquals( 1, database.getRecords( "qrview" ).getCount() );
        assertEquals( 1, database.getRecords( "qrviewstory" ).getCount() );
    }
}
