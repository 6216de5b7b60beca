/* Stand-in for the PickConfig photo picker module (com.wq.photo.widget, not served by any
 * registry): its builder starts picking images from the gallery with an ACTION_PICK intent. */
package com.wq.photo.widget;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.yalantis.ucrop.UCrop;

/**
 * Picker settings. {@link Builder#build()} starts {@link Intent#ACTION_PICK} on the images
 * collection for result with request code {@link #PICK_REQUEST_CODE} (10607), carrying the
 * settings as extras. The caller's onActivityResult reads the picked file paths from the
 * string-array-list extra {@code "data"}, as the module's own picker returns them.
 */
public class PickConfig {

    /** Request code of the pick, seen again in the caller's onActivityResult. */
    public static final int PICK_REQUEST_CODE = 10607;
    /** Several pictures may be picked. */
    public static final int MODE_MULTIP_PICK = 2;

    /** Extra names carrying the settings on the pick intent. */
    private static final String EXTRA_MAX_SIZE = "max_pick_size";
    private static final String EXTRA_PICK_MODE = "pick_mode";
    private static final String EXTRA_NEED_CAMERA = "is_need_camera";
    private static final String EXTRA_NEED_CROP = "is_need_crop";
    private static final String EXTRA_SQUARE_CROP = "is_square_crop";
    private static final String EXTRA_SPAN_COUNT = "span_count";
    private static final String EXTRA_ACTIONBAR_COLOR = "actionbar_color";
    private static final String EXTRA_STATUSBAR_COLOR = "statusbar_color";

    private PickConfig(Builder builder) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, builder.pickMode == MODE_MULTIP_PICK && builder.maxPickSize > 1);
        intent.putExtra(EXTRA_MAX_SIZE, builder.maxPickSize);
        intent.putExtra(EXTRA_PICK_MODE, builder.pickMode);
        intent.putExtra(EXTRA_NEED_CAMERA, builder.isneedcamera);
        intent.putExtra(EXTRA_NEED_CROP, builder.isneedcrop);
        intent.putExtra(EXTRA_SQUARE_CROP, builder.isSqureCrop);
        intent.putExtra(EXTRA_SPAN_COUNT, builder.spanCount);
        intent.putExtra(EXTRA_ACTIONBAR_COLOR, builder.actionBarcolor);
        intent.putExtra(EXTRA_STATUSBAR_COLOR, builder.statusBarcolor);
        builder.context.startActivityForResult(intent, PICK_REQUEST_CODE);
    }

    /** Collects the settings; {@link #build()} starts the pick. */
    public static class Builder {

        private final Activity context;
        private int maxPickSize = 9;
        private int pickMode = 1;
        private int spanCount = 4;
        private boolean isneedcamera;
        private boolean isneedcrop;
        private boolean isSqureCrop;
        private int actionBarcolor;
        private int statusBarcolor;
        private UCrop.Options options;

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder maxPickSize(int maxPickSize) {
            this.maxPickSize = maxPickSize;
            return this;
        }

        public Builder isneedcamera(boolean isneedcamera) {
            this.isneedcamera = isneedcamera;
            return this;
        }

        public Builder spanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Builder actionBarcolor(int actionBarcolor) {
            this.actionBarcolor = actionBarcolor;
            return this;
        }

        public Builder statusBarcolor(int statusBarcolor) {
            this.statusBarcolor = statusBarcolor;
            return this;
        }

        public Builder isneedcrop(boolean isneedcrop) {
            this.isneedcrop = isneedcrop;
            return this;
        }

        /** Crop settings for the (unused here) crop step; the name is the module's. */
        public Builder setUropOptions(UCrop.Options options) {
            this.options = options;
            return this;
        }

        public Builder isSqureCrop(boolean isSqureCrop) {
            this.isSqureCrop = isSqureCrop;
            return this;
        }

        public Builder pickMode(int pickMode) {
            this.pickMode = pickMode;
            return this;
        }

        /** Starts the pick. */
        public PickConfig build() {
            return new PickConfig(this);
        }
    }
}
