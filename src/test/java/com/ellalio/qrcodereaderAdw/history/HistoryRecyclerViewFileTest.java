/*
 * Robolectric tests of the scan-history screen, run against the app's own database file through a
 * helper built on the test application. Static helpers here insert rows, fetch a laid-out row,
 * read a text, take the next started intent and drag a view; SavedCodesActivityTest imports them.
 * Each test fills the history table before starting the activity, then drives clicks, swipes and
 * lifecycle steps and checks both the views and the tables.
 */
package com.ellalio.qrcodereaderAdw.history;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.daimajia.swipe.SwipeLayout;
import com.ellalio.qrcodereaderAdw.*;
import com.ellalio.qrcodereaderAdw.Billing.BillingAdLoader;
import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryRecyclerViewFileTest {

    final QrDatabase database = new QrDatabase( RuntimeEnvironment.getApplication() );
    ActivityController<HistoryRecyclerViewFile> history;

    /**
     * Returns the new row's _id, which tests later compare with the USER_ID extra;
     * SQLiteDatabase.insert gives -1 when the insert fails.
     */
    public static long insert( QrDatabase database, String table, String title, String description ) {
        ContentValues values = new ContentValues();
        values.put( "title", title );
        values.put( "description", description );
        return database.getWritableDatabase().insert( table, null, values );
    }

    /**
     * Idling the main looper first lets pending layout and adapter changes run. A position with no
     * laid-out holder gives null, and this line would then throw.
     */
    public static View row( RecyclerView list, int position ) {
        shadowOf( Looper.getMainLooper() ).idle();
        return list.findViewHolderForAdapterPosition( position ).itemView;
    }

    public static String text( View view, int id ) {
        return ((TextView) view.findViewById( id )).getText().toString();
    }

    public static Intent nextStarted() {
        return shadowOf( RuntimeEnvironment.getApplication() ).getNextStartedActivity();
    }

    /**
     * Sends down, two moves and up, all at y 5. For example, drag(row, 300, 10) touches x 300,
     * 155, 10 and 10, so the view sees a 290-pixel leftward swipe.
     */
    static void drag( View view, float fromX, float toX ) {
        int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
        float[] xs = { fromX, (fromX + toX) / 2, toX, toX };
        for (int i = 0; i < 4; i++) {
            view.dispatchTouchEvent( MotionEvent.obtain( 0, 0, actions[i], xs[i], 5, 0 ) );
        }
    }

    /**
     * Keeps the controller so that tests can drive later lifecycle steps on the same activity.
     */
    HistoryRecyclerViewFile start() {
        history = Robolectric.buildActivity( HistoryRecyclerViewFile.class ).setup();
        return history.get();
    }

    RecyclerView startList() {
        insert( database, "qrviewstory", "Shop", "https://shop.example" );
        insert( database, "qrviewstory", "Wifi", "WIFI:S:home;;" );
        return start().findViewById( R.id.rvRecyclerView );
    }

    /**
     * The purchase set is static, so a product added by one test would otherwise stay bought in
     * the next.
     */
    @After
    public void unpay() {
        BillingClient.PURCHASED_FOR_TEST.clear();
    }

    @Test
    public void listsTitleAndDescriptionOfEachHistoryRow() {
        insert( database, "qrview", "Saved", "not history" );
        RecyclerView list = startList();
        assertEquals( "Shop", text( row( list, 0 ), R.id.txtTitle ) );
        assertEquals( "WIFI:S:home;;", text( row( list, 1 ), R.id.txtDescription ) );
        // Two children prove that the row inserted into qrview is left out of the history list.
        assertEquals( 2, list.getChildCount() );

        // The database is taken before destroy so the test can check afterwards that destroying
        // the activity closed it.
        var open = history.get().database.getReadableDatabase();
        history.pause().stop().destroy();
        assertFalse( open.isOpen() );
    }

    @Test
    public void toolbarShowsHistoryAndCloseAndUpFinish() {
        View custom = start().getSupportActionBar().getCustomView();
        assertEquals( "History", text( custom, R.id.historyTitle ) );
        custom.findViewById( R.id.close ).performClick();
        assertTrue( history.get().isFinishing() );

        assertTrue( shadowOf( start() ).clickMenuItem( android.R.id.home ) );
        assertTrue( history.get().isFinishing() );
    }

    @Test
    public void menuHidesTheScanEntries() {
        Menu menu = ((Toolbar) start().findViewById( R.id.toolbar )).getMenu();
        for (int id : new int[]{ R.id.folder_list, R.id.menu_flash, R.id.menu_auto_focus, R.id.menu_camera_selector }) {
            assertFalse( menu.findItem( id ).isVisible() );
        }
    }

    @Test
    public void swipeRevealsEditAndDeleteFromTheRightAndInfoFromTheLeft() {
        SwipeLayout row = (SwipeLayout) row( startList(), 0 );
        View actions = row.findViewById( R.id.bottom_wraper ), info = row.findViewById( R.id.bottom_wrapper1 );
        // Before any drag, the edit and delete view sits just past the right edge and the info
        // view sits just left of the row, where onLayout places them.
        assertTrue( actions.getX() >= row.getWidth() && info.getX() < 0 );

        drag( row, 300, 10 );
        // The leftward drag is clamped to the right view's width and, once past half of it, opens
        // that view whole. Its right edge then meets the row's, and the surface is shifted by
        // minus that width.
        assertEquals( row.getWidth(), actions.getX() + actions.getWidth(), 0.5 );
        assertEquals( -actions.getWidth(), row.getSurfaceView().getX(), 0.5 );

        // Dragging 290 pixels right from the open state is expected to open the left info view
        // whole, leaving its x at 0.
        drag( row, 10, 300 );
        assertEquals( 0, info.getX(), 0.5 );
    }

    @Test
    public void tappingARowShowsItsRecordAndQrCode() throws Exception {
        ((SwipeLayout) row( startList(), 1 )).getSurfaceView().performClick();
        Intent intent = nextStarted();
        assertEquals( QrBitmapView.class.getName(), intent.getComponent().getClassName() );
        assertEquals( 2, intent.getIntExtra( "qr", 0 ) );

        QrBitmapView view = Robolectric.buildActivity( QrBitmapView.class, intent ).setup().get();
        assertEquals( "Wifi", text( view.getWindow().getDecorView(), R.id.recordTitle ) );
        Bitmap code = ((BitmapDrawable) ((ImageView) view.findViewById( R.id.qrImage )).getDrawable()).getBitmap();
        int size = code.getWidth();
        int[] pixels = new int[size * size];
        code.getPixels( pixels, 0, size, 0, 0, size, size );
        // The shown pixels are read back and decoded with ZXing, so the test checks that the image
        // really encodes the description.
        BinaryBitmap image = new BinaryBitmap( new HybridBinarizer( new RGBLuminanceSource( size, size, pixels ) ) );
        assertEquals( "WIFI:S:home;;", new QRCodeReader().decode( image ).getText() );

        // An empty description shows the record without a code.
        database.updateRecord( intent.getLongExtra( "USER_ID", 0 ), "qrviewstory", "Blank", "" );
        // The same intent reopens the record, now with an empty description, which must show no
        // image.
        view = Robolectric.buildActivity( QrBitmapView.class, intent ).setup().get();
        assertNull( ((ImageView) view.findViewById( R.id.qrImage )).getDrawable() );
    }

    @Test
    public void editSavesTheRecordAndTheListShowsIt() {
        RecyclerView list = startList();
        row( list, 1 ).findViewById( R.id.Edit ).performClick();
        // Pausing and stopping the list here lets the later restart, start and resume run onResume
        // the way returning to the screen would.
        history.pause().stop();
        Intent intent = nextStarted();
        UpdateRecordActivity edit = Robolectric.buildActivity( UpdateRecordActivity.class, intent ).setup().get();
        assertEquals( "WIFI:S:home;;", text( edit.getWindow().getDecorView(), R.id.recordDescription ) );
        ((TextView) edit.findViewById( R.id.recordTitle )).setText( "Home wifi" );
        edit.findViewById( R.id.save ).performClick();
        assertTrue( edit.isFinishing() );
        assertEquals( "Home wifi", database.getRecord( intent.getLongExtra( "USER_ID", 0 ), "qrviewstory" )[0] );

        // Resuming reloads the list, so the row fetched before the edit now shows the new title.
        history.restart().start().resume();
        assertEquals( "Home wifi", text( row( list, 1 ), R.id.txtTitle ) );
    }

    @Test
    public void deleteRemovesJustThatRow() {
        RecyclerView list = startList();
        row( list, 0 ).findViewById( R.id.Delete ).performClick();
        // Deleting row 0 leaves Wifi first and a single row, both in the list and in the table.
        assertEquals( "Wifi", text( row( list, 0 ), R.id.txtTitle ) );
        assertEquals( 1, list.getChildCount() );
        assertEquals( 1, database.getRecords( "qrviewstory" ).getCount() );
    }

    @Test
    public void infoButtonShowsItsToast() {
        row( startList(), 0 ).findViewById( R.id.btnLocation ).performClick();
        assertEquals( "Clicked on Information ", ShadowToast.getTextOfLatestToast() );
    }

    @Test
    public void bannerLoadsOnlyWhileAdRemovalIsUnpaid() {
        // AdView here extends TextView, and loadAd sets its text. Calling findViewById on the ad
        // view itself returns that view, so text reads the banner's own text.
        assertEquals( "Ad", text( start().findViewById( R.id.adView ), R.id.adView ) );

        BillingClient.PURCHASED_FOR_TEST.add( BillingAdLoader.REMOVE_ADS );
        TextView adView = start().findViewById( R.id.adView );
        assertEquals( View.GONE, adView.getVisibility() );
        // With ad removal bought, loadAd is never called, so the view is hidden and keeps empty
        // text.
        assertEquals( "", adView.getText().toString() );
    }
}
