/*
 * Shows one remote image with a progress spinner. The constructors inflate the layout and keep
 * references to the image and spinner; setImageUrl then loads the URL with Glide and hides the
 * spinner when the load ends, whether it succeeded or failed.
 */
package com.syvivel.dimecuba.utils.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.syvivel.dimecuba.R;
import com.github.ybq.android.spinkit.SpinKitView;

public class SpamView extends RelativeLayout {
    private ImageView iv_spam;
    private SpinKitView mSpinKitView;

    public SpamView(Context context) {
        super(context);
        initViews(context);
    }

    public SpamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SpamView(Context context, AttributeSet attrs,
                    int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout_ attributes from XML are ignored and
        // addView below gives it default layout params.
        View view = inflater.inflate(R.layout.spam_view, null);

        this.iv_spam = (ImageView) view.findViewById(R.id.iv_spam);
        this.mSpinKitView = view.findViewById(R.id.spamview_progressBar);

        addView(view);
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    public void setImageUrl(String url, Context context) {
        // Both the disk and memory caches are bypassed, so every call loads the URL again from its
        // source rather than reusing an earlier result.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

        // Glide.with ties the request to the lifecycle of the given context rather than to this
        // view's own context.
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                mSpinKitView.setVisibility(View.GONE);
                // Returning false lets Glide continue its normal failure handling of the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                 mSpinKitView.setVisibility(GONE);
                 // Returning false lets Glide set the loaded drawable on iv_spam itself.
                 return false;
            }
        }).into(iv_spam);
    }
}
