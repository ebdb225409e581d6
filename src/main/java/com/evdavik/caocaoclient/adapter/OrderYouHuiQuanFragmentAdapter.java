/*
 * Pages a fixed list of BaseFragment instances in a ViewPager, and handles adding and removing
 * fragments itself instead of leaving it to the base adapter. instantiateItem adds each fragment
 * to the FragmentManager once, with no container, and then moves the fragment's view into the
 * ViewPager container by hand. destroyItem only detaches that view, so each fragment stays added
 * and keeps its state. Its view is reattached the next time it has no parent.
 */
package com.evdavik.caocaoclient.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.evdavik.caocaoclient.base.BaseFragment;

import java.util.ArrayList;

public class OrderYouHuiQuanFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> list;
    private Context mContext;
    private FragmentManager mFragmentManager;

    public OrderYouHuiQuanFragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> list, Context context) {
        super(fm);
        this.list = list;
        this.mContext = context;
        mFragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed and super is not called, so the fragment stays added and its
        // view can be put back later.
        container.removeView(((Fragment) object).getView());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getItem returns the list entry, so the same fragment instance comes back for a given
        // position every time.
        Fragment fragment = getItem(position);
        if (!fragment.isAdded()) { // 如果fragment还没有added
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            // The fragment is added with no container id, so the manager does not place its view
            // anywhere. The tag is the class's simple name, so two fragments of the same class
            // share a tag.
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commit();
            /**
             * 在用FragmentTransaction.commit()方法提交FragmentTransaction对象后
             * 会在进程的主线程中，用异步的方式来执行。
             * 如果想要立即执行这个等待中的操作，就要调用这个方法（只能在主线程中调用）。
             * 要注意的是，所有的回调和相关的行为都会在这个调用中被执行完成，因此要仔细确认这个方法的调用位置。
             */
            mFragmentManager.executePendingTransactions();
        }

        // getView() is non-null here only because the pending add above has already run
        // onCreateView. The parent check keeps addView from being handed a view that is already a
        // child, which ViewGroup rejects.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView()); // 为viewpager增加布局
        }
        return fragment;
    }

}
