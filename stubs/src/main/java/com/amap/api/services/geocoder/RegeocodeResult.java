// Stand-in for the AMap search SDK's reverse-geocoding result; the stand-in search never produces one.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
