// Stand-in for DKPlayer's IjkPlayer backend (com.dueeeke.videoplayer.ijk): not served by any registry here.
package com.dueeeke.videoplayer.ijk;

import com.dueeeke.videoplayer.player.PlayerFactory;

/**
 * Makes no IjkPlayer, unlike DKPlayer's factory.
 */
public class IjkPlayerFactory extends PlayerFactory {
    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }
}
