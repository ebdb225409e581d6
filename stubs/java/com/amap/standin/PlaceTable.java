// Stand-in for the AMap (Gaode) SDK (not served here): the place table (stubs/resources/amap_places.txt)
// and the device position (system properties amap.latitude / amap.longitude) the AMap stand-ins answer from.
package com.amap.standin;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceTable {

    public static final class Place {
        public final String name, address, province, city, district, township, adcode, citycode;
        public final double lat, lon;

        Place(String[] f) {
            name = f[0]; address = f[1]; province = f[2]; city = f[3]; district = f[4]; township = f[5];
            adcode = f[6]; citycode = f[7]; lat = Double.parseDouble(f[8]); lon = Double.parseDouble(f[9]);
        }

        // "中山北路552号" -> street "中山北路", number "552号"
        public String street() { return address.replaceAll("[0-9]+号$", ""); }

        public String streetNum() { return address.substring(street().length()); }

        public String formatAddress() {
            return province + (city.equals(province) ? "" : city) + district + township + address;
        }
    }

    private static List<Place> places;

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(
                    PlaceTable.class.getClassLoader().getResourceAsStream("amap_places.txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = r.readLine()) != null; ) {
                    if (!line.trim().isEmpty() && !line.startsWith("#")) list.add(new Place(line.trim().split("\\|")));
                }
            } catch (Exception e) {
                throw new IllegalStateException("amap_places.txt not readable", e);
            }
            places = list;
        }
        return places;
    }

    /** The device position: system properties amap.latitude / amap.longitude, else the first place. */
    public static double[] position() {
        Place first = all().get(0);
        return new double[]{Double.parseDouble(System.getProperty("amap.latitude", String.valueOf(first.lat))),
                Double.parseDouble(System.getProperty("amap.longitude", String.valueOf(first.lon)))};
    }

    /** Places ordered by straight-line distance from the point, nearest first. */
    public static List<Place> byDistance(final double lat, final double lon) {
        List<Place> list = new ArrayList<>(all());
        Collections.sort(list, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(lat, lon, a.lat, a.lon), distance(lat, lon, b.lat, b.lon));
            }
        });
        return list;
    }

    /** Haversine distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** City filter as the services take it: empty, a city name (with or without 市), a citycode or an adcode. */
    public static boolean inCity(Place p, String city) {
        if (city == null || city.trim().isEmpty()) return true;
        String c = city.trim();
        return p.city.contains(c) || c.contains(p.city) || c.equals(p.citycode) || c.equals(p.adcode);
    }

    /** Answers are delivered on the main thread, like the SDK's callbacks. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
