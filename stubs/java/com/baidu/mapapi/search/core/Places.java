// Stand-in for the Baidu search server (not served by any registry here): answers searches and
// geocoding from the small table of places in stubs/resources/baidu_places.tsv.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {

    private static final List<PoiInfo> places = new ArrayList<>();
    private static final List<String> tags = new ArrayList<>();

    static {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                Places.class.getResourceAsStream("/baidu_places.tsv"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // name, address, phone, latitude, longitude, tags
                String[] cells = line.split("\t");
                PoiInfo info = new PoiInfo();
                info.name = cells[0];
                info.address = cells[1];
                info.phoneNum = cells[2];
                info.location = new LatLng(Double.parseDouble(cells[3]), Double.parseDouble(cells[4]));
                places.add(info);
                tags.add(cells[5]);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Places whose name or tags hold the keyword, within radius metres, nearest first.
     */
    public static List<PoiInfo> nearby(String keyword, final LatLng center, int radius) {
        List<PoiInfo> found = new ArrayList<>();
        for (int i = 0; i < places.size(); i++) {
            PoiInfo info = places.get(i);
            if ((info.name.contains(keyword) || tags.get(i).contains(keyword)) && center.distanceTo(info.location) <= radius) {
                found.add(info);
            }
        }
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(center.distanceTo(a.location), center.distanceTo(b.location));
            }
        });
        return found;
    }

    /**
     * The place whose address shares the longest start with the given one, at least down to the
     * city (six characters); null when none does.
     */
    public static PoiInfo geocode(String address) {
        PoiInfo best = null;
        int bestLength = 5;
        for (PoiInfo info : places) {
            int length = 0;
            while (length < address.length() && length < info.address.length() && address.charAt(length) == info.address.charAt(length)) {
                length++;
            }
            if (length > bestLength) {
                best = info;
                bestLength = length;
            }
        }
        return best;
    }
}
