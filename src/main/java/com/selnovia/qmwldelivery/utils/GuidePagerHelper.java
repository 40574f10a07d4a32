/*
 * Builds a full-screen guide pager inside a given root view. setup inflates the pager layout,
 * creates one GuideFragment per background resource, binds a circle indicator, and installs a
 * parallax transformer and a page-change listener. While the user scrolls, the listener blends the
 * pager background between two colors across the whole page range, and the transformer shifts
 * listed child views of each page by shrinking amounts. childIdsByPage, keyed by a page's
 * container id, is filled in setup and read by the transformer. Only the last page shows button1,
 * which opens login, and gets a register listener on button2.
 */
package com.selnovia.qmwldelivery.utils;

import android.animation.ArgbEvaluator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.ui.view.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerHelper {
    Activity activity;
    ViewPager pager;
    GuidePagerAdapter adapter;
    CirclePageIndicator indicator;
    TextSwitcher titleSwitcher;
    /**
     * Given to the transformer as the multiple of page width that the first listed child moves;
     * fadeRatio then scales each following child's shift by another factor of 0.5.
     */
    final float scaleFactor = 1.2F;
    final float fadeRatio = 0.5F;

    /**
     * Maps a page container view id to the ids of the children the transformer moves. Every
     * GuideFragment returns the same container id, so each put in setup writes to the same key.
     */
    SparseArray<int[]> childIdsByPage = new SparseArray<>();

    public void setup(Activity activity, ViewGroup root, int[] resources, int[]
            titlesResource) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.view_pager, null);
        root.addView(view);
        pager = (ViewPager) view.findViewById(R.id.pager);
        indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        // The cast requires the activity to be a FragmentActivity; any other Activity throws
        // ClassCastException here.
        adapter = new GuidePagerAdapter(((FragmentActivity)activity).getSupportFragmentManager());
        // i is incremented before use, so it runs 1..n and only the final resource gets last=true.
        // With three resources the flags are false, false, true.
        int i=0;
        for(int resource : resources) {
            i++;
            GuideFragment page = GuideFragment.newInstance(i == resources.length, resource);
            adapter.addFragment(page);
            childIdsByPage.put(page.getContainerId(), page.getButtonIds());
        }
        pager.setAdapter(adapter);

        // Binding the indicator to the pager
        indicator.setViewPager(pager);
        // Adding the PageTransformer
        pager.setPageTransformer(true, new ParallaxPageTransformer(scaleFactor, fadeRatio));
        // The listener is created only after every page has been added, because its field
        // initializers read the adapter's count and the activity. It is registered on the
        // indicator, not directly on the pager.
        indicator.setOnPageChangeListener(new GuidePageChangeListener());
    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        String[] titles;
        ArgbEvaluator colorEvaluator;
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        /**
         * Total pixel distance from the first page to the last, for example 3 × 1080 = 3240 with
         * four pages on a 1080-pixel-wide screen.
         */
        int scroll = screenWidth * (adapter.getCount() - 1);
        int startColor = activity.getResources().getColor(R.color.guide_start_background);
        int endColor = activity.getResources().getColor(R.color.guide_end_background);

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public GuidePageChangeListener() {
            colorEvaluator = new ArgbEvaluator();
        }

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Blend the background from start to end color over the whole scroll range
            int offset = screenWidth * position + positionOffsetPixels;
            // Example: with scroll 3240, halfway between pages 1 and 2 the offset is 1080 + 540 =
            // 1620, so the ratio is 0.5 and the color is the midpoint between start and end.
            float ratio = (float) offset / scroll;
            int color = (int) colorEvaluator.evaluate(ratio, startColor, endColor);
            pager.setBackgroundColor(color);
        }

        @Override
        public void onPageSelected(int position) {
            // Titles are shown only when a titles array exists and covers this position; otherwise
            // the switcher is not touched.
            if(titles!=null && titles.length>position)
                titleSwitcher.setText(titles[position]);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public class GuidePagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();

        public GuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment page) {
            fragments.add(page);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Moves the listed children of each page horizontally as the page scrolls. ViewPager passes 0
     * for the centered page and ±1 for pages one full width away.
     */
    class ParallaxPageTransformer implements ViewPager.PageTransformer {

        float offsetFactor;
        float fadeRatio;

        public ParallaxPageTransformer(float factor, float ratio) {
            this.offsetFactor = factor;
            this.fadeRatio = ratio;
        }

        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void transformPage(View view, float offset) {
            float width = view.getWidth();
            float translateX = width * offsetFactor;
            ViewGroup page = (ViewGroup) view;
                // The page view must be a ViewGroup. Its first child's id is the lookup key, and
                // pages with no registered ids are left unmoved.
                int id = page.getChildAt(0).getId();
                int[] ids = childIdsByPage.get(id);
                if (ids != null) {
                    for (int resId : ids) {
                        View child = view.findViewById(resId);
                        if (child != null)
                            child.setTranslationX(translateX * offset);

                        // Each later child moves half as far as the previous one, whether or not
                        // that child was found. Example: width 1000 and offset 0.5 give 600 px for
                        // the first child and 300 px for the second.
                        translateX *= fadeRatio;
                    }
                }
        }
    }

    public static class GuideFragment extends Fragment {
        /**
         * Replaced by every newInstance call, so it refers to the most recently created page.
         */
        static GuideFragment lastInstance = new GuideFragment();

        boolean isLast;
        int pageResource;

        public static GuideFragment newInstance(boolean last, int resource) {
            // Values travel in the arguments Bundle so the fragment can read them again after the
            // system recreates it.
            Bundle bundle = new Bundle();
            bundle.putBoolean("last", last);
            bundle.putInt("resource", resource);
            lastInstance = new GuideFragment();
            lastInstance.setArguments(bundle);
            return lastInstance;
        }

        public int getContainerId(){
            return R.id.guide;
        }

        public int[] getButtonIds(){
            return new int[]{R.id.button1};
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.view_guide, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Arguments are read here rather than in the factory, and the page resource becomes
            // the root view's background.
            isLast = getArguments().getBoolean("last");
            pageResource = getArguments().getInt("resource");
            getView().setBackgroundResource(pageResource);

            // button1 is made visible only on the last page. button2 gets its register listener
            // here, but its visibility is not changed.
            if (isLast) {
                view.findViewById(R.id.button1).setVisibility(View.VISIBLE);
                view.findViewById(R.id.button1).setOnClickListener(new LoginClickListener(this));
                view.findViewById(R.id.button2).setOnClickListener(new RegisterClickListener(this));

            }
        }
    }
}
