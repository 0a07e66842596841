/*
 * Shows a list of image URLs as zoomable full-size pages. Each row is a PhotoView built in code
 * rather than inflated, and binding loads the URL at that row's position into it with Glide.
 */
package com.dorritro.lms.sdk.feedback.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.dorritro.lms.sdk.R

class ImageListAdapter(private val imageUrls: List<String>) : RecyclerView.Adapter<ImageListAdapter.ImageViewHolder>() {

    class ImageViewHolder(itemView: PhotoView) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        // 创建PhotoView实例
        val photoView = PhotoView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // The maximum is raised before the medium scale is set, so the scales stay in
            // increasing order as each one changes.
            maximumScale = 5f  // 设置最大缩放比例
            mediumScale = 3f   // 设置中等缩放比例
            setZoomable(true)  // 启用缩放功能
        }
        return ImageViewHolder(photoView)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // 使用Glide加载图片到PhotoView中
        Glide.with(holder.itemView.context)
            .load(imageUrls[position])
            .placeholder(R.mipmap.ic_image_placeholder) // 设置加载中的占位图
            .error(R.mipmap.ic_image_error)     // 设置加载失败时的占位图
            .into(holder.itemView as PhotoView)
    }

    override fun getItemCount(): Int = imageUrls.size
}
