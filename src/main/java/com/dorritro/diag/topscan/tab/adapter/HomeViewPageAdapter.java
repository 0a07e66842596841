/*
 * Supplies pages to a ViewPager, where each list element is an array of HomeVPBean that becomes
 * one page of up to three icon-and-label slots. instantiateItem inflates a fresh
 * item_home_viewpage view, fills it through intiView and adds it to the container. It returns the
 * view itself as the page key, which is why destroyItem can cast the key back to View and
 * isViewFromObject compares by identity. Tapping a shown slot passes that slot's bean to the
 * listener given at construction.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.HomeVPBean;

import java.util.List;

public class HomeViewPageAdapter extends PagerAdapter {
    private Context context;
    /**
     * One array per page; each array needs at least one bean, because an empty one falls to the
     * three-slot branch, and reading items[0] there throws.
     */
    private List<HomeVPBean[]> homeVPBeanList;
    /**
     * Public and read only when a tap happens, so it can be replaced or cleared after
     * construction; a null value makes taps do nothing.
     */
    public ViewPageItemOnClickListener viewPageItemOnClickListener;
    
    public HomeViewPageAdapter(Context context, List<HomeVPBean[]> homeVPBeanList, ViewPageItemOnClickListener viewPageItemOnClickListener) {
        this.context = context;
        this.homeVPBeanList = homeVPBeanList;
        this.viewPageItemOnClickListener = viewPageItemOnClickListener;
    }
    
    @Override
    public int getCount() {
        return homeVPBeanList.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // No view recycling: every call inflates a new layout, and destroyItem discards it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_viewpage, null);
        intiView(view, homeVPBeanList.get(position), position);
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private void intiView(View view, HomeVPBean[] items, int position) {
        LinearLayout linear_one = view.findViewById(R.id.linear_one);
        ImageView iv_one = view.findViewById(R.id.iv_one);
        TextView tv_one = view.findViewById(R.id.tv_one);
        LinearLayout linear_two = view.findViewById(R.id.linear_two);
        ImageView iv_two = view.findViewById(R.id.iv_two);
        TextView tv_two = view.findViewById(R.id.tv_two);
        LinearLayout linear_three = view.findViewById(R.id.linear_three);
        ImageView iv_three = view.findViewById(R.id.iv_three);
        TextView tv_three = view.findViewById(R.id.tv_three);

        // Every slot starts hidden; INVISIBLE rather than GONE keeps each slot's space, so one or
        // two items stay in their fixed positions.
        linear_one.setVisibility(View.INVISIBLE);
        linear_two.setVisibility(View.INVISIBLE);
        linear_three.setVisibility(View.INVISIBLE);
        
        // Example: an array of 2 makes slots one and two visible and leaves slot three invisible
        // and unfilled.
        if (items.length == 1) {
            linear_one.setVisibility(View.VISIBLE);
            setTextViewData(tv_one, items[0].getStrRes());
            iv_one.setImageResource(items[0].getImgRes());
        } else if (items.length == 2) {
            linear_one.setVisibility(View.VISIBLE);
            linear_two.setVisibility(View.VISIBLE);
            setTextViewData(tv_one, items[0].getStrRes());
            iv_one.setImageResource(items[0].getImgRes());
            setTextViewData(tv_two, items[1].getStrRes());
            iv_two.setImageResource(items[1].getImgRes());
        } else {
            linear_one.setVisibility(View.VISIBLE);
            linear_two.setVisibility(View.VISIBLE);
            linear_three.setVisibility(View.VISIBLE);
            setTextViewData(tv_one, items[0].getStrRes());
            iv_one.setImageResource(items[0].getImgRes());
            setTextViewData(tv_two, items[1].getStrRes());
            iv_two.setImageResource(items[1].getImgRes());
            setTextViewData(tv_three, items[2].getStrRes());
            iv_three.setImageResource(items[2].getImgRes());
        }
        // Listeners go on all three slots, even hidden ones; taps are not delivered to invisible
        // views, and each lambda reads its array index only when it runs.
        initListener(linear_one, linear_two, linear_three, items);
    }

    private void setTextViewData(TextView textView, String str) {
        // replaceFirst treats its first argument as a regex, but a single space matches literally;
        // only the first space becomes a line break, so "Live Data Stream" shows as "Live", then
        // "Data Stream" on the next line, and text with no space is unchanged.
        String content = str.replaceFirst(" ", "\n");
        textView.setText(content);
    }
    
    private void initListener(LinearLayout linear_one, LinearLayout linear_two, LinearLayout linear_three, HomeVPBean[] items) {
        linear_one.setOnClickListener(v -> {
            if (viewPageItemOnClickListener != null) 
                viewPageItemOnClickListener.itemOnClickListener(items[0]);
        });
        linear_two.setOnClickListener(v -> {
            if (viewPageItemOnClickListener != null)
                viewPageItemOnClickListener.itemOnClickListener(items[1]);
        });
        linear_three.setOnClickListener(v -> {
            if (viewPageItemOnClickListener != null)
                viewPageItemOnClickListener.itemOnClickListener(items[2]);
        });
    }
    
    /**
     * Receives the bean of the slot that was tapped.
     */
    public interface ViewPageItemOnClickListener {
        void itemOnClickListener(HomeVPBean items);
    }
}
