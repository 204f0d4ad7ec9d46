/*
 * Wraps Glide loading for an AppCompatImageView. Callers pass a context that scopes the request,
 * plus either a URL with a placeholder resource or a drawable resource, and Glide fills this view.
 */
package com.talletor.common.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * An image view that loads its picture with Glide.
 */
public class CustomImageView extends AppCompatImageView {

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads the image at url, showing the placeholder while it loads and when it fails.
     */
    public void loadImage(Context context, int placeholder, String url) {
        // error() reuses the placeholder, so a failed load leaves the same image as during
        // loading.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(this);
    }

    /**
     * Loads a drawable resource.
     */
    public void loadImage(Context context, int drawable) {
        Glide.with(context).load(drawable).into(this);
    }

    /**
     * Shows only the placeholder, clearing any load still running for this view.
     */
    public void loadPlaceholder(Context context, int placeholder) {
        // Clearing first cancels a pending URL load that would otherwise finish later and replace
        // the placeholder.
        Glide.with(context).clear(this);
        setImageResource(placeholder);
    }
}
