/*
 * Sets activity_webview as the screen's content and adds no other behaviour of its own.
 */
package cn.jalteza.aprilrain.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.jalteza.aprilrain.R;
import cn.jalteza.aprilrain.base.BaseActivity;

public class X5WebView extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

    }
}
