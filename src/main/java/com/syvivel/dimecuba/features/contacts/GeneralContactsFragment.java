/*
 * Hosts a two-tab pager of contact lists: an all-contacts tab and a free-contacts tab that gets
 * list type 1. Both tabs share the chat flag from this fragment's arguments. A false paddingTop
 * argument strips the container's padding, and the tabs are linked to the pager.
 */
package com.syvivel.dimecuba.features.contacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.syvivel.dimecuba.R;
import com.google.android.material.tabs.TabLayout;

public class GeneralContactsFragment extends Fragment {

    private static final String TAG = "GeneralContactsFragment";

    /**
     * onCreateView reads both flags straight from getArguments(), so the fragment needs these
     * arguments set, as this factory does.
     */
    public static GeneralContactsFragment newInstance(boolean isChat, boolean hasPadding) {
        GeneralContactsFragment fragment = new GeneralContactsFragment();
        Bundle args = new Bundle();
        args.putBoolean("isChat", isChat);
        args.putBoolean("paddingTop", hasPadding);
        fragment.setArguments(args);
        return fragment;
    }

    public GeneralContactsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setArguments(getArguments());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_contacts, container, false);

        ViewPager viewPager = rootView.findViewById(R.id.vp_contacts);
        // The child fragment manager ties the tab fragments to this fragment's lifecycle.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(ContactsFragment.newInstance(0, getArguments().getBoolean("isChat", false)), getResources().getString(R.string.title_all));
        // Section number 1 makes FreeContactsFragment show only its DIMECUBA section.
        adapter.addFragment(FreeContactsFragment.newInstance(1,  getArguments().getBoolean("isChat", false)), getResources().getString(R.string.title_free));
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = rootView.findViewById(R.id.tabhost_contacts);
        LinearLayout padding = rootView.findViewById(R.id.generalContactsContainer);
        // The default is true, so padding is removed only when the argument is explicitly false.
        if (!getArguments().getBoolean("paddingTop", true)) {
            padding.setPadding(0, 0,0,0);
        }

        // Creates one tab per pager page, titled from the adapter's page titles, and keeps the tab
        // selection and swiping in step.
        tabLayout.setupWithViewPager(viewPager);

        return rootView;
    }
}
