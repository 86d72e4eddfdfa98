/*
 * Shows swipeable help images for one pen type read from the "penType" extra. onCreate maps the
 * type name to a kind, the kind to one or two ImageViews, and hands that list to the pager
 * adapter. The close button finishes the screen.
 */
package com.abc.agency.baseui.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.abc.agency.baseui.R;

import java.util.ArrayList;
import java.util.List;

public class PenDetailActivity extends AppCompatActivity {

    private List<ImageView> imageViewList;
    private ViewPager viewPager;
    private ImageView iv_close;


    /**
     * Passes the pen type as the "penType" extra, which onCreate reads back.
     */
    public static void startPenDetailActivity(Context context, String penType) {
        Intent intent = new Intent(context, PenDetailActivity.class);
        intent.putExtra("penType",penType);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pen_detail);
        String penType = getIntent().getStringExtra("penType");
        // Stays -1 for a name matching no case, leaving the image list empty so the pager shows no
        // pages.
        int penKind=-1;
        imageViewList=new ArrayList<>();
        ImageView iv_descrption=new ImageView(this);
        // Names must match exactly, case included: "Air_Pen" 0, "FS_Pen" 1, "Note_Pen" 2,
        // "BRDIGE_PEN" 3.
        switch (penType){
            case "FS_Pen": penKind=1;
                break;
            case "Note_Pen": penKind=2;
                break;
            case "BRDIGE_PEN":penKind=3;
                break;
            case "Air_Pen":penKind=0;
                break;
        }
        switch (penKind){
            case 0:
                iv_descrption.setImageResource(R.drawable.pen_descrption2);
                imageViewList.add(iv_descrption);
                break;
            case 1:
                iv_descrption.setImageResource(R.drawable.pen_descrption4);
                imageViewList.add(iv_descrption);
                break;
            // Note_Pen is the only kind with two pages, a second ImageView added after the first.
            case 2:
                iv_descrption.setImageResource(R.drawable.pen_descrption1);
                imageViewList.add(iv_descrption);
                ImageView iv_second=new ImageView(this);
                iv_second.setImageResource(R.drawable.pen_descrption3);
                imageViewList.add(iv_second);
                break;
            case 3:
                iv_descrption.setImageResource(R.drawable.ic_bridge_pen_help);
                imageViewList.add(iv_descrption);
                break;
        }
        viewPager=findViewById(R.id.view_pager);
        viewPager.setAdapter(new myAdapter(imageViewList));
        // The close button id comes from another package's R class and must exist in this layout.
        iv_close= findViewById(com.norletia.famous.room.R.id.iv_pen_help_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Each page is the ImageView itself, so isViewFromObject is an identity check and
     * instantiateItem returns the view as its key.
     */
    class myAdapter extends PagerAdapter{
         List<ImageView> list;
        myAdapter(List<ImageView> imageViews){
            super();
            list = imageViews;
        }

        @Override
        public int getCount() {
            // Reads the activity's imageViewList, the same list passed in at construction.
            return imageViewList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view==object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page's view so the pager can add it again when the page returns.
            container.removeView(list.get(position));
        }
    }
}
