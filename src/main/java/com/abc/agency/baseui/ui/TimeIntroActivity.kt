/*
 * Shows a class-time screen. The caller passes a minute string, which appears in a text view, and
 * a recharge label opens a text dialog. The companion launches it for a result with a request code
 * the caller chooses.
 */
package com.abc.agency.baseui.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.abc.agency.baseui.R
import com.abc.agency.baseui.presenter.BasePresenter
import com.abc.agency.baseui.presenter.IBaseUIView
import com.abc.agency.baseui.ui.activity.ActionBarActivity
import com.abc.live.widget.common.ABCTextDialog
import com.tencent.bugly.crashreport.CrashReport

class TimeIntroActivity : ActionBarActivity<BasePresenter<IBaseUIView>>() {
    companion object {
        /**
         * The extra key is shared by the starter and onCreate.
         */
        val PARAM_MINUTE: String = "param_minute"
        fun startTimeIntroActivity(act: Activity, minute: String?, requstCode: Int) {
            var intent = Intent(act, TimeIntroActivity::class.java)
            // A null minute is stored as a null extra, and onCreate then keeps the layout's
            // default number.
            intent.putExtra(PARAM_MINUTE, minute)
            act.startActivityForResult(intent, requstCode)
        }
    }
    /**
     * This is the same object as this, used for the dialog inside the click lambda.
     */
    val ctx: Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("上课可用时长")
        showBackIcon()
        setContentView(R.layout.ac_time_intro)
        val minute = intent?.getStringExtra(PARAM_MINUTE)
        if (minute != null) {
            findViewById<TextView>(R.id.tv_num).text = minute
        }
        findViewById<TextView>(R.id.tv_recharge).setOnClickListener {
            val dialog = ABCTextDialog(ctx)
            dialog.show()
        }
        // Tags later crash reports from this screen with its numeric scene id.
        CrashReport.setUserSceneTag(this, 62974);

    }
}
