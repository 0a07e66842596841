// Part of the stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which the registry does not serve (video
// engine: plain stand-in): no video is decoded.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
