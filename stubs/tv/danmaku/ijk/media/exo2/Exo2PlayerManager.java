// Stand-in for GSYVideoPlayer's ExoPlayer core (tv.danmaku.ijk.media.exo2.Exo2PlayerManager), which the registry
// does not serve (video engine: plain stand-in): a player-core choice with nothing behind it.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public class Exo2PlayerManager implements IPlayerManager {
}
