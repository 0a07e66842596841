// Part of the stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which the registry does not serve (video
// engine: plain stand-in): no video is decoded.
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoOptionBuilder {
    private String url;

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public void build(GSYVideoPlayer player) {
        player.setUp(url);
    }
}
