// Stand-in for DKPlayer (com.dueeeke.videoplayer): not served by any registry here.
// Names the decoder backend a VideoView would use; nothing is decoded in this stand-in.
package com.dueeeke.videoplayer.player;

/**
 * Declares no createPlayer, unlike DKPlayer's abstract class.
 */
public abstract class PlayerFactory {
}
