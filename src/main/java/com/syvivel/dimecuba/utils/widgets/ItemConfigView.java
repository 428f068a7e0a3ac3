/*
 * A settings row configured from XML: the constructors first read colour, title, detail text, icon
 * text and a switch flag from the ItemConfigView styleable, then inflate the row layout and apply
 * them. The icon text is drawn in a bundled icon font and the title in a bundled text font.
 * Depending on the flag the row ends either in a switch, which setChecked drives, or in a trailing
 * image.
 */
package com.syvivel.dimecuba.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.syvivel.dimecuba.R;

public class ItemConfigView extends RelativeLayout {

    private SwitchCompat sw_switch;
    private int color;
    private String title, titleDetalles;
    private String titleWebFont;
    private boolean hideSwitch;

    public ItemConfigView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        // setupAttributes must run before initViews, which reads the fields it fills.
        setupAttributes(attrs);
        initViews(context, attrs);
    }

    public ItemConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAttributes(attrs);
        initViews(context, attrs);
    }

    private void setupAttributes(AttributeSet attrs) {
        // Obtain a typed array of attributes
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ItemConfigView,
                0, 0);
        // Extract custom attributes into member variables
        try {
            // The numeric indexes stand for positions in the generated R.styleable.ItemConfigView
            // array, so they must match the attribute order in that styleable. A missing colour
            // falls back to text_black_dialog_modal; missing strings come back null.
            color = typedArray.getColor(1, getResources().getColor(R.color.text_black_dialog_modal));
            title = typedArray.getString(2);
            titleDetalles = typedArray.getString(3);
            titleWebFont = typedArray.getString(4);
            // Defaults to true when unset, which shows the trailing image and hides the switch.
            hideSwitch = typedArray.getBoolean(0,true);

        } finally {
            // TypedArray objects are shared and must be recycled.
            typedArray.recycle();
        }
    }

    private void initViews(Context context, AttributeSet attrs) {
        inflate(context, R.layout.item_configuration, this);
        // Both fonts are loaded from assets again for every instance.
        Typeface iconFont = Typeface.createFromAsset(context.getAssets(), "fonts/dc_wow_webfont_v19.ttf");
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/SF-Pro-Text-Regular.ttf");

        TextView tv_title = (TextView) findViewById(R.id.tv_titile);
        TextView iv_img = (TextView) findViewById(R.id.iv_img);
        TextView tv_title_detalles = (TextView) findViewById(R.id.tv_titile_detalles);

        ImageView iv_imgMore = (ImageView) findViewById(R.id.iv_imgMore);
        sw_switch = (SwitchCompat) findViewById(R.id.sw_switch);

        tv_title.setTypeface(font);
        iv_img.setTypeface(iconFont);
        tv_title.setTextColor(color);
        tv_title.setText(title);
        tv_title_detalles.setText(titleDetalles);
        iv_img.setText(titleWebFont);
        // The detail line is hidden when its text is null or empty, so such a row shows only the
        // title.
        if (titleDetalles != null) {
            if (titleDetalles.isEmpty())
                tv_title_detalles.setVisibility(View.GONE);
        }else
            tv_title_detalles.setVisibility(View.GONE);

        // The flag works inversely to its name's sense of showing: false shows the switch, true
        // shows the image.
        if (!hideSwitch){
            iv_imgMore.setVisibility(View.GONE);
            sw_switch.setVisibility(View.VISIBLE);
        }else {
            iv_imgMore.setVisibility(View.VISIBLE);
            sw_switch.setVisibility(View.GONE);
        }
    }

    /**
     * Only changes the switch state; with hideSwitch true the switch stays GONE, so the change is
     * not seen.
     */
    public void setChecked(boolean status){
        sw_switch.setChecked(status);
    }
}
