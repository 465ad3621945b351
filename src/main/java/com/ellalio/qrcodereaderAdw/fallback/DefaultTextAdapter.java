/*
 * Shows rows from the "qrview" table of QrDatabase in a RecyclerView as swipeable items with edit,
 * delete and info buttons. onBindViewHolder moves the shared cursor to the row, fills the texts
 * and stores the row's _id as the item view's tag, which the click listeners read when tapped.
 * Tapping the surface opens QrBitmapView and the edit button opens UpdateRecordActivity, each with
 * the id and a "qr" extra of 1. Deleting removes the record, reloads the cursor through swapCursor
 * and notifies the list.
 */
package com.ellalio.qrcodereaderAdw.fallback;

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

public class DefaultTextAdapter extends RecyclerView.Adapter<DefaultTextAdapter.DefaultTextViewHolder>{
   public Context context;
    private Cursor cursor;
    /**
     * Holds the position most recently passed to onBindViewHolder; the delete handler passes this
     * value to notifyItemRemoved.
     */
    private int position;

    /**
     * The adapter keeps the cursor it is given, and swapCursor closes it once a new one arrives.
     */
    public DefaultTextAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
    }


    @Override
    public DefaultTextViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from( context ).inflate( R.layout.recycle_item_view_slice, parent, false );
        return new DefaultTextViewHolder( view );
    }

    public int getPosition() {
        return position;
    }

    public void setPosition( int position ) {
        this.position = position;
    }

    @Override
    public void onBindViewHolder( DefaultTextAdapter.DefaultTextViewHolder holder, int position ) {
        setPosition( position );
        // If the cursor cannot reach this position, the holder keeps whatever it showed before.
        if (!cursor.moveToPosition(position)) {
            return;
        }
        // Columns are looked up by name on every bind; getColumnIndex returns -1 for a column the
        // query did not return.
        String default_text_title = cursor.getString(cursor.getColumnIndex("title"));
        String default_text_description = cursor.getString(cursor.getColumnIndex("description"));
        long id = cursor.getLong(cursor.getColumnIndex("_id"));

        // An empty value is replaced by a literal placeholder, so a record with title "" and
        // description "abc" shows "title" and "abc".
        final String  title = (!default_text_title.equals("")) ? default_text_title : "title";
         final String   description = (!default_text_description.equals("")) ? default_text_description : "description";
        holder.titleView.setText( title );
        holder.descriptionView.setText( description  );

        // The id is boxed as a Long on the view, so listeners read the id of whatever row the
        // reused holder shows at click time.
        holder.itemView.setTag( id );


        holder.swipeLayout.setShowMode( SwipeLayout.ShowMode.PullOut );

        // Registers bottom_wrapper1 as the panel on the left edge and bottom_wraper as the one on
        // the right.
        holder.swipeLayout.addDrag( SwipeLayout.DragEdge.Left, holder.swipeLayout.findViewById( R.id.bottom_wrapper1 ) );

        holder.swipeLayout.addDrag( SwipeLayout.DragEdge.Right, holder.swipeLayout.findViewById( R.id.bottom_wraper ) );

        // Every callback is empty, so no swipe event triggers any action.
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
                // The "qr" extra is 1 here, while HistoryAdapter sends 2 to the same activities.
                Intent intent1 = new Intent( context, QrBitmapView.class);
                intent1.putExtra("USER_ID", (long) holder.itemView.getTag());
                intent1.putExtra("qr", 1);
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
                intent1.putExtra("qr", 1);
                context.startActivity(intent1);
            }
        } );


        // when delete button is difned
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh QrDatabase is built per delete; deleteRecord removes the record with
                // this id from "qrview".
                QrDatabase db = new QrDatabase( context );
                db.deleteRecord( (long) holder.itemView.getTag(),"qrview" );

                // change the Cursor so change the my DataSet  and NotifyDataSetChanged()
                swapCursor( db.getRecords("qrview") );

                // swapCursor has already closed the old cursor and installed a new query, so these
                // notifications count rows from the new cursor.
                notifyItemRemoved( getPosition() );
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        // The count comes straight from the current cursor, so a cursor must be set before the
        // RecyclerView asks.
        return cursor.getCount();
    }


    /**
     * The old cursor is closed before being replaced; a null argument clears it without notifying
     * the RecyclerView.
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
     * Finds the row's views once per inflated layout; the delete and edit controls are TextViews
     * and the info control is an ImageButton.
     */
    public class DefaultTextViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public  TextView descriptionView;
        public  SwipeLayout swipeLayout;
        public TextView deleteButton, editButton;
        public ImageButton infoButton;

        public DefaultTextViewHolder( View answerView) {
            super( answerView );
                 titleView        = answerView.findViewById( R.id.txtTitle );
                 descriptionView  = answerView.findViewById( R.id.txtDescription );
                 swipeLayout      = answerView.findViewById( R.id.swipe );
                 deleteButton     = answerView.findViewById( R.id.Delete );
                 editButton       = answerView.findViewById( R.id.Edit);
                 infoButton       = answerView.findViewById( R.id.btnLocation);
        }
    }
}
