/*
 * Glide transcoder that turns a decoded SVG resource into a displayable drawable. It renders the
 * SVG once into a Picture recording, wraps that in a PictureDrawable, and returns it as a simple
 * resource.
 */
package com.dorritro.diag.topscan.utils.glide;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

/**
 * 将 SVG 渲染为 PictureDrawable
 */
public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
    @Override
    public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode, Options options) {
        SVG svg = toTranscode.get();
        // The whole document is recorded here once per transcode, and later draws replay this
        // Picture without parsing the SVG again.
        Picture picture = svg.renderToPicture();
        PictureDrawable drawable = new PictureDrawable(picture);
        return new SimpleResource<>(drawable);
    }
}
