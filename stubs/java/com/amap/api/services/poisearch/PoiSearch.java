// Stand-in for the AMap (Gaode) Search SDK (not served here): keyword POI search over the place table
// stubs/resources/amap_places.txt (name or address contains the keyword, within the city), answered on the
// main thread with code 1000; pages are counted from 0.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.standin.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String query, ctgr, city;
        int pageSize = 20, pageNum;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }

        public void setPageSize(int pageSize) { this.pageSize = pageSize; }

        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }

    public void searchPOIAsyn() {
        List<PoiItem> matches = new ArrayList<>();
        for (PlaceTable.Place p : PlaceTable.all()) {
            // The category ctgr is stored but never read, so every place whose name or address
            // holds the keyword counts, unlike the SDK, which narrows a POI search to that type.
            if (PlaceTable.inCity(p, query.city) && (p.name.contains(query.query) || p.address.contains(query.query))) {
                matches.add(new PoiItem(p));
            }
        }
        int from = Math.min(query.pageNum * query.pageSize, matches.size());
        final PoiResult result = new PoiResult(query,
                new ArrayList<>(matches.subList(from, Math.min(from + query.pageSize, matches.size()))));
        PlaceTable.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
