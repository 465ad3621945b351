/*
 * Lists records from the "qrviewstory" table of QrDatabase as swipeable RecyclerView items, with
 * the same layout and controls as the fallback adapter. Each bind positions the shared cursor,
 * shows the stored title and description as they are, and tags the item view with the record's _id
 * for the click listeners. The surface and edit clicks open QrBitmapView and UpdateRecordActivity
 * with that id and a "qr" extra of 2. Delete removes the record, then swapCursor installs a fresh
 * query and the list is notified.
 */
package com.ellalio.qrcodereaderAdw.history;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.ellalio.qrcodereaderAdw.QrBitmapView;
import com.ellalio.qrcodereaderAdw.QrDatabase;
import com.ellalio.qrcodereaderAdw.R;
import com.ellalio.qrcodereaderAdw.UpdateRecordActivity;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.RecordViewHolder>{
   public Context context;
    private Cursor cursor;
    /**
     * Set on each bind, so it holds the last position bound; the delete handler reports that
     * position as removed.
     */
    private int position;

    /**
     * The adapter keeps the given cursor until swapCursor closes it.
     */
    public HistoryAdapter( Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
    }
    @Override
    public RecordViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from( context ).inflate( R.layout.recycle_item_view_slice, parent, false );
        return new RecordViewHolder ( view );
    }

    public int getPosition() {
        return position;
    }

    public void setPosition( int position ) {
        this.position = position;
    }

    @Override
    public void onBindViewHolder( HistoryAdapter.RecordViewHolder holder, int position ) {
        setPosition( position );
        // A position the cursor cannot reach leaves the holder showing its earlier content.
        if (!cursor.moveToPosition(position)) {
            return;
        }
       // Unlike the fallback adapter, title and description are shown with no placeholder for
       // empty values.
       final String title = cursor.getString(cursor.getColumnIndex("title"));
       final String description = cursor.getString(cursor.getColumnIndex("description"));
      final long id = cursor.getLong(cursor.getColumnIndex("_id"));

        holder.titleView.setText( title );
        holder.descriptionView.setText( description  );

        // Listeners read this tag at click time, so a recycled holder acts on the id of its
        // current row rather than the one it was first bound to.
        holder.itemView.setTag( id );


        holder.swipeLayout.setShowMode( SwipeLayout.ShowMode.PullOut );

        // bottom_wrapper1 becomes the left-edge panel and bottom_wraper the right-edge panel of
        // the PullOut swipe.
        holder.swipeLayout.addDrag( SwipeLayout.DragEdge.Left, holder.swipeLayout.findViewById( R.id.bottom_wrapper1 ) );

        holder.swipeLayout.addDrag( SwipeLayout.DragEdge.Right, holder.swipeLayout.findViewById( R.id.bottom_wraper ) );

        // All callbacks are empty; the listener reacts to no swipe event.
        holder.swipeLayout.addSwipeListener( new SwipeLayout.SwipeListener() {
            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float leftOffset, float topOffset) {

            }

            @Override
            public void onStartOpen(SwipeLayout layout) {

            }

            @Override
            public void onOpen(SwipeLayout layout) {

            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {

            }
        } );


        // what happens when swipeLayou is open and we click the surface item
        holder.swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent1 = new Intent( context, QrBitmapView.class);
                intent1.putExtra("USER_ID", (long) holder.itemView.getTag());
                // "qr" is 2 here, where DefaultTextAdapter sends 1 to the same activities.
                intent1.putExtra("qr", 2);
                context.startActivity(intent1);
            }
        });

        holder.infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(v.getContext(), "Clicked on Information ", Toast.LENGTH_SHORT).show();
            }
        });

        // when edit button is difned
        holder.editButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent1 = new Intent( context , UpdateRecordActivity.class);
                intent1.putExtra("USER_ID", (long) holder.itemView.getTag());
                intent1.putExtra("qr", 2);
                context.startActivity(intent1);
            }
        } );


        // when delete button is difned
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new QrDatabase opens per delete; deleteRecord removes the record with the
                // tagged id from "qrviewstory".
                QrDatabase db = new QrDatabase( context );
                db.deleteRecord( (long) holder.itemView.getTag(),"qrviewstory" );
                // change the Cursor so change the my DataSet  and NotifyDataSetChanged()
                swapCursor( db.getRecords("qrviewstory") );

                // By now swapCursor has closed the old cursor and set the reloaded one, so both
                // notifications see the post-delete row count.
                notifyItemRemoved( getPosition() );
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        // Reads the count from the current cursor; a cursor must be set when the RecyclerView
        // asks.
        return cursor.getCount();
    }


    /**
     * Closes the old cursor before replacing it; null clears it without notifying, as
     * HistoryRecyclerViewFile does in onDestroy.
     */
    public void swapCursor(Cursor newCursor) {
        if (cursor != null) {
            cursor.close();
        }
        cursor = newCursor;
        if (newCursor != null) {
            // Force the RecyclerView to refresh
            notifyDataSetChanged();
        }
    }




    /**
     * Looks up the row's views once per inflated layout so binding reuses them.
     */
    public class RecordViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public  TextView descriptionView;
        public  SwipeLayout swipeLayout;
        public TextView deleteButton, editButton;
        public ImageButton infoButton;

        public RecordViewHolder( View answerView) {
            super( answerView );
                titleView        = answerView.findViewById( R.id.txtTitle );
                 descriptionView = answerView.findViewById( R.id.txtDescription );

                swipeLayout      = answerView.findViewById( R.id.swipe );
                 deleteButton    = answerView.findViewById( R.id.Delete );
                 editButton      = answerView.findViewById( R.id.Edit);
                 infoButton      = answerView.findViewById( R.id.btnLocation);
        }
    }


}
