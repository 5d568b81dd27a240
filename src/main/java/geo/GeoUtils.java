/*
 * Computes the great-circle distance between two latitude/longitude points with the haversine
 * formula, and picks a map zoom level from the largest of several distances.
 */
package geo;

import java.util.Arrays;

public class GeoUtils {

    // 计算两点间的距离(纬度、经度)
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        // Equatorial radius in metres, so the distance comes out in metres.
        double earthRadius = 6378137.0;

        // 将角度转为弧度
        double radiansLat1 = (lat1 * Math.PI / 180.0);
        double radiansLat2 = lat2 * Math.PI / 180.0;

        double deltaLat = radiansLat1 - radiansLat2;
        double deltaLng = (lng1 - lng2) * Math.PI / 180.0;
        double half = deltaLng / 2.0;

        double sinDeltaLat = Math.sin(deltaLat / 2.0);
        double sinDeltaLng = Math.sin(half);
        double numPow = Math.pow(sinDeltaLat, 2.0);
        double denPow = Math.pow(sinDeltaLng, 2.0);

        double cosLat1 = Math.cos(radiansLat1);
        double cosLat2 = Math.cos(radiansLat2);
        double numCosLa12 = cosLat1 * cosLat2;

        // hav is half the central angle; doubling it and multiplying by the radius gives the arc
        // length.
        double hav = Math.asin(Math.sqrt(numPow + (numCosLa12 * denPow)));

        double distance = 2.0 * hav * earthRadius;

        // 先放大再取整，整数相除后结果为整米
        int length = 4;
        int pow = (int) Math.pow(10, length);

        long round = Math.round(distance * pow);
        // For 1234.56789 m, round is 12345679, and long division by 10000 gives 1234.
        distance = round / pow;

        return distance;
    }

    // 根据距离与缩放级别的关系，返回合适的缩放级别
    public static int zoomLevel(double[] distance) {
        // Sorts the caller's array in place and takes the last, largest value; an empty array
        // throws ArrayIndexOutOfBoundsException.
        Arrays.sort(distance);
        double dis = distance[distance.length - 1];
        // Each threshold is an upper bound checked from smallest up: a largest distance of 3 fails
        // 2 and passes 5, giving 13; anything above 500 gives 6.
        return dis <= 0.05 ? 19 : dis <= 0.2 ? 17 : dis <= 0.5 ? 16 : dis <= 1 ? 15 : dis <= 2 ? 14 : dis <= 5 ? 13 : dis <= 10 ? 12
                : dis <= 20 ? 11 : dis <= 50 ? 10 : dis <= 100 ? 9 : dis <= 200 ? 8 : dis <= 500 ? 7 : 6;
    }

}
