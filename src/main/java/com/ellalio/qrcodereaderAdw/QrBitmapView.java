package com.ellalio.qrcodereaderAdw;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/** Shows the record named by the extras USER_ID and qr, with the QR code of its description. */
public class QrBitmapView extends AppCompatActivity {

    static final int SIZE = 300;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_qr_bitmap_view );
        // Missing extras give id 0 and qr 2, which QrDatabase.table turns into qrviewstory.
        String[] record = new QrDatabase( this ).getRecord( getIntent().getLongExtra( "USER_ID", 0 ),
                QrDatabase.table( getIntent().getIntExtra( "qr", 2 ) ) );
        ((TextView) findViewById( R.id.recordTitle )).setText( record[0] );
        ((TextView) findViewById( R.id.recordDescription )).setText( record[1] );

        // An empty description has no code to show.
        if (TextUtils.isEmpty( record[1] )) {
            return;
        }
        try {
            // The matrix is always SIZE square: even the largest QR code, with its four-module
            // quiet zone on each side, is 185 modules wide, under 300.
            BitMatrix matrix = new QRCodeWriter().encode( record[1], BarcodeFormat.QR_CODE, SIZE, SIZE );
            int[] pixels = new int[SIZE * SIZE];
            for (int i = 0; i < pixels.length; i++) {
                // Row-major order: index i is column i % SIZE and row i / SIZE, so i = 301 is
                // column 1, row 1.
                pixels[i] = matrix.get( i % SIZE, i / SIZE ) ? Color.BLACK : Color.WHITE;
            }
            Bitmap bitmap = Bitmap.createBitmap( SIZE, SIZE, Bitmap.Config.ARGB_8888 );
            bitmap.setPixels( pixels, 0, SIZE, 0, 0, SIZE, SIZE );
            ((ImageView) findViewById( R.id.qrImage )).setImageBitmap( bitmap );
        } catch (WriterException e) {
            // Too long for a QR code: the record is shown without one.
        }
    }
}
