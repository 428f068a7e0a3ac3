/*
 * Slider that shows slide fragments in a ViewPager2 with a dot indicator and auto-advances every 5
 * seconds. setItems must be called once with the items and a parent fragment: it installs the
 * adapter, the page-change callback, neighbour peeking, scaling and the dots. Each page selection
 * reposts the advance runnable, which moves one page and wraps to the first. The timer is
 * cancelled on detach and restarted on attach once an adapter exists.
 */
package com.syvivel.dimecuba.features.home.slider;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.syvivel.dimecuba.R;

import java.util.ArrayList;
import java.util.List;

public class SlideView extends LinearLayout {

    private CircleIndicator circleIndicator;
    private Context mContext;
    private ViewPager2 pager;
    private int currentPosition = 0;
    /**
     * Created with the thread's looper, so the runnable runs on the thread that built the view.
     */
    private Handler sliderHandler = new Handler();

    /**
     * Holds the item count set in setItems, used to detect the last page.
     */
    private int alternativePositionForRunnable = 0;
    /**
     * Does not repost itself; the next tick is scheduled by onPageSelected when the page it sets
     * is selected.
     */
    private Runnable sliderRunnable = new Runnable() {
        @Override
        public void run() {

            // With 4 items on page 3, 3+1 equals 4, so the pager wraps to page 0. On page 1 it
            // moves to page 2.
            if(alternativePositionForRunnable == pager.getCurrentItem()+1){
                pager.setCurrentItem(0);
            }else{
                pager.setCurrentItem(pager.getCurrentItem()+1);
            }
        }
    };

    public SlideView(Context context) {
        super(context);
        init(context);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.custom_slider_layout, this, true);
        pager = view.findViewById(R.id.pager);
        circleIndicator = view.findViewById(R.id.circleIndicator);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps at most one pending tick when the view is attached again.
        if (pager.getAdapter() != null) {
            sliderHandler.removeCallbacks(sliderRunnable);
            sliderHandler.postDelayed(sliderRunnable, 5000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so it does not keep changing pages after the view leaves the window.
        sliderHandler.removeCallbacks(sliderRunnable);
        super.onDetachedFromWindow();
    }


    /**
     * parent must implement SlideItemFragment.OnNavigationEvent, because the adapter casts it for
     * every page.
     */
    public void setItems(final List<SlideItem> items, Fragment parent){
        alternativePositionForRunnable = items.size();
        final SlideItemPagerAdapter pagerAdapter = new SlideItemPagerAdapter(parent, items);
        pager.setAdapter(pagerAdapter);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Restarting the delay on every selection, manual or automatic, gives each page a
                // full 5 seconds.
                sliderHandler.removeCallbacks(sliderRunnable);
                sliderHandler.postDelayed(sliderRunnable, 5000);
                // Moves currentPosition one step toward the selected page.
                if (currentPosition < position){
                    currentPosition++;
                }if(currentPosition > position)
                {
                    currentPosition--;
                }
                circleIndicator.updatePositionChecked(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        // Both values are pixels truncated to int; their sum sets how far neighbour pages are
        // pulled in.
        final int marginOfNext = (int)mContext.getResources().getDimension(R.dimen.viewpager_next_item_visible);
        final int marginOfItem = (int)mContext.getResources().getDimension(R.dimen.viewpager_current_item_horizontal_margin);
        final int offsetMargin = (marginOfNext + marginOfItem);


        // SETTINF OF A TRANSFORMER TO VIEWPAGER
        pager.setClipToPadding(false);
        // With clipping off, the neighbours shifted by the transformer can draw outside the
        // current page's bounds.
        pager.setClipChildren(false);
        pager.setOffscreenPageLimit(3);
        // The pager's first child is its inner RecyclerView; this removes its over-scroll glow.
        pager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);

        final CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        // Shift neighbouring pages so part of the next and previous slides stays visible
        compositePageTransformer.addTransformer((page, position) -> page.setTranslationX((-offsetMargin + 12) * position));
        // Scales height by distance from the centre: position 0 gives 1.0, ±0.5 gives 0.925 and ±1
        // gives 0.85.
        compositePageTransformer.addTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float mScaler = 0.15f;
                float r = 1 - Math.abs(position);
                page.setScaleY(0.85f + r * mScaler);
            }
        });
        // Added to the pager's inner RecyclerView, so every page gets the same horizontal margin
        // on both sides.
        pager.addItemDecoration(new HorizontalSpaceItemDecoration(mContext, R.dimen.viewpager_current_item_horizontal_margin));
        // This later call replaces the limit of 3 set above, so 1 is the value in effect.
        pager.setOffscreenPageLimit(1);
        pager.setPageTransformer(compositePageTransformer);

        // One dot per item keeps dot index equal to page index. Dot 0 is checked at the end to
        // match the first page shown.
        ArrayList<Dot> dots = new ArrayList<>();
        for (int i=0; i < items.size(); i++){
            Dot dot = new Dot(mContext);
            dots.add(dot);
        }
        circleIndicator.setDots(dots);
        circleIndicator.updatePositionChecked(0);
    }

    /**
     * createFragment builds a fresh page fragment for a position each time it is asked. It throws
     * ClassCastException if parent does not implement OnNavigationEvent.
     */
    static class SlideItemPagerAdapter extends FragmentStateAdapter{

        private final List<SlideItem> items;
        private final Fragment parent;

        public SlideItemPagerAdapter(Fragment parent, List<SlideItem> items){
            super(parent);
            this.items = items;
            this.parent = parent;

            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public Fragment createFragment(int position) {
            // The position is stored in the fragment's arguments and returned by getPosition.
            SlideItemFragment fragment = SlideItemFragment.newInstance(items.get(position), position);
            fragment.setOnNavigationEvent((SlideItemFragment.OnNavigationEvent)parent);
            return fragment;
        }
    }

}
