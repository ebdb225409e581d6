// Stand-in for the AMap (Gaode) Search SDK (not served here): the code never asks for a bus route.
package com.amap.api.services.route;

public class BusRouteResult {
}
