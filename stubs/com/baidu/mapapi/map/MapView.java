/* Stand-in for the Baidu map SDK (com.baidu.mapapi), a host SDK with native parts not served by any registry: the map view, here a plain View that draws its markers. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * Map view without map tiles: a plain background with a grid, and each marker drawn at its
 * point with a simple equirectangular projection around the map's centre (street level,
 * about 23,000 px per degree). Without a centre the first marker's point is used.
 */
public class MapView extends View {

    /** Pixels per degree at the zoom the stand-in shows (256 * 2^15 / 360). */
    private static final double PIXELS_PER_DEGREE = 256 * 32768 / 360.0;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    private Drawable loadIcon(int resourceId) {
        try {
            return getContext().getDrawable(resourceId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.parseColor("#F2EFE9"));
        paint.setColor(Color.parseColor("#DDD8CE"));
        paint.setStrokeWidth(1);
        int step = Math.max(1, (int) (64 * getResources().getDisplayMetrics().density));
        for (int x = 0; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (int y = 0; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        LatLng center = map.center;
        for (OverlayOptions overlay : map.overlays) {
            if (!(overlay instanceof MarkerOptions) || ((MarkerOptions) overlay).position == null) {
                continue;
            }
            MarkerOptions marker = (MarkerOptions) overlay;
            if (center == null) {
                center = marker.position;
            }
            float px = (float) (getWidth() / 2.0 + (marker.position.longitude - center.longitude) * PIXELS_PER_DEGREE
                    * Math.cos(Math.toRadians(center.latitude)));
            float py = (float) (getHeight() / 2.0 - (marker.position.latitude - center.latitude) * PIXELS_PER_DEGREE);
            Drawable icon = marker.icon == null ? null : loadIcon(marker.icon.resourceId);
            if (icon != null) {
                float density = getResources().getDisplayMetrics().density;
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (24 * density);
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (24 * density);
                icon.setBounds((int) (px - w / 2f), (int) (py - h), (int) (px + w / 2f), (int) py);
                icon.draw(canvas);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(px, py, 8 * getResources().getDisplayMetrics().density, paint);
            }
        }
    }
}
