// Part of the AMap stand-ins (no SDK class): the districts of the city, read from shenyang.txt beside
// this class, one "name,lat,lng" line each.
package com.amap.api.services.geocoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class Gazetteer {

    private Gazetteer() {
    }

    // the lines split into name, lat, lng; null when the file cannot be read
    static List<String[]> entries() {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    Gazetteer.class.getResourceAsStream("shenyang.txt"), "UTF-8"));
            List<String[]> list = new ArrayList<String[]>();
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (line.trim().length() > 0) {
                    list.add(line.trim().split(","));
                }
            }
            in.close();
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    // the name of the district nearest to the point, "" when none is known
    public static String nearest(double lat, double lng) {
        String name = "";
        double best = Double.MAX_VALUE;
        List<String[]> list = entries();
        for (int i = 0; list != null && i < list.size(); i++) {
            double dLat = Double.parseDouble(list.get(i)[1]) - lat, dLng = Double.parseDouble(list.get(i)[2]) - lng;
            if (dLat * dLat + dLng * dLng < best) {
                best = dLat * dLat + dLng * dLng;
                name = list.get(i)[0];
            }
        }
        return name;
    }
}
