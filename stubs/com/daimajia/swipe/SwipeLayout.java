package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Replaces the swipe library's SwipeLayout, not served here, with the members this app calls. The
 * last child is the surface; a horizontal drag slides it aside and pulls out the bottom view added
 * for that edge; a release opens or closes the row; the listeners are told.
 */
public class SwipeLayout extends FrameLayout {

    /**
     * Only Left and Right exist here, whereas the library's DragEdge also has Top and Bottom.
     */
    public enum DragEdge { Left, Right }

    public enum ShowMode { PullOut }

    public interface SwipeListener {
        void onStartOpen( SwipeLayout layout );

        void onOpen( SwipeLayout layout );

        void onStartClose( SwipeLayout layout );

        void onClose( SwipeLayout layout );

        void onUpdate( SwipeLayout layout, int leftOffset, int topOffset );

        void onHandRelease( SwipeLayout layout, float leftOffset, float topOffset );
    }

    private final Map<DragEdge, View> bottomViews = new EnumMap<>( DragEdge.class );
    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private float downX, startOffset, offset;

    public SwipeLayout( Context context, AttributeSet attrs ) {
        super( context, attrs );
        touchSlop = ViewConfiguration.get( context ).getScaledTouchSlop();
    }

    /**
     * The mode is ignored here, and bottom views always slide with the surface as in PullOut. The
     * library also offers LayDown, where the bottom views stay still beneath the surface.
     */
    public void setShowMode( ShowMode mode ) {
    }

    public void addDrag( DragEdge edge, View child ) {
        bottomViews.put( edge, child );
        requestLayout();
    }

    public void addSwipeListener( SwipeListener listener ) {
        listeners.add( listener );
    }

    public View getSurfaceView() {
        return getChildAt( getChildCount() - 1 );
    }

    @Override
    protected void onLayout( boolean changed, int left, int top, int right, int bottom ) {
        super.onLayout( changed, left, top, right, bottom );
        for (Map.Entry<DragEdge, View> entry : bottomViews.entrySet()) {
            View view = entry.getValue();
            int x = entry.getKey() == DragEdge.Left ? -view.getMeasuredWidth() : right - left;
            view.layout( x, 0, x + view.getMeasuredWidth(), bottom - top );
        }
    }

    @Override
    public boolean onInterceptTouchEvent( MotionEvent event ) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            startOffset = offset;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs( event.getX() - downX ) > touchSlop;
    }

    @Override
    public boolean onTouchEvent( MotionEvent event ) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent( true );
            float x = Math.max( -width( DragEdge.Right ), Math.min( width( DragEdge.Left ), startOffset + event.getX() - downX ) );
            if (x != offset && offset == startOffset) {
                tell( startOffset == 0 ? listener -> listener.onStartOpen( this ) : listener -> listener.onStartClose( this ) );
            }
            slide( x );
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && offset != startOffset) {
            // This passes the surface offset where the library's onHandRelease receives the
            // release velocity in x and y.
            tell( listener -> listener.onHandRelease( this, offset, 0 ) );
            // Past half its width the bottom view opens whole; otherwise the row closes.
            float open = width( offset > 0 ? DragEdge.Left : DragEdge.Right );
            boolean opened = Math.abs( offset ) * 2 > open;
            slide( opened ? Math.signum( offset ) * open : 0 );
            tell( opened ? listener -> listener.onOpen( this ) : listener -> listener.onClose( this ) );
        }
        return true;
    }

    private float width( DragEdge edge ) {
        View view = bottomViews.get( edge );
        return view == null ? 0 : view.getWidth();
    }

    private void slide( float x ) {
        offset = x;
        getSurfaceView().setTranslationX( x );
        for (View view : bottomViews.values()) {
            view.setTranslationX( x );
        }
        tell( listener -> listener.onUpdate( this, (int) x, 0 ) );
    }

    private void tell( Consumer<SwipeListener> event ) {
        listeners.forEach( event );
    }
}
