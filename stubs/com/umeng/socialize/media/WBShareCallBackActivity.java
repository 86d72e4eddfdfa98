// Stand-in for Umeng share's Weibo callback screen (not served): Weibo comes back here after a
// share; the pending share's listener hears the result and the screen closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMShareAPI.get(this).answer();
        finish();
    }
}
