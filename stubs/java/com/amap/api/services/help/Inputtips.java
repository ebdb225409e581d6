// Stand-in for the AMap (Gaode) Search SDK (not served here): the code only implements the listener.
package com.amap.api.services.help;

import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
