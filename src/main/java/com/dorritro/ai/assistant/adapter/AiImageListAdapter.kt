/*
 * Shows a fixed list of image URLs as full-size, pinch-zoomable pages. onCreateViewHolder builds
 * each item view in code, and onBindViewHolder passes the URL at that position to Glide, which
 * shows a placeholder while loading and an error drawable if loading fails.
 */
package com.dorritro.ai.assistant.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.dorritro.ai.assistant.R

class AiImageListAdapter(private val imageUrls: List<String>) :
    RecyclerView.Adapter<AiImageListAdapter.ImageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        // 用代码创建可缩放的 PhotoView 作为 item
        val photoView = PhotoView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Zooming stops at five times the fitted size, with three times as the middle step.
            maximumScale = 5f
            mediumScale = 3f
            isZoomable = true
        }

        return ImageViewHolder(photoView)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.itemView.let { photoView ->
            Glide.with(holder.itemView.context)
                .load(imageUrls[position]) // 使用传入的 URL 列表
                .placeholder(R.drawable.ai_ic_xml_image_placeholder) // 占位图
                .error(R.drawable.ai_ic_xml_image_error) // 错误图
                .into(photoView as PhotoView)
        }
    }

    override fun getItemCount(): Int = imageUrls.size

    class ImageViewHolder(itemView: PhotoView) : RecyclerView.ViewHolder(itemView)
}
