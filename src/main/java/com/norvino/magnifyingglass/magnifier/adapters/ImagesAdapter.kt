/*
 * Binds saved images to grid cells as downsampled thumbnails and tracks selection in two places:
 * each ImageModel's isSelected and a set of positions. Selection mode is the static
 * SavedFilesActivity flag, which a long press turns on together with the select-all and delete
 * buttons. Because sorting moves items, the position set is rebuilt from the flags after every
 * sort. onChange runs after each toggle.
 */
package com.norvino.magnifyingglass.magnifier.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.norvino.magnifyingglass.magnifier.R
import com.norvino.magnifyingglass.magnifier.activities.PhotoViewerActivity
import com.norvino.magnifyingglass.magnifier.activities.SavedFilesActivity
import com.norvino.magnifyingglass.magnifier.databinding.ActivitySavedFilesBinding
import java.io.File
import kotlin.math.max
import kotlin.math.min

/**
 * The saved images' grid. A long press starts selection; while selecting a tap toggles an item,
 * otherwise it opens the image in PhotoViewerActivity.
 */
class ImagesAdapter(
    private val activity: Activity,
    private val binding: ActivitySavedFilesBinding,
    private val onChange: () -> Unit
) : RecyclerView.Adapter<ImagesAdapter.Holder>() {

    /**
     * Positions in selectedItemsPositions index this list, so the two must change together.
     */
    val list = ArrayList<ImageModel>()
    /**
     * LinkedHashSet keeps selection order and ignores a position added twice, for example when
     * selectAll meets an item that is already selected.
     */
    val selectedItemsPositions = LinkedHashSet<Int>()
    /**
     * Recomputed on every read from the current positions.
     */
    val selectedFiles: List<ImageModel>
        get() = selectedItemsPositions.map { list[it] }

    init {
        // A new grid starts outside selection mode, whatever an earlier screen left in the flag.
        SavedFilesActivity.isMulitpleSelctionEnable = false
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.ivImage)
        val selected: ImageView = view.findViewById(R.id.ivSelected)
    }

    /**
     * Takes the new list in the saved "sorting" order.
     */
    fun updateList(newList: List<ImageModel>) {
        list.clear()
        list.addAll(newList)
        val sorting = activity.getSharedPreferences(activity.getString(R.string.pref_db), Context.MODE_PRIVATE)
            .getString("sorting", "name")
        // Any value other than "time", in any letter case, sorts by name; so does a missing
        // setting.
        if (sorting.equals("time", ignoreCase = true)) sortListByTime() else sortListByName()
    }

    fun sortListByName() {
        // Lowercasing makes the order case-insensitive, so "beach" sorts before "Cat".
        list.sortBy { it.name.lowercase() }
        sorted()
    }

    /** Newest first. */
    fun sortListByTime() {
        // The Uri must have a path; a file that no longer exists reports lastModified 0 and sinks
        // to the end.
        list.sortByDescending { File(it.uri.path!!).lastModified() }
        sorted()
    }

    /**
     * A sort moves items, so positions are rebuilt from the flags: a selected item moved from 0 to
     * 3 is then tracked as 3. The spinner is hidden once the sorted list is shown.
     */
    private fun sorted() {
        selectedItemsPositions.clear()
        list.forEachIndexed { position, item -> if (item.isSelected) selectedItemsPositions.add(position) }
        notifyDataSetChanged()
        binding.progressbar.visibility = View.GONE
    }

    fun selectAll() {
        list.forEachIndexed { position, item ->
            item.isSelected = true
            selectedItemsPositions.add(position)
        }
    }

    fun clearAllSelections() {
        selectedItemsPositions.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.image.setImageBitmap(thumbnail(item.uri.path!!))
        holder.selected.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        holder.itemView.setOnLongClickListener {
            // In selection mode a long press does nothing, and it still returns true so no click
            // follows it.
            if (!SavedFilesActivity.isMulitpleSelctionEnable) {
                SavedFilesActivity.isMulitpleSelctionEnable = true
                binding.btnSelectAll.visibility = View.VISIBLE
                binding.btnDeleteAll.visibility = View.VISIBLE
                // bindingAdapterPosition rather than the bound position, because the press can
                // come after items have moved.
                toggle(holder.bindingAdapterPosition)
            }
            true
        }
        holder.itemView.setOnClickListener {
            if (SavedFilesActivity.isMulitpleSelctionEnable) {
                toggle(holder.bindingAdapterPosition)
            } else {
                activity.startActivity(Intent(activity, PhotoViewerActivity::class.java).setData(item.uri))
            }
        }
    }

    /** Decodes the image at about 256 px, enough for a grid cell. */
    private fun thumbnail(path: String): Bitmap? {
        // The first decode reads only the dimensions, no pixels.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        // Example: a 3000x2000 image gives 2000 / 256 = 7, which the decoder rounds down to the
        // power of two 4, giving 750x500. A short side under 512 px gives a sample size of 1, so
        // the image decodes at full size.
        options.inSampleSize = max(1, min(options.outWidth, options.outHeight) / 256)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(path, options)
    }

    /**
     * Flips the item's flag, updates the position set to match, redraws only that cell and then
     * calls onChange.
     */
    private fun toggle(position: Int) {
        val item = list[position]
        item.isSelected = !item.isSelected
        if (item.isSelected) selectedItemsPositions.add(position) else selectedItemsPositions.remove(position)
        notifyItemChanged(position)
        onChange()
    }
}
