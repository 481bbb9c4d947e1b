/*
 * One-shot location lookup shared through a singleton. startLocation stores the callback and
 * delivers the newest last-known fix from the enabled providers, or, if none exists, registers the
 * listener on all enabled providers, which removes itself and delivers the first fix that arrives.
 * deliver reverse-geocodes on a new thread and posts the coordinates, city and address to the main
 * thread. stopLocation removes the listener and clears the callback, after which deliver stops
 * calling it.
 */
package com.dorrara.kbbaselib.helper;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dorrara.kbbaselib.lifecircle.BaseApplication;

import java.util.List;
import java.util.Locale;

/**
 * 单次定位：先用系统最近一次位置，没有时请求一次新位置；再用 Geocoder 反查城市和地址，
 * 结果在主线程回调。调用方需已获得定位权限。
 */
public class LocationHelper {

    public interface LocationWithAddressCallBack {
        void callBack(double latitude, double longitude, String city, String address);
    }

    /**
     * Lazily created in getInstance; the callback field is shared by all callers.
     */
    private static LocationHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The last callback passed to startLocation; each call replaces the previous one.
     */
    private LocationWithAddressCallBack callBack;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Updates stop at the first fix, so only one location is delivered per request.
            stopUpdates();
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public void startLocation(LocationWithAddressCallBack callBack) {
        this.callBack = callBack;
        LocationManager manager = locationManager();
        try {
            Location best = null;
            // Picks the most recent last-known fix by timestamp across all enabled providers.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null) {
                deliver(best);
                return;
            }
            for (String provider : manager.getProviders(true)) {
                // Listens on every enabled provider with zero time and distance limits; whichever
                // answers first wins, since its callback removes all updates.
                manager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止定位，之后不再回调
     */
    public void stopLocation() {
        stopUpdates();
        callBack = null;
    }

    private void stopUpdates() {
        locationManager().removeUpdates(listener);
    }

    private LocationManager locationManager() {
        return (LocationManager) BaseApplication.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private void deliver(final Location location) {
        // Captured once, so the background thread calls the callback that was set when this
        // delivery began.
        final LocationWithAddressCallBack target = callBack;
        if (target == null) {
            return;
        }
        // Geocoder lookups block, so they run on a new thread rather than on the main thread.
        new Thread(() -> {
            String city = "";
            String address = "";
            try {
                List<Address> list = new Geocoder(BaseApplication.getContext(), Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address result = list.get(0);
                    // Missing fields become empty strings; when geocoding fails or finds nothing,
                    // the coordinates are still delivered with an empty city and address.
                    city = result.getLocality() == null ? "" : result.getLocality();
                    address = result.getAddressLine(0) == null ? "" : result.getAddressLine(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            final String finalCity = city;
            final String finalAddress = address;
            // The result is posted to the main looper, so the callback always runs on the main
            // thread.
            mainHandler.post(() -> target.callBack(location.getLatitude(), location.getLongitude(), finalCity, finalAddress));
        }).start();
    }
}
