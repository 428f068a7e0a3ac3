/*
 * Renders one slide page and turns its button into a navigation request. The slide and its
 * position arrive through arguments in onCreate. onViewCreated paints a gradient from the slide's
 * colors, fills the texts, and wires the button. A click then goes to an OnNavigationEvent
 * listener, chosen by the slide's type.
 */
package com.syvivel.dimecuba.features.home.slider;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.syvivel.dimecuba.databinding.FragmentSlideItemBinding;
import com.syvivel.dimecuba.features.account.SaldoActivity;
import com.syvivel.dimecuba.utils.Constants;

public class SlideItemFragment extends Fragment {
    /**
     * Kept only in memory, not in the arguments; if it is unset when the button is clicked, the
     * parent fragment is used when it implements OnNavigationEvent.
     */
    private OnNavigationEvent mListener;
    private FragmentSlideItemBinding binding = null;

    private SlideItem mSlideItem = null;
    /**
     * Stays 1 when the fragment was created without arguments.
     */
    private int mPos = 1;

    private static final String ARG_SLIDE_ITEM = "ARG_SLIDE_ITEM";
    private static final  String  ARG_POSITION = "ARG_POSITION";

    // Required empty public constructor
    public SlideItemFragment() {}

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param slideItem The slide to show.
     * @param pos The position of the slide.
     * @return A new instance of fragment SlideItemFragment.
     */
    public static SlideItemFragment newInstance(SlideItem slideItem, int pos) {
        SlideItemFragment fragment = new SlideItemFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SLIDE_ITEM, slideItem);
        args.putInt(ARG_POSITION, pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle args = getArguments();
            // Rebuilt from the Parcelable, so this is a separate object from the one passed to
            // newInstance.
            mSlideItem = args.getParcelable(ARG_SLIDE_ITEM);
            mPos = args.getInt(ARG_POSITION);
        }



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment framework adds the returned root to the container.
        binding = FragmentSlideItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first color goes at the top and the second at the bottom. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {Color.parseColor(mSlideItem.getBackground().get(0)),Color.parseColor(mSlideItem.getBackground().get(1))});
        // GradientDrawable takes the radius in pixels, so this is 16 px regardless of screen
        // density.
        gradientDrawable.setCornerRadius(16f);
        binding.container.setBackground(gradientDrawable);

        binding.title.setText(mSlideItem.getTitle());
        binding.subtitle.setText(mSlideItem.getSubTitle());
        binding.navButton.setText(mSlideItem.getButtonText());

        binding.navButton.setOnClickListener((v)->{
            if (mListener == null && getParentFragment() instanceof OnNavigationEvent) mListener = (OnNavigationEvent) getParentFragment();
            if (mListener == null) return;
            // Type 0 is an in-app destination. The target is mapped to a destination id, and a
            // result of 0 falls back to starting SaldoActivity.
            if (mSlideItem.getType() == 0){
                int destinationId = Constants.getWhereToNavigate(mSlideItem.getTarget());
                if (destinationId != 0){
                    mListener.navigateTo(destinationId);
                }else{
                    mListener.intentTo(SaldoActivity.class);
                }
            }else if (mSlideItem.getType() == 1){
                mListener.browseTo(mSlideItem.getTarget());
            }
        });

    }

    public void  setOnNavigationEvent(OnNavigationEvent listener){
        this.mListener = listener;
    }

    public int getPosition(){ return mPos; }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped to avoid holding destroyed
        // views.
        binding = null;
    }

    /**
     * Implemented by the host that performs the actual navigation: a URL-like target, a
     * destination id or an activity class.
     */
    public interface OnNavigationEvent{
        void  browseTo(String target);
        void navigateTo(int destinationId);
        void intentTo(Class<? extends Activity> clazz);
    }
}
