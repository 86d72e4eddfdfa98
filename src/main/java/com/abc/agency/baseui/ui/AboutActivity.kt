/*
 * Shows an about screen. onCreate sets the title, back icon and layout, then removes link
 * underlines from the email and website text. It fills in the app name and a combined version
 * string, and wires two click targets that open in-app web pages. All of the work happens once in
 * onCreate, and the companion starter is how other screens open it.
 */
package com.abc.agency.baseui.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.abc.agency.baseapi.Env
import com.abc.agency.baseapi.util.NoUnderlineSpan
import com.abc.agency.baseui.R
import com.abc.agency.baseui.presenter.BasePresenter
import com.abc.agency.baseui.presenter.IBaseUIView
import com.abc.agency.baseui.ui.activity.ActionBarActivity
import com.tencent.bugly.crashreport.CrashReport

import org.norletia.common.util.util.AppUtils

class AboutActivity : ActionBarActivity<BasePresenter<IBaseUIView>>() {
    companion object {
        /**
         * Launches with no extras, and onCreate reads nothing from the intent.
         */
        fun startAboutActivity(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.about_bs)
        showBackIcon()
        // The layout must be set before any of the findViewById calls below, because earlier
        // lookups would find no views.
        setContentView(R.layout.ac_about)

        findViewById<ImageView>(R.id.iv_icon).setImageResource(R.drawable.about_logo)

        // Both text views share one span instance. Each range runs from 0 to the text length with
        // INCLUSIVE_EXCLUSIVE, so text inserted at the start is covered but text appended at the
        // end is not.
        var noUnderlineSpan = NoUnderlineSpan()
        // The span is applied only when the layout text is already Spannable; plain text keeps its
        // default look.
        if (findViewById<TextView>(R.id.tv_email).text is Spannable) {
            (findViewById<TextView>(R.id.tv_email).text as Spannable).setSpan(
                    noUnderlineSpan,
                    0,
                    (findViewById<TextView>(R.id.tv_email).text as Spannable).length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        if (findViewById<TextView>(R.id.tv_website).text is Spannable) {
            (findViewById<TextView>(R.id.tv_website).text as Spannable).setSpan(
                    noUnderlineSpan,
                    0,
                    (findViewById<TextView>(R.id.tv_website).text as Spannable).length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        findViewById<TextView>(R.id.tv_app_name).text = AppUtils.getAppName()
        // The version string is built by concatenation, so a version name of 2.1 and an about
        // suffix of b give "( v2.1b )".
        findViewById<TextView>(R.id.tv_version_name).text = "( v" + AppUtils.getAppVersionName() + Env.getAboutVersion() + " )"

        findViewById<RelativeLayout>(R.id.rl_about).setOnClickListener {
            CommonWebActivity.startWebActivity(this, "https://www.appvendor.example/agreement.html")
        }
        findViewById<TextView>(R.id.tv_website).setOnClickListener {
            // Opens whatever address the website view shows, with the http scheme always prefixed,
            // so the layout text must carry no scheme of its own.
            CommonWebActivity.startWebActivity(this, "http://" + findViewById<TextView>(R.id.tv_website).text?.toString())
        }
        // Tags later crash reports from this screen with its numeric scene id.
        CrashReport.setUserSceneTag(this, 62972);

    }


}
