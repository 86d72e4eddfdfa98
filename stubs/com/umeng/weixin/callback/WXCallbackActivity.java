// Stand-in for Umeng share's WeChat callback screen (not served): WeChat comes back here after a
// share; the pending share's listener hears the result and the screen closes.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMShareAPI.get(this).answer();
        finish();
    }
}
