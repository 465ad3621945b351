package com.ellalio.qrcodereaderAdw;

import androidx.appcompat.app.AppCompatActivity;

/** Base activity of the screens that share the app's menu, my_menu. */
public class MyMenu extends AppCompatActivity {
}
