/*
 * Runs a full-screen, four-image swipe guide, then marks the guide as seen and moves on to login.
 * initData builds one ImageView per drawable into imgList, which MyAdapter serves to the
 * ViewPager. initListener tracks the selected page and the scroll state. The guide ends either
 * when the user taps the last image or tries to swipe past it, and both paths store the flag,
 * start login and finish.
 */
package com.abc.agency.baseui.ui

import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import com.abc.agency.baseapi.util.SharePreferencesUtil
import com.abc.agency.baseui.R
import com.abc.agency.baseui.ui.activity.LoginActivity

class TeacherGuideActivity : AppCompatActivity() {

    /**
     * Array order is page order, and each entry becomes one page.
     */
    private var drawableArray = arrayOf(R.drawable.teacher_1, R.drawable.teacher_2, R.drawable.teacher_3, R.drawable.teacher_4)
    var imgList: MutableList<View> = mutableListOf()
    /**
     * Stays -1 until the first page change, because onPageSelected is not called for the initial
     * page.
     */
    var currentPosition = -1

    var isLast = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be called before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_teacher_guide)

        initData()
        initListener()
    }

    private fun initData() {

        for (res in drawableArray) {
            var view = ImageView(this)
            view.setImageResource(res)
            imgList.add(view)
        }

        var viewpage = findViewById<ViewPager>(R.id.mViewPager)
        // The adapter reads imgList, so the list must be filled before this assignment.
        viewpage.adapter = MyAdapter()
    }


    private fun initListener() {

        findViewById<ViewPager>(R.id.mViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // An idle state reached without settling on the last page means the user swiped past the end
            override fun onPageScrollStateChanged(state: Int) {
                // Any other state (dragging) re-arms isLast.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    isLast = false
                } else if (state == ViewPager.SCROLL_STATE_IDLE && isLast) {
                    // With four images, a user on page 3 who drags toward a next page gets
                    // DRAGGING then IDLE with no SETTLING, so 3 == 4 - 1 and the guide exits. A
                    // normal swipe from 2 to 3 passes through SETTLING, so arriving at IDLE does
                    // not exit.
                    if (currentPosition == imgList.size -1) {

                        // These are the same three steps as the last page's click listener in
                        // MyAdapter, so both places must stay in step.
                        SharePreferencesUtil.getInstance(this@TeacherGuideActivity).setIsShowGuideActivity(true)
                        LoginActivity.startLoginActivity(this@TeacherGuideActivity)
                        this@TeacherGuideActivity.finish()
                    }
                } else {
                    isLast = true
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
            }
        })
    }

    inner class MyAdapter : PagerAdapter() {
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // Each page's key is its ImageView itself, so comparing identity is enough.
            return view == obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // The view stays in imgList and is added again when the page is instantiated once
            // more.
            container.removeView(obj as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(imgList[position])
            if (position == imgList.size - 1) {
                // This runs every time the last page is instantiated, but setOnClickListener
                // replaces the previous listener, so listeners never stack.
                imgList[position].setOnClickListener {
                    SharePreferencesUtil.getInstance(this@TeacherGuideActivity).setIsShowGuideActivity(true)
                    LoginActivity.startLoginActivity(this@TeacherGuideActivity)
                    this@TeacherGuideActivity.finish()
                }

            }
            return imgList[position]
        }

        override fun getCount(): Int {
            return imgList.size
        }

    }
}
